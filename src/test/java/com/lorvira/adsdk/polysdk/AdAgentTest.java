/*
 * Tests how an ad agent's status changes drive its loading, cached and showing state, and what
 * reaches the chain callback and the host listener. Each test starts the example game, creates a
 * TopOn agent for one ad type, and records both the onLoadEnd results and the host's events. age
 * rewrites the private lastLoadTime by reflection, so time limits can be checked without waiting.
 */
package com.lorvira.adsdk.polysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.example.ExampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lorvira.AdFlagUtil;
import lorvira.AdStateUtil;
import lorvira.AdUnitProp;
import lorvira.FreshSdkRunner;
import lorvira.Host;
import lorvira.NativeAdUtil;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class AdAgentTest {
    private final Host.Heard heard = new Host.Heard();
    private final List<Boolean> loadEnds = new ArrayList<>();

    /** Moves the agent's last load start back by the given time, as if that much had passed. */
    static void age(AdAgent agent, long millis) throws Exception {
        Field field = AdAgent.class.getDeclaredField("lastLoadTime");
        field.setAccessible(true);
        // Subtracting makes the last load look older; for example, aging by 3000 ms and then by
        // 7100 ms puts it 10100 ms in the past.
        field.setLong(agent, field.getLong(agent) - millis);
    }

    private AdAgent agent(EnumUtil.AdType type) {
        Host.startGame();
        AdAgent agent = AdManager.getInstance().createAgent(new AdUnitProp(1, 2f, EnumUtil.NetWork.topon, "app", "unit", type, type));
        // Results reaching the load chain are recorded as true for a loaded ad and false for an
        // error.
        agent.onLoadEnd = loadEnds::add;
        agent.setChannelSDKListener(heard);
        return agent;
    }

    @Test
    public void loadIsBusyUntilItsCoolDownEnds() throws Exception {
        AdAgent agent = agent(EnumUtil.AdType.InterVideo);
        assertFalse(agent.isLoading());
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdStart);
        // The error arrives 3 s after the start, yet the agent still counts as loading because a
        // cool-down follows the failure.
        age(agent, 3000);
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdError, "no fill");
        assertTrue(agent.isLoading());
        // 10.1 s have now passed since the load start, which is beyond the cool-down.
        age(agent, 7100);
        assertFalse(agent.isLoading());
    }

    @Test
    public void stuckLoadStopsCountingAfterItsTimeOut() throws Exception {
        AdAgent agent = agent(EnumUtil.AdType.InterVideo);
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdStart);
        // With no result, the load still counts at 24 s but no longer counts at 25.1 s.
        age(agent, 24000);
        assertTrue(agent.isLoading());
        age(agent, 1100);
        assertFalse(agent.isLoading());
    }

    @Test
    public void loadResultsReachTheChainAndTheHost() {
        AdAgent agent = agent(EnumUtil.AdType.InterVideo);
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
        assertTrue(agent.isCached());
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdError, "no fill");
        // onLoadEnd gets true and then false, and the host hears both outcomes in the same order.
        assertEquals(List.of(true, false), loadEnds);
        assertEquals(List.of("loaded", "error unit"), heard.events);
    }

    @Test
    public void fullScreenShowSetsTheShowingFlagsUntilItCloses() {
        AdAgent agent = agent(EnumUtil.AdType.InterVideo);
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
        agent.setAdStatusChange(AdAgent.AdStatus.onShowAd);
        // Showing uses up the cached ad.
        assertFalse(agent.isCached());
        assertTrue(AdFlagUtil.showing && AdStateUtil.showing);
        agent.setAdStatusChange(AdAgent.AdStatus.onCloseAd);
        assertFalse(AdFlagUtil.showing || AdStateUtil.showing);
        assertEquals("close", heard.events.get(heard.events.size() - 1));
    }

    @Test
    public void bannerShowLeavesTheShowingFlags() {
        AdAgent agent = agent(EnumUtil.AdType.Banner);
        agent.setAdStatusChange(AdAgent.AdStatus.onShowAd);
        // A banner show leaves both showing flags off, unlike the full-screen types.
        assertFalse(AdFlagUtil.showing || AdStateUtil.showing);
    }

    @Test
    public void nativeIsDisabledWhileOneIsOnScreen() {
        AdAgent agent = agent(EnumUtil.AdType.Native);
        agent.setAdStatusChange(AdAgent.AdStatus.onShowAd);
        // Native ads are disabled while one is on screen and enabled again on close, without
        // touching the showing flags.
        assertFalse(NativeAdUtil.enabled);
        agent.setAdStatusChange(AdAgent.AdStatus.onCloseAd);
        assertTrue(NativeAdUtil.enabled);
        assertFalse(AdFlagUtil.showing || AdStateUtil.showing);
    }

    @Test
    public void failedShowDropsTheCachedAd() {
        AdAgent agent = agent(EnumUtil.AdType.RewardVideo);
        agent.setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
        agent.setAdStatusChange(AdAgent.AdStatus.onShowAdError, "expired");
        assertFalse(agent.isCached());
    }
}
