/*
 * Loads and shows a splash ad on the splash activity, handling the ATSplashAd callbacks itself.
 * Each loadAd builds a new ATSplashAd and either shows it at once if it is already ready or
 * requests one. Both a dismissal and a load failure hand control back through onAdFinished.
 */
package com.lorvira.adsdk.topon;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.lorvira.adsdk.polysdk.AdAgent;
import com.lorvira.adsdk.polysdk.InitManager;

import lorvira.ActivityHelper;
import lorvira.DebugFlags;

@Keep
public class SplashAdAgent extends AdAgent implements ATSplashAdListener {
    /**
     * Replaced by each load; null before the first one.
     */
    ATSplashAd splashAd;

    @Override
    public double getTopEcpm() {
        return 0;
    }

    @Override
    public void init(Activity mainActivity) {

    }

    @Override
    public void firstLoadAd() {
        loadAd();
    }

    @Override
    public boolean isReady() {
        // Reports not ready until a load has created splashAd.
        return splashAd==null?false:splashAd.isAdReady();
    }

    @Override
    public void loadAd() {
        setAdStatusChange(AdStatus.onLoadAdStart);
        // The config string is passed to the constructor only when FIRST_SPLASH_AD_CONFIG is not
        // empty.
        if (InitManager.FIRST_SPLASH_AD_CONFIG.equals("")) {
            splashAd = new ATSplashAd(ActivityHelper.getSplashActivity(), mAdUnitProp.placementId, this);
        } else {
            splashAd = new ATSplashAd(ActivityHelper.getSplashActivity(), mAdUnitProp.placementId, this, InitManager.FIRST_SPLASH_AD_CONFIG);
        }

        // If an ad is ready as soon as it is built, it is shown without a new request.
        if (splashAd.isAdReady()) {
            showAd();
        } else {
            splashAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // The isTimeout flag is ignored and nothing is shown here; showing is left to a later
        // showAd call.
        setAdStatusChange(AdStatus.onLoadAdFinished);
    }

    @Override
    public void onNoAdError(AdError adError) {
        setAdStatusChange(AdStatus.onLoadAdError, adError.getFullErrorInfo());
        // After a load failure the flow continues, so the app does not stay on the splash screen.
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        mAdUnitProp.adSourceId = entity.getAdsourceId();
        mAdUnitProp.ecpm = entity.getEcpm();
        setAdStatusChange(AdStatus.onShowAd);
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        mAdUnitProp.adSourceId = entity.getAdsourceId();
        setAdStatusChange(AdStatus.onClickAd);
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        mAdUnitProp.adSourceId = entity.getAdsourceId();
        // No close status is reported on dismissal; only the handoff to the listener happens.
        jumpToMainActivity();
    }

    @Override
    public void onAdLoadTimeout() {
    }

    @Override
    public void showAd() {
        // Needs a prior load, since splashAd is null until then.
        splashAd.show(ActivityHelper.getSplashActivity(), ActivityHelper.getSplashContainer());
    }

    /**
     * Hands control back by calling onAdFinished; nothing here starts an activity itself.
     */
    private void jumpToMainActivity() {
        log(String.valueOf(mChannelSDKListener));
        if(mChannelSDKListener!=null){
            mChannelSDKListener.onAdFinished();
        }
    }

    private void log(String message){
        if (DebugFlags.isDebug())
            Log.d(TAG, message);
    }
}
