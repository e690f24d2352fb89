/*
 * Wraps ATRewardVideoAd for rewarded videos, turning each of its callbacks into a status change on
 * the base class. init must run first because it creates the ad object that isReady, loadAd and
 * showAd use directly. Only the reward callback sends a positive result to mChannelSDKListener;
 * closing alone just reports a close.
 */
package com.lorvira.adsdk.topon;

import android.app.Activity;

import androidx.annotation.Keep;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lorvira.adsdk.polysdk.AdAgent;

@Keep
public class RewardVideoAdAgent extends AdAgent {
    /**
     * Null until init builds it.
     */
    ATRewardVideoAd mRewardVideoAd;

    /**
     * Returns the eCPM of the top cached ad, or 0 when the ad object, its status or its top ad
     * info is missing.
     */
    @Override
    public double getTopEcpm() {
        if (mRewardVideoAd!=null && mRewardVideoAd.checkAdStatus()!=null && mRewardVideoAd.checkAdStatus().getATTopAdInfo()!=null) {
            return mRewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
        }
        return 0;
    }

    @Override
    public void init(Activity mainActivity) {
        // Built with getAdsActivity rather than the mainActivity argument.
        mRewardVideoAd = new ATRewardVideoAd(getAdsActivity(), mAdUnitProp.placementId);

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                setAdStatusChange(AdStatus.onLoadAdFinished);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                // Source and eCPM are stored before the show status is reported.
                mAdUnitProp.ecpm = entity.getEcpm();
                setAdStatusChange(AdStatus.onShowAd);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onShowComplete);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                // Show failures carry the error detail in the status.
                setAdStatusChange(AdStatus.onShowAdError, adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onCloseAd);
            }

            // This is the only callback that reports a result to mChannelSDKListener.
            @Override
            public void onReward(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                if(mChannelSDKListener!=null)
                    mChannelSDKListener.onAdResult(true);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Assumes init has already created mRewardVideoAd.
        return mRewardVideoAd.isAdReady();
    }

    @Override
    public void loadAd() {
        // A call made while a load is running is ignored, so only one request is in flight.
        if (isLoading()) return;
        setAdStatusChange(AdStatus.onLoadAdStart);
        mRewardVideoAd.load();
    }

    @Override
    public void showAd() {
        // Plays on the ads activity; the outcome arrives through the listener set in init.
        mRewardVideoAd.show(getAdsActivity());

    }
}
