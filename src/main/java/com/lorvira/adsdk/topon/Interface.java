/*
 * Starts the TopOn SDK. It sets network logging and the channel, then runs an EU traffic check
 * that may open the GDPR page. It finishes with the integration check and ATSDK.init using the app
 * id and key.
 */
package com.lorvira.adsdk.topon;

import android.content.Context;

import androidx.annotation.Keep;

import com.anythink.core.api.ATGDPRAuthCallback;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.lorvira.adsdk.polysdk.InitManager;

import lorvira.SdkFacade;

@Keep
public class Interface {
    public static void init(final Context context, boolean debug, String appid, String appkey,final String channel) {
        try {
            // 显示广告SDK各个阶段的日志信息，正式环境中建议关闭
            ATSDK.setNetworkLogDebug(debug);

            // The channel is taken from InitManager's user ID, not from the channel argument.
            InitManager.setToponChannel(InitManager.getUserID());

            // Wrapped on its own so that a failing EU check does not stop the SDK from
            // initialising.
            try {
                // The result arrives by callback and may come after ATSDK.init below has run; an
                // error result is ignored.
                ATSDK.checkIsEuTraffic(SdkFacade.getContext(), new NetTrafficeCallback() {
                    @Override
                    public void onResultCallback(boolean isEuTraffic) {
                        // 需要 GDPR 授权且数据级别为 2 时弹出授权页
                        if(isEuTraffic){
                            int gdprDataLevel = ATSDK.getGDPRDataLevel(context);
                            if (gdprDataLevel == 2) {
                                ATSDK.showGdprAuth(SdkFacade.getContext(), new ATGDPRAuthCallback() {
                                    @Override
                                    public void onAuthResult(int level) {
                                        // Stores the level the user picks on the page; a page load
                                        // failure leaves the level unchanged.
                                        ATSDK.setGDPRUploadDataLevel(context, level);
                                    }

                                    @Override
                                    public void onPageLoadFail() {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onErrorCallback(String errorMsg) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            ATSDK.integrationChecking(context.getApplicationContext());

            // 广告SDK初始化
            ATSDK.init(context, appid, appkey);
        } catch (Exception ex) {
            // Any exception is only printed, so the caller gets no sign that init failed.
            ex.printStackTrace();
        }
    }
}
