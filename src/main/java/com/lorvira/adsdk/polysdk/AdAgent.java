/*
 * Serves as the base for one ad source that subclasses fill in with init, loadAd, isReady, showAd
 * and getTopEcpm. Subclasses report each step of an ad's life through setAdStatusChange. That
 * method keeps the loading and cached flags, answers the onLoadEnd callback and the optional
 * channel listener, and sets or clears the shared showing flags on show and close. isLoading
 * combines a load timeout with a cool-down so callers can hold back repeated loads, and compareTo
 * orders agents by calECPM, highest first.
 */
package com.lorvira.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.lorvira.adsdk.polyutils.EnumUtil;

import lorvira.ActivityHelper;
import lorvira.AdCallback2;
import lorvira.AdFlagUtil;
import lorvira.AdReporter;
import lorvira.AdStateUtil;
import lorvira.AdUnitProp;
import lorvira.Callback;
import lorvira.ConfigManager;
import lorvira.NativeAdUtil;
import lorvira.NullCheckUtil;
import lorvira.RewardVideoUtil;

public abstract class AdAgent implements Comparable<AdAgent> {

    protected Context mContext;
    protected int index;
    protected String TAG;
    protected float ECPM;
    /**
     * Value that compareTo ranks agents by; ECPM is not read here.
     */
    protected double calECPM;
    protected AdUnitProp mAdUnitProp;
    protected AdCallback2 mChannelSDKListener;
    /**
     * Invoked with true on onLoadAdFinished and false on onLoadAdError, without a null check, so
     * it has to be set before either status is reported.
     */
    protected Callback<Boolean> onLoadEnd;
    protected AdStatus mAdStatus;

    private static final int TIME_OUT = 25 * 1000;
    private static final int COOL_DOWN_TIME = 10 * 1000;

    /**
     * Set only at onLoadAdStart, so both the timeout and the cool-down in isLoading count from the
     * start of the last load, not its end.
     */
    private long lastLoadTime = 0;
    private boolean isLoading = false;
    private boolean isCached = false;
    private Activity adsActivity;
    private Activity unityActivity;

    public void firstLoadAd() {
        loadAd();
    }


    public abstract void init(Activity activity);

    public abstract void loadAd();

    public abstract boolean isReady();

    public abstract void showAd();

    public void closeAd() {
    }

    public abstract double getTopEcpm();

    /**
     * Falls back to the helper's current activity and keeps it, so later calls return that same
     * activity until setAdsActivity replaces it.
     */
    public Activity getAdsActivity() {
        if (NullCheckUtil.isNull(adsActivity)) {
            adsActivity = ActivityHelper.getCurrentActivity();
        }
        return adsActivity;
    }

    protected Activity getUnityActivity() {
        if (NullCheckUtil.isNull(unityActivity)) {
            unityActivity = ActivityHelper.getUnityActivity();
        }
        return unityActivity;
    }

    protected boolean isCached() {
        return isCached;
    }

    /**
     * A load in progress counts as loading only until TIME_OUT passes, and a finished or failed
     * load still counts as loading until COOL_DOWN_TIME after it started. Example: start at 0 s
     * and finish at 3 s, then a call at 8 s returns true and one at 12 s false; with no finish, a
     * call at 20 s returns true and one at 26 s false.
     */
    protected synchronized boolean isLoading() {
        if (isLoading) {
            if (System.currentTimeMillis() - lastLoadTime > TIME_OUT) {
                return false;
            } else {
                return isLoading;
            }
        } else {
            if (System.currentTimeMillis() - lastLoadTime < COOL_DOWN_TIME) {
                return true;
            } else {
                return isLoading;
            }
        }
    }

    /**
     * Refreshes the shared status for this unit and flushes pending reports before the show itself
     * is reported.
     */
    protected void onShow(AdUnitProp unitProp) {
        InitManager.refreshMonoStatus(unitProp);
        AdReporter.flush();
        AdReporter.reportShow(unitProp);
    }

    protected void onShowEnd(AdUnitProp unitProp, String error, String errMsg) {

    }

    protected void onClick(AdUnitProp unitProp) {
        // A click on a full-screen ad holds back the image that may follow its close.
        if (unitProp.adType != EnumUtil.AdType.Banner && unitProp.adType != EnumUtil.AdType.Splash) {
            InitManager.is_baidu_fullad_click = true;
        }
    }

    public void setDownloadStatusChange(DownloadStatus downloadStatus, String msg) {
    }

    public void setAdStatusChange(AdStatus adStatus) {
        setAdStatusChange(adStatus, "");
    }

