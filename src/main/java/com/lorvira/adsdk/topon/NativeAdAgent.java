/*
 * Loads and displays a native ad through the ATNative API, reporting each stage to the base class
 * through setAdStatusChange. Every loadAd overload ends in the private loadAd. That method stores
 * the context, container and layout params, creates the ATNative once, sets template size extras
 * and requests an ad. showAd then takes the loaded NativeAd, attaches event and dislike listeners,
 * binds it into an inflated ATNativeAdView, and adds the container to mContainer or to the current
 * activity's content view. Clicks and close-button presses both end with a close status and a
 * positive result sent to mChannelSDKListener.
 */
package com.lorvira.adsdk.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.lorvira.adsdk.R;
import com.lorvira.adsdk.polysdk.AdAgent;

import java.util.HashMap;
import java.util.Map;

import lorvira.ActivityHelper;
import lorvira.DebugFlags;

@Keep
public class NativeAdAgent extends AdAgent {

    /**
     * Parent chosen by the last load; when null, addAdView attaches the ad to the current
     * activity's content view instead.
     */
    ViewGroup mContainer;
    /**
     * Params stored by the last load, which the no-argument loadAd passes on again.
     */
    FrameLayout.LayoutParams mLayoutParams;

    /**
     * Root view inflated from native_ad_container on the first show and reused afterwards; this is
     * the view added to and removed from the screen.
     */
    View adContainer;

    ATNativeAdView mATNativeAdView;
    /**
     * Created by the first load and reused for every later request and for fetching the ad to
     * show.
     */
    ATNative atNative;

    /**
     * Set by each load and used to inflate the layout and read display metrics, so showAd and
     * dip2px need a load to have run first.
     */
    Context mContext;
    /**
     * Ad currently bound to the view; it is destroyed before being replaced and on closeAd.
     */
    NativeAd mNativeAd;

    public NativeAdAgent() {
    }


    /**
     * Nothing to prepare here; the ATNative object is created on the first load instead.
     */
    @Override
    public void init(Activity mainActivity) {

    }

