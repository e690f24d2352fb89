/*
 * Tests the ad manager end to end with the example game on Robolectric. The tests cover building
 * agents from unit JSON or config keys, ordering them by eCPM, the load chain, and showing
 * interstitial, rewarded, banner, native and splash ads. Each test starts the game, optionally
 * with extra remote-config entries, and advances the main looper with Host.idle so loads, shows
 * and closes complete. Results are read from the host's event list, InitManager's lifetime LTV,
 * highest eCPM and MVP counters, and the manager's private agent maps.
 */
package com.lorvira.adsdk.polysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.lorvira.adsdk.polyactivity.ExcuteInitActivity;
import com.lorvira.adsdk.R;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.example.ExampleApplication;
import com.lorvira.example.ExampleGameActivity;
import com.vliiedgg.mppoejd.ad.core.AdsClient;
import com.vliiedgg.mppoejd.ad.core.callbacks.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.List;

import lorvira.ActivityHelper;
import lorvira.AppLifecycle;
import lorvira.AdUnitProp;
import lorvira.FreshSdkRunner;
import lorvira.Host;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.getInstance();
    private final Host.Heard heard = new Host.Heard();
    private ExampleGameActivity game;

    /** The example game with its config and the given entries; its launch flow is not followed. */
    private void startGame(String entries) throws Exception {
        // An empty string leaves the default config unchanged.
        if (!entries.isEmpty()) {
            Host.config(entries);
        }
        game = Host.startGame();
        Host.nextStarted();
    }

    private static String unit(int index, float ecpm, String network, String placementId, String type) {
        // adType and showType always match. For example, unit(0, 5f, "topon", "iv-a",
        // "InterVideo") gives one JSON object with index 0 and eCPM 5.0.
        return "{\"index\": " + index + ", \"ecpm\": " + ecpm + ", \"netWork\": \"" + network + "\", \"placementId\": \""
                + placementId + "\", \"adType\": \"" + type + "\", \"showType\": \"" + type + "\"}";
    }

    @SuppressWarnings("unchecked")
    private List<AdAgent> agents(String map, EnumUtil.AdType type) throws Exception {
        Field field = AdManager.class.getDeclaredField(map);
        field.setAccessible(true);
        // The field name picks which EnumMap is read, such as agents, bannerAgents or
        // splashAgents.
        List<AdAgent> list = ((EnumMap<EnumUtil.AdType, List<AdAgent>>) field.get(ads)).get(type);
        // A type with no entry reads as an empty list, so size checks see 0 instead of failing.
        return list == null ? List.of() : list;
    }

    private static float ecpm(String placementId) {
        // The eCPM that a show records comes from ATAdInfo for the placement id, and it can differ
        // from the configured eCPM used for ordering.
        return new ATAdInfo(placementId).getEcpm();
    }

    private ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void interstitialShowsTheReadyAgentWithTheBestEcpm() throws Exception {
        startGame("");
        // Sorted first by its configured eCPM, iv-a bids less than iv-b.
        ads.initFromJson(game, "[" + unit(0, 5f, "topon", "iv-a", "InterVideo") + "," + unit(1, 1f, "topon", "iv-b", "InterVideo") + "]");
        ads.setListener(heard, EnumUtil.AdType.InterVideo);
        ads.prepareInterVideo();
        Host.idle(100);
        assertTrue(ads.isInterVideoReady());

        ads.showInterVideo();
        Host.idle(6200);
        // The show must record the higher of the two reported eCPMs, and LTV adds eCPM / 1000 per
        // show, so an eCPM of 5 adds 0.005.
        float best = Math.max(ecpm("iv-a"), ecpm("iv-b"));
        assertEquals(best / 1000.0, InitManager.getLifeLTV(), 1e-6);
        assertEquals(best, InitManager.getLifeHighEcpm(), 1e-3);
        assertEquals(1, InitManager.getLifeMvpAdShowCount());
        // 6.2 s of looper time lets the video show and close, after which the host hears close and
        // then the closed result.
        assertEquals(List.of("loaded", "close", "closed true"), heard.events);
    }

    @Test
    public void closingAnInterstitialRestartsTheLoadChain() throws Exception {
        startGame("");
        ads.prepareInterVideo();
        Host.idle(100);
        ads.showInterVideo();
        Host.idle(11000);
        AdAgent video = agents("agents", EnumUtil.AdType.InterVideo).get(0);
        // After the show and close, the agent no longer holds a cached ad.
        assertFalse(video.isCached());
        AdAgentTest.age(video, 10000); // the load's cool-down, which runs on the wall clock, is over

        Thread.sleep(5300); // the retry waits on a thread of its own
        Host.idle(100);
        // Idling delivers the retry's load result on the main looper, which caches the ad again.
        assertTrue(video.isCached());
    }

    /** Shows the interstitial video; with clicked, it is clicked while on screen. */
    private float showVideoThenClose(boolean clicked) throws Exception {
        // With this entry, an interstitial image is shown after the interstitial video closes.
        startGame("\"INTERIMG_SHOW_ON_INTERCLOSE\": {\"type\": \"boolean\", \"value\": \"true\"}");
        ads.prepareInterVideo();
        ads.prepareInterImage();
        Host.idle(100);
        ads.showInterVideo();
        Host.idle(1000);
        if (clicked) {
            // The click is injected as a status change 1 s into the show.
            agents("agents", EnumUtil.AdType.InterVideo).get(0).setAdStatusChange(AdAgent.AdStatus.onClickAd);
        }
        Host.idle(5500);
        // The remaining 5.5 s let the video close and any follow-up image show.
        return ecpm("inter-video");
    }

    @Test
    public void anImageFollowsAClosedVideo() throws Exception {
        float video = showVideoThenClose(false);
        // LTV holds both shows (for example, eCPMs 8 and 2 give 0.010), yet only the video counts
        // as an MVP show.
        assertEquals((video + ecpm("inter-image")) / 1000.0, InitManager.getLifeLTV(), 1e-6);
        assertEquals(1, InitManager.getLifeMvpAdShowCount());
    }

    @Test
    public void noImageFollowsAClickedVideo() throws Exception {
        float video = showVideoThenClose(true);
        assertEquals(video / 1000.0, InitManager.getLifeLTV(), 1e-6);
        // A click means no image follows, and the click flag is false afterwards.
        assertFalse(InitManager.is_baidu_fullad_click);
    }

    @Test
    public void rewardedVideoRewardsTheHostAndCloses() throws Exception {
        startGame("");
        ads.setListener(heard, EnumUtil.AdType.RewardVideo);
        ads.prepareRewardVideo();
        Host.idle(100);
        assertTrue(ads.isRewardVideoReady());
        ads.showRewardVideoAsync();
        // 16.1 s of looper time covers the rewarded video's play and close.
        Host.idle(16100);
        assertEquals(List.of("loaded", "result true", "close"), heard.events);

        ads.onRewardComplete();
        // onRewardComplete reports the reward once more, as a fourth event.
        assertEquals("result true", heard.events.get(3));
    }

    @Test
    public void bannerShowsAtTheBottomWhenAskedAndClosesWithItsButton() throws Exception {
        startGame("");
        ads.setListener(heard, EnumUtil.AdType.Banner);
        // The host has to ask for the banner before the load; otherwise it stays hidden, as a
        // later test shows.
        AppLifecycle.onShowBanner();
        ads.loadBanner();
        Host.idle(100);
        // The banner layout is added as the content view's last child.
        View layout = content().getChildAt(content().getChildCount() - 1);
        FrameLayout slot = layout.findViewById(R.id.banner_container);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) slot.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, slot.getChildAt(0).getVisibility());
        assertEquals(ecpm("banner"), InitManager.getLifeHighEcpm(), 1e-3);

        layout.findViewById(R.id.banner_close).performClick();
        // The close button detaches the whole layout from the content view.
        assertNull(layout.getParent());
        assertEquals(List.of("loaded", "close"), heard.events);
    }

    @Test
    public void bannerGoesToTheTopWithBannerTop() throws Exception {
        // BANNER_TOP set to true moves the slot to the top.
        startGame("\"BANNER_TOP\": {\"type\": \"boolean\", \"value\": \"true\"}");
        AppLifecycle.onShowBanner();
        ads.loadBanner();
        Host.idle(100);
        FrameLayout slot = content().findViewById(R.id.banner_container);
        assertEquals(Gravity.CENTER | Gravity.TOP, ((FrameLayout.LayoutParams) slot.getLayoutParams()).gravity);
    }

    @Test
    public void bannerStaysHiddenUntilTheHostAsks() throws Exception {
        startGame("");
        ads.loadBanner();
        Host.idle(100);
        assertNull(content().findViewById(R.id.banner_container));
        // The banner still loads; only its display waits for the host.
        assertTrue(agents("agents", EnumUtil.AdType.Banner).get(0).isReady());
    }

    @Test
    public void failedBannerReachesTheHostAndRetries() throws Exception {
        startGame("");
        // An empty placement id makes the load fail, so the host hears "error " followed by the
        // empty id.
        ads.initFromJson(game, "[" + unit(0, 0, "topon", "", "Banner") + "]");
        ads.setListener(heard, EnumUtil.AdType.Banner);
        ads.loadBanner();
        Host.idle(100);
        assertEquals(List.of("error "), heard.events);
        // After 10 s of looper time, the failed banner is retried and fails again.
        Host.idle(10000);
        assertEquals(List.of("error ", "error "), heard.events);
    }

    private AdAgent nativeAgent(EnumUtil.AdType type) {
        AdAgent agent = ads.createAgent(new AdUnitProp(1, 0, EnumUtil.NetWork.topon, "app", "native", type, type));
        agent.init(game);
        agent.setChannelSDKListener(heard);
        return agent;
    }

    @Test
    public void nativeShowsInAGivenContainerAndClosesOnClick() throws Exception {
        startGame("");
        AdAgent agent = nativeAgent(EnumUtil.AdType.Native);
        FrameLayout container = new FrameLayout(game);
        content().addView(container);
        // The two-argument load records the container the ad is shown in.
        agent.loadAd(game, container);
        Host.idle(100);
        assertTrue(agent.isReady());
        agent.showAd();
        ViewGroup adView = game.findViewById(R.id.native_ad_view);
        // The native ad view sits two levels below the given container.
        assertSame(container, adView.getParent().getParent());
        assertEquals(ecpm("native"), InitManager.getLifeHighEcpm(), 1e-3);
        // The template is as wide as the screen and 16:9 high.
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, adView.getChildAt(0).getLayoutParams().width);
        // With a width of 1080 px, the height is (int) (1080 / 9.0 * 16.0) = 1920.
        assertEquals((int) (width / 9.0 * 16.0), adView.getChildAt(0).getLayoutParams().height);

        // Clicking the template closes the ad: the container stays in the content view but is
        // emptied, and the host hears close and then the result.
        adView.getChildAt(0).performClick();
        assertSame(content(), container.getParent());
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("loaded", "close", "result true"), heard.events);

        // A reload, as the load chain makes it, keeps the given container.
        AdAgentTest.age(agent, 10000);
        // The no-argument load must reuse the earlier container.
        agent.loadAd();
        Host.idle(100);
        agent.showAd();
        assertSame(container, adView.getParent().getParent());
    }

    @Test
    public void nativeSShowsOverTheCurrentActivityAndClosesOnDislike() throws Exception {
        startGame("");
        AdAgent agent = nativeAgent(EnumUtil.AdType.NativeS);
        agent.loadAd();
        Host.idle(100);
        agent.showAd();
        ViewGroup adView = game.findViewById(R.id.native_ad_view);
        assertTrue(adView.isAttachedToWindow());

        // Clicking child 1 of the ad view closes it and detaches the view.
        adView.getChildAt(1).performClick();
        assertNull(adView.getParent());
        assertEquals(List.of("loaded", "close", "result true"), heard.events);
    }

    @Test
    public void nativeSUnitsLoadThroughTheManagerAndShowOverTheHostAfterALaunchWithoutSplash() throws Exception {
        // The config gives NKS the value native-s and turns HAS_SPLASH_AD off, and the launch
        // activity is then opened after the game.
        Host.config("\"NKS\": {\"type\": \"String\", \"value\": \"native-s\"},"
                + "\"HAS_SPLASH_AD\": {\"type\": \"boolean\", \"value\": \"false\"}");
        InitManager.lostFirstBlood();
        game = Host.startGame();
        Host.open(ExcuteInitActivity.class);
        ads.loadForType(EnumUtil.AdType.NativeS);
        Host.idle(100);
        // The manager's load put the NativeS agent into its main agents map.
        AdAgent agent = agents("agents", EnumUtil.AdType.NativeS).get(0);
        assertTrue(agent.isReady());
        agent.showAd();
        assertTrue(game.findViewById(R.id.native_ad_view).isAttachedToWindow());
    }

    @Test
    public void splashAdShowsInTheGivenContainerThenFinishes() throws Exception {
        startGame("");
        FrameLayout container = new FrameLayout(game);
        ActivityHelper.attachActivity(game);
        // The splash is shown inside the container registered through ActivityHelper.
        ActivityHelper.setAdContainer(container);
        ads.setListener(heard, EnumUtil.AdType.Splash);
        ads.loadSplash();
        Host.idle(100);
        assertTrue(ads.isSplashReady());
        ads.showSplash();
        Host.idle(100);
        assertEquals(1, container.getChildCount());
        // After 3 s more, the splash finishes and the host hears finished after loaded.
        Host.idle(3000);
        assertEquals(List.of("loaded", "finished"), heard.events);
    }

    @Test
    public void unitConfigSkipsEmptyKeysAndKeepsBannerAllyAndSplashApart() throws Exception {
        startGame("");
        // Keys passed as empty strings create no agents, which leaves RewardVideo with none. The
        // counts also show one Banner agent in both agents and bannerAgents, and the Splash agent
        // only in splashAgents.
        ads.buildConfigs("topon", "app", "iv", "", "b", "o", "s", "", "", "", "");
        ads.initMain(game);
        ads.initBanner(game);
        ads.initSplash(game);
        assertEquals(1, agents("agents", EnumUtil.AdType.InterVideo).size());
        assertEquals(0, agents("agents", EnumUtil.AdType.RewardVideo).size());
        assertEquals(1, agents("agents", EnumUtil.AdType.Banner).size());
        assertEquals(0, agents("agents", EnumUtil.AdType.Splash).size());
        assertEquals(1, agents("bannerAgents", EnumUtil.AdType.Banner).size());
        assertEquals(1, agents("splashAgents", EnumUtil.AdType.Splash).size());

        // With NAK cleared, rebuilding from remote config still gives one InterVideo agent.
        RemoteConfig.NAK = "";
        ads.initWithRemoteConfig("topon");
        ads.initMain(game);
        assertEquals(1, agents("agents", EnumUtil.AdType.InterVideo).size());
    }

    @Test
    public void badOrEmptyUnitListsFallBackOnTheConfig() throws Exception {
        startGame("");
        // Text that is not a JSON list and an empty list both leave the config's single
        // RewardVideo agent in place.
        ads.initFromJson(game, "not a list");
        assertEquals(1, agents("agents", EnumUtil.AdType.RewardVideo).size());
        ads.initFromJson(game, "[]");
        assertEquals(1, agents("agents", EnumUtil.AdType.RewardVideo).size());
    }

    @Test
    public void agentsAreOrderedByEcpmAndOtherNetworksGetNone() throws Exception {
        startGame("");
        ads.initFromJson(game, "[" + unit(0, 1f, "topon", "a", "InterVideo") + "," + unit(1, 5f, "topon", "b", "InterVideo")
                + "," + unit(2, 3f, "topon", "c", "InterVideo") + "," + unit(3, 9f, "mintegral", "d", "RewardVideo") + "]");
        List<AdAgent> videos = agents("agents", EnumUtil.AdType.InterVideo);
        // Configured eCPMs of 1, 5 and 3 sort in descending order to b (5), c (3) and a (1).
        assertEquals(List.of("b", "c", "a"), List.of(videos.get(0).mAdUnitProp.placementId,
                videos.get(1).mAdUnitProp.placementId, videos.get(2).mAdUnitProp.placementId));
        // The mintegral unit creates no agent, so RewardVideo has none.
        assertEquals(0, agents("agents", EnumUtil.AdType.RewardVideo).size());
    }

    @Test
    public void loadChainLoadsEveryAgentTwoAtATime() throws Exception {
        startGame("");
        ads.initFromJson(game, "[" + unit(0, 3f, "topon", "a", "InterVideo") + "," + unit(1, 2f, "topon", "b", "InterVideo")
                + "," + unit(2, 1f, "topon", "c", "InterVideo") + "]");
        List<AdAgent> videos = agents("agents", EnumUtil.AdType.InterVideo);
        ads.prepareInterVideo();
        // Right after prepare, the third agent is not loading. After idle(0) the first two are
        // loading, and within 100 ms all three are ready.
        assertFalse(videos.get(2).isLoading());
        Host.idle(0);
        assertTrue(videos.get(0).isLoading() && videos.get(1).isLoading());
        Host.idle(100);
        assertTrue(videos.get(0).isReady() && videos.get(1).isReady() && videos.get(2).isReady());
    }

    @Test
    public void imagesCountNoMvpButTheInitSdksOwnShowsDo() throws Exception {
        startGame("");
        ads.prepareInterImage();
        Host.idle(100);
        ads.showInterImage();
        Host.idle(100);
        // An image show adds nothing to the MVP count.
        assertEquals(0, InitManager.getLifeMvpAdShowCount());
        double ltv = InitManager.getLifeLTV();

        AdsClient.onAdShowCallback.onAdShowed(new AdInfo(12.5, "own"));
        assertEquals(1, InitManager.getLifeMvpAdShowCount());
        // A show reported through AdsClient's callback counts as an MVP show and adds 12.5 / 1000
        // = 0.0125 to LTV.
        assertEquals(ltv + 0.0125, InitManager.getLifeLTV(), 1e-6);
        // The highest eCPM is the larger of 12.5 and the image's eCPM.
        assertEquals(Math.max(12.5, ecpm("inter-image")), InitManager.getLifeHighEcpm(), 1e-3);
    }
}