    /**
     * Records the status, then acts on it; statuses with no case here, such as onClickAdError,
     * only update mAdStatus.
     */
    public void setAdStatusChange(AdStatus adStatus, String msg) {
        mAdStatus = adStatus;

        switch (adStatus) {
            case onLoadAdStart:
                Log.d(TAG, adStatus.toString());
                isLoading = true;
                lastLoadTime = System.currentTimeMillis();
                break;
            case onLoadAdFinished:
                Log.d(TAG, adStatus.toString());
                isLoading = false;
                isCached = true;
                onLoadEnd.invoke(true);
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onAdLoaded();
                }
                break;
            case onLoadAdError:
                Log.e(TAG, adStatus.toString() + "|" + msg);
                isLoading = false;
                onLoadEnd.invoke(false);
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onAdError(mAdUnitProp.placementId, msg);
                }
                break;
            case onShowAd:
                Log.d(TAG, adStatus.toString());
                onShow(mAdUnitProp);
                // A shown ad is used up, so the cached flag drops here and also on onShowAdError.
                isCached = false;
                // Only full-screen types set the global showing flags; banners and splashes leave
                // them untouched, matching the close branch below.
                if (mAdUnitProp.adType != EnumUtil.AdType.Banner && mAdUnitProp.adType != EnumUtil.AdType.Splash) {
                    AdFlagUtil.setShowing(true);
                    AdStateUtil.setShowing(true);
                }
                if (mAdUnitProp.adType == EnumUtil.AdType.Native)
                    NativeAdUtil.setEnabled(false);
                break;
            case onShowAdError:
                Log.e(TAG, adStatus.toString() + "|" + msg);
                isCached = false;
                break;
            case onShowSkip:
                break;
            case onShowComplete:
                Log.d(TAG, adStatus.toString());
                break;
            case onClickAd:
                Log.d(TAG, adStatus.toString());
                onClick(mAdUnitProp);
                break;
            case onCloseAd:
                Log.d(TAG, adStatus.toString());

                ActivityHelper.closeAdPage();

                if (mAdUnitProp.adType != EnumUtil.AdType.Splash
                        && mAdUnitProp.adType != EnumUtil.AdType.Banner) {
                    if (mAdUnitProp.showType == EnumUtil.AdType.InterVideo
                            || mAdUnitProp.showType == EnumUtil.AdType.RewardVideo) {
                        RewardVideoUtil.onVideoClosed();

                        AdStateUtil.onVideoClosed();

                        if (mAdUnitProp.showType == EnumUtil.AdType.RewardVideo)
                            RewardVideoUtil.onRewardVideoClosed();
                    }
                    // After a full-screen ad closes, the manager is asked to retry for its show
                    // type and the showing flags are cleared.
                    AdManager.getInstance().scheduleRetry(mAdUnitProp.showType);
                    AdFlagUtil.setShowing(false);
                    AdStateUtil.setShowing(false);
                }

                // An image follows an interstitial video close only when the config allows it and
                // no click on a full-screen ad was recorded; the click flag is then reset on every
                // close.
                if (mAdUnitProp.showType == EnumUtil.AdType.InterVideo && ConfigManager.getInstance().getConfig().INTERIMG_SHOW_ON_INTERCLOSE && !InitManager.is_baidu_fullad_click) {
                    ActivityHelper.showInterImage();
                }
                InitManager.is_baidu_fullad_click = false;

                // Native display, turned off on show, is turned back on here.
                if (mAdUnitProp.adType == EnumUtil.AdType.Native)
                    NativeAdUtil.setEnabled(true);

                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onAdClose();
                }

                break;

        }
    }

    @Keep
    public enum DownloadStatus {
        onDownloadStart, // 下载开始
        onDownloadPause, // 下载暂停
        onDownloadFinished, // 下载完成
        onInstalled // 安装
    }

    @Keep
    public enum AdStatus {
        onLoadAdStart, // 加载开始
        onLoadAdFinished, // 加载成功
        onLoadAdError, // 加载失败
        onShowAd, // 广告展示
        onShowAdError, // 展示失败
        onShowComplete, // 播放完成
        onShowSkip, // 跳过播放
        onClickAd, // 点击
        onClickAdError, // 点击失败
        onCloseAd // 关闭整个广告页面
    }

    protected void setAdsActivity(Activity activity) {
        adsActivity = activity;
    }

    protected void setUnityActivity(Activity activity) {
        unityActivity = activity;
    }

    public void loadAd(FrameLayout.LayoutParams layoutParams) {
    }

    public void loadAd(Context context, ViewGroup viewGroup) {
    }

    public void setChannelSDKListener(AdCallback2 listener) {
        if (listener != null)
            Log.d(TAG, listener.toString());
        this.mChannelSDKListener = listener;
    }

    /**
     * Reversed arguments put higher calECPM first: with 5.0 and 3.0, the 5.0 agent compares as
     * smaller and comes first in a sorted list.
     */
    @Override
    public int compareTo(AdAgent o) {
        // 倒序
        return Double.compare(o.calECPM, calECPM);
    }
}
