/*
 * Wraps a TopOn interstitial. init creates the ad object and a listener that turns each load,
 * show, click, video and close event into an AdStatus change, recording the source id and eCPM
 * where the event gives them. init must run before isReady, loadAd or showAd, since all three use
 * the ad object it builds. showAd waits briefly for a foreground activity before showing the ad.
 */
package com.lorvira.adsdk.topon;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.lorvira.adsdk.polysdk.AdAgent;

import lorvira.DebugFlags;
import lorvira.SdkFacade;

@Keep
public class InterVideoAdAgent extends AdAgent {
    ATInterstitial mInterstitialAd;

    /**
     * Logging and toasts happen only when DebugFlags enables them.
     */
    private void log(String tag, String msg) {
        if (DebugFlags.isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

    private void makeText(String msg) {
        if (DebugFlags.isToastEnabled()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public double getTopEcpm()
    {
        // Returns the eCPM of the top ad in the current status, or 0 when the ad object, its
        // status or the top ad info is missing.
        if (mInterstitialAd != null && mInterstitialAd.checkAdStatus() != null && mInterstitialAd.checkAdStatus().getATTopAdInfo() != null)
        {
            return mInterstitialAd.checkAdStatus().getATTopAdInfo().getEcpm();
        }

        return 0;
    }

    @Override
    public void init(Activity activity)
    {
        mInterstitialAd = new ATInterstitial(mContext, mAdUnitProp.placementId);

        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                mAdUnitProp.ecpm = entity.getEcpm();
                setAdStatusChange(AdStatus.onShowAd);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                mAdUnitProp.ecpm = entity.getEcpm();
                setAdStatusChange(AdStatus.onCloseAd);

                // The channel listener is optional; without one, the close is reported only as a
                // status change.
                if (null == mChannelSDKListener)
                {
                    return;
                }

                mChannelSDKListener.onAdClosed(true);

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                // Video end is the only event here that reports onShowComplete.
                setAdStatusChange(AdStatus.onShowComplete);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                setAdStatusChange(AdStatus.onShowAdError, adError.printStackTrace());
            }
        });
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd.isAdReady();
    }

    @Override
    public void loadAd() {
        // Skips the request while isLoading reports true, so onLoadAdStart is not sent twice for
        // one load.
        if (isLoading()) {
            return;
        }

        setAdStatusChange(AdStatus.onLoadAdStart);
        mInterstitialAd.load();
    }

    @Override
    public void showAd() {
        // Polls SdkFacade.foregroundActivity every 100 ms for up to 1000 ms and shows the ad on
        // the first tick where it is set, cancelling the timer so that onFinish does not show it
        // again. An activity recorded after 300 ms, for example, is used at that tick with no
        // further wait. If none appears, onFinish falls back to SdkFacade.getActivity().
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (SdkFacade.foregroundActivity != null) {
                    this.cancel();
                    mInterstitialAd.show(SdkFacade.foregroundActivity);
                }
            }

            @Override
            public void onFinish() {
                this.cancel();
                // 优先使用已记录的 Activity 显示广告
                Activity activity = SdkFacade.foregroundActivity;
                if (activity != null) {
                    mInterstitialAd.show(activity);
                } else {
                    mInterstitialAd.show(SdkFacade.getActivity());
                }
            }
        }.start();
    }
}
