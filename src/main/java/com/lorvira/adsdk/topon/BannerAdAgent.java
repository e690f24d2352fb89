/*
 * Shows a TopOn banner in a container laid over the current activity. loadAd first runs init,
 * which builds the banner view, sizes it from the screen width and hooks up the listener. If no
 * activity exists yet, init asks SdkFacade to reload later and stays uninitialised. A finished
 * load calls showAd unless AppLifecycle blocks banners; showBanner then builds a fresh container
 * and adds the banner and its close button. closeAd detaches the banner and drops the container,
 * and shows, closes and refreshes are reported to AppLifecycle.
 */
package com.lorvira.adsdk.topon;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.lorvira.adsdk.R;
import com.lorvira.adsdk.polysdk.AdAgent;
import com.lorvira.adsdk.polysdk.InitManager;

import lorvira.AdCallback;
import lorvira.AppLifecycle;
import lorvira.ConfigManager;
import lorvira.SdkFacade;

@Keep
public class BannerAdAgent extends AdAgent implements AdCallback {
    private FrameLayout mBannerContainer;
    /**
     * Set only at the end of init, after the view and listener exist; loadAd, showBanner and
     * closeAd check it before touching mBannerView.
     */
    private boolean isInit = false;
    private ATBannerView mBannerView;
    /**
     * Only the gravity of these params is used, in showBanner, where it replaces the gravity that
     * initView chose.
     */
    private FrameLayout.LayoutParams mLayoutParams;
    int banerGravity;
    /**
     * Captured once in init and read by initView for its orientation, so initView must not run
     * before init.
     */
    Configuration mConfiguration;

    private int dpToPx(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private int dpToPx2(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Does nothing unless the container is attached. The banner is removed from its parent first
     * because a View that has a parent cannot be added to a new container. The container is then
     * detached and set to null, so the next initView builds a new one.
     */
    private void hideView() {
        if (mBannerContainer == null) {
            return;
        }

        if (mBannerContainer.getParent() != null) {
            if (mBannerView != null && mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }

            if (mBannerContainer != null) {
                mBannerContainer.removeAllViews();
            }

            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
            mBannerContainer = null;
        }
    }

    private void init()
    {
        AppLifecycle.addCallback(this);
        SdkFacade.registerAgent(this);

        // isInit stays false on this path, so loadAd skips the load and the reload scheduled here
        // tries again.
        if (SdkFacade.getActivity() == null)
        {
            SdkFacade.reloadLater(this, 5);
            return;
        }

        mBannerView = new ATBannerView(getUnityActivity());
        mBannerView.setPlacementId(mAdUnitProp.placementId);

        int width = getUnityActivity().getResources().getDisplayMetrics().widthPixels;
        // 横屏时按比例缩放宽度；高度按宽度的 5/32 计算
        mConfiguration = getUnityActivity().getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the width is scaled first: with a factor of 0.5, a 2400 px width
            // becomes 1200, which gives a base height of 187.
            width = Math.round(width * InitManager.T_BANNER_WIDTH);
        }
        // width * 5 / 32 is integer arithmetic done before the float factor: a 1080 px portrait
        // width gives 5400 / 32 = 168, not 168.75, and 168 × T_BANNER_HEIGHT is then rounded.
        int height = Math.round(width * 5 / 32 * InitManager.T_BANNER_HEIGHT);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                setAdStatusChange(AdStatus.onLoadAdFinished);

                // When banners are not allowed, the loaded ad is kept but hidden, so a later
                // showBanner can make it visible again.
                if (!AppLifecycle.canShowBanner())
                {
                    mBannerView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    showAd();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // A failure with code "2005" is neither reported nor retried; any other code
                // reports the error and schedules a reload.
                if (!adError.getCode().equals("2005")) {
                    setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
                    // 广告加载错误，重试
                    SdkFacade.reloadLater(BannerAdAgent.this, 10);
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onClickAd);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                mAdUnitProp.ecpm = entity.getEcpm();
                setAdStatusChange(AdStatus.onShowAd);
                AppLifecycle.onBannerStateChanged(BannerAdAgent.this);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                closeAd();
                mAdUnitProp.adSourceId = entity.getAdsourceId();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                mAdUnitProp.adSourceId = entity.getAdsourceId();
                setAdStatusChange(AdStatus.onShowAd);
                AppLifecycle.onBannerRefreshed();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                setAdStatusChange(AdStatus.onLoadAdError, adError.printStackTrace());
            }
        });