    /**
     * Shows the loaded ad, returning quietly if no load has created atNative or no ad is ready
     * yet. The view is inflated once, the previous ad is destroyed, and listeners are attached
     * before prepare binds the ad to the view and addAdView puts it on screen.
     */
    private void showAdCore() {
            // Runs before the ready checks, so the scenario entry is recorded even when nothing
            // ends up shown.
            ATNative.entryAdScenario(mAdUnitProp.placementId, "");
            if (atNative == null) {
                return;
            }
            if (!atNative.checkAdStatus().isReady()) {
                return;
            }
            if (mATNativeAdView == null) {
                adContainer = LayoutInflater.from(mContext).inflate(R.layout.native_ad_container, null);
                mATNativeAdView = adContainer.findViewById(R.id.native_ad_view);
            }

            NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd != null) {
                // The old ad is destroyed before its reference is overwritten, so only one ad
                // stays bound.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        // Source and eCPM are stored before the show status is reported.
                        mAdUnitProp.adSourceId = entity.getAdsourceId();
                        mAdUnitProp.ecpm = entity.getEcpm();
                        setAdStatusChange(AdStatus.onShowAd);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        // A click reports the click and then closes the ad, which destroys it,
                        // removes the container and reports a close with a positive result.
                        setAdStatusChange(AdStatus.onClickAd);
                        mAdUnitProp.adSourceId = entity.getAdsourceId();
                        closeAd();
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {

                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {

                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {

                    }
                });


                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        mAdUnitProp.adSourceId = entity.getAdsourceId();
                        // Only the ATNativeAdView is detached here, not adContainer, and mNativeAd
                        // is not destroyed on this path.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        setAdStatusChange(AdStatus.onCloseAd);
                        if(mChannelSDKListener!=null)
                            mChannelSDKListener.onAdResult(true);
                    }
                });


                ATNativePrepareExInfo prepareInfo = new ATNativePrepareExInfo();

                if (mNativeAd.isNativeExpress()) {  //Dynamic rendering.
                    mNativeAd.renderAdContainer(mATNativeAdView, null);
                }

                // Default prepare info is used, so no specific click or close views are
                // registered.
                mNativeAd.prepare(mATNativeAdView, prepareInfo);

                mATNativeAdView.setVisibility(View.VISIBLE);
                addAdView();
            }

    }

    /**
     * Detaches adContainer from any earlier parent first, because Android throws
     * IllegalStateException when a view that already has a parent is added again.
     */
    private void addAdView() {
        if (adContainer != null && adContainer.getParent() != null) {
            ((ViewGroup)adContainer.getParent()).removeView(adContainer);
        }
        if (mContainer != null) {
                // Centered wrap-content params are built here; the params stored by the load are
                // not applied.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mContainer.addView(adContainer,layoutParams);
        } else {
            // With no container, the ad is added over the current activity's content at full width
            // and wrap-content height, centered.
            ActivityHelper.getCurrentActivity().addContentView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void showAd() {
        showAdCore();
    }

    /**
     * Writes to logcat only when DebugFlags reports a debug build.
     */
    private void log(String message){
        if (DebugFlags.isDebug())
            Log.d(TAG, message);
    }


    /**
     * Scales dp by screen density and rounds half up, e.g. 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.0, so 28 px.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Destroys the ad, detaches the container, then reports a close and a positive result;
     * onAdClicked also ends here.
     */
    @Override
    public void closeAd() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        if (adContainer != null && adContainer.getParent() != null) {
            ((ViewGroup)adContainer.getParent()).removeView(adContainer);
        }
        setAdStatusChange(AdStatus.onCloseAd);
        if(mChannelSDKListener!=null)
        mChannelSDKListener.onAdResult(true);
    }


    @Override
    public boolean isReady() {
        // Readiness comes from the base class cache state, not from atNative's ad status.
        return isCached();
    }
    /**
     * Reuses the container and layout params from the previous load, if there were any.
     */
    @Override
    public void loadAd() {
        if (mLayoutParams!=null)
            loadAd(mLayoutParams);
        else
            loadAd(null);
    }

    @Override
    public void loadAd(Context context, ViewGroup container) {
        // Defaults to match-parent params when the caller gives none.
        loadAd(context, container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams layoutParams) {
        // Takes the current activity as context and keeps whatever container the previous load
        // stored, which is null if none was ever given.
        loadAd(ActivityHelper.getCurrentActivity(), mContainer, layoutParams);
    }

    /**
     * Stores the target context, container and params, then requests an ad; a call made while a
     * load is in progress is ignored without storing anything.
     */
    private void loadAd(Context context, ViewGroup container, FrameLayout.LayoutParams layoutParams) {
        if (isLoading()) return;
        mContext = context;
        mContainer = container;
        mLayoutParams = layoutParams;
        // The listener is bound when the ATNative is built, so the context of the first load stays
        // with atNative for all later requests.
        if (atNative == null) {
            atNative = new ATNative(context, mAdUnitProp.placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    setAdStatusChange(AdStatus.onLoadAdFinished);
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // The failure status carries the error detail from AdError.
                    setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
                }
            });
        }

        setAdStatusChange(AdStatus.onLoadAdStart);

        Map<String, Object> localMap = new HashMap<String, Object>();
        //Set the size of the native template.
        // The height keeps a 9:16 ratio to the screen width. For example, a width of 1080 gives
        // 1080 / 9 * 16 = 1920.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        localMap.put("key_width", widthPixels);
        localMap.put("key_height", (int)(widthPixels/9.0*16.0));
        // Extras are set again on every request, before makeAdRequest, so they track the current
        // screen width.
        atNative.setLocalExtra(localMap);

        atNative.makeAdRequest();
    }

    @Override
    public double getTopEcpm() {
        // No eCPM lookup is done for native ads; 0 is returned.
        return 0;
    }
}