        isInit = true;
    }

    /**
     * Always starts by removing any earlier container, then adds a full-screen FrameLayout to the
     * activity. In landscape with a positive BANNER_METRICS, that fraction of the screen width is
     * kept as margin on both sides: 0.1 of 2400 px gives 240 px on each side, and the banner is
     * placed left or right. Otherwise the banner is centred, and the config picks top or bottom.
     */
    private void initView() {
        hideView();

        mBannerContainer = (FrameLayout) SdkFacade.getActivity().getLayoutInflater().inflate(R.layout.banner_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        int gravity ;

        if (InitManager.BANNER_METRICS > 0.f && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int metrics = (int) (InitManager.BANNER_METRICS * getUnityActivity().getResources().getDisplayMetrics().widthPixels);
            layoutParams.setMargins(metrics, 0, metrics, 0);
            gravity = InitManager.BANNER_LEFT_METRICS ? Gravity.LEFT : Gravity.RIGHT;
        } else {
            gravity = Gravity.CENTER;
        }

        SdkFacade.getActivity().addContentView(mBannerContainer, layoutParams);

        FrameLayout containerBanner = mBannerContainer.findViewById(R.id.banner_container);
        int topOrBottom = ConfigManager.getInstance().getConfig().BANNER_TOP ? Gravity.TOP : Gravity.BOTTOM;
        containerBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity | topOrBottom));
    }

    /**
     * True only while the banner is not attached. Once the banner is added this turns false, so
     * the next showBanner calls initView, which detaches the banner and rebuilds the container
     * before adding it again.
     */
    private boolean isViewReady() {
        return mBannerView != null && mBannerView.getParent() == null && mBannerContainer != null;
    }

    @Override
    public void closeAd() {
        if (!isInit)
        {
            return;
        }

        // The ad view is hidden and detached but kept, so a later showBanner can reuse it without
        // a new load.
        mBannerView.setVisibility(View.INVISIBLE);
        hideView();

        setAdStatusChange(AdStatus.onCloseAd);
        AppLifecycle.onBannerStateChanged(this);
    }

    @Override
    public boolean isReady() {
        return mBannerView.checkAdStatus().isReady();
    }

    @Override
    public void loadAd() {
        if (!isInit)
        {
            init();
        }

        // Checked again because init may have deferred and left isInit false.
        if (isInit)
        {
            setAdStatusChange(AdStatus.onLoadAdStart);
            mBannerView.loadAd();
        }

    }

    public void onNativeBannerClose()
    {
        AppLifecycle.onBannerStateChanged(this);
    }

    @Override
    public void showAd()
    {

        AppLifecycle.onShowBanner();
        showBanner();
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams params) {
        mLayoutParams = params;
        loadAd();
    }

    private void showBanner()
    {
        if (!isInit)
        {
            return;
        }

        // An ad that is not ready yet is retried through AppLifecycle.showLater instead of being
        // shown empty.
        if (!mBannerView.checkAdStatus().isReady())
        {
            AppLifecycle.showLater(this, 5);
            return;
        }

        if (SdkFacade.getActivity() != null && !isViewReady()) {
            initView();
        }

        if (mBannerView.getVisibility() == View.INVISIBLE)
        {
            mBannerView.setVisibility(View.VISIBLE);
        }

        if (null != SdkFacade.getActivity() && isViewReady())
        {
            FrameLayout containerBanner = mBannerContainer.findViewById(R.id.banner_container);
            if (null != mLayoutParams) {
                containerBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, mLayoutParams.gravity));
            }
            containerBanner.addView(mBannerView);
            AppLifecycle.onBannerStateChanged(this);
        }

        // The click listener is set again on each show, and bringToFront keeps the close button
        // above the banner that was just added.
        View closeView = mBannerContainer.findViewById(R.id.banner_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        closeView.bringToFront();
    }


    /**
     * Left empty because setup happens in the private init, which loadAd reaches.
     */
    @Override
    public void init(Activity activity) {
    }

    @Override
    public double getTopEcpm() {
        return 0;
    }
}
