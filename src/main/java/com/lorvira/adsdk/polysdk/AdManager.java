/*
 * Keeps one process-wide manager that turns ad unit settings into per-type lists of ad agents and
 * drives their loading and showing. Unit settings come from remote config fields through
 * buildConfigs or from JSON through parseConfigs. initAgents then creates an agent for each unit,
 * groups the agents by ad type into one of three maps (main, splash, secondary banner) and sorts
 * each list. Interstitial and reward calls go through selectBestAgent, which picks the ready agent
 * with the highest eCPM and starts loads for idle ones, while splash and banner calls act on the
 * first agent of a list. Each agent's load end calls loadNext, chaining further loads, and most
 * agent calls are posted to the UI thread of the static ads activity, so that activity must be set
 * first.
 */
package com.lorvira.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvira.adsdk.polyutils.EnumUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lorvira.ActivityHelper;
import lorvira.AdAgentFactory;
import lorvira.AdCallback;
import lorvira.AdCallback2;
import lorvira.AdUnitProp;
import lorvira.Callback;
import lorvira.ConfigManager;

public class AdManager {
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static AdManager instance;
    public String appKey;
    public boolean enabled = false;
    public String channel = "default";
    public AdCallback adCallback;
    private String logTag = AdManager.class.getSimpleName();
    /**
     * Main unit list: initConfig resets it to empty, buildConfigs rebuilds it, and parseConfigs
     * falls back to it when the JSON yields nothing.
     */
    private List<AdUnitProp> configs;
    /**
     * Built only by buildConfigs, so it stays null until then; initSplash before that ends in the
     * exception path of initAgents.
     */
    private List<AdUnitProp> splashConfigs;
    private List<AdUnitProp> bannerConfigs;
    private boolean autoLoad = true;
    private boolean initialized = false;
    /**
     * Static and shared. initAgents overwrites it, and getAdsActivity replaces it with the Unity
     * activity whenever one is set.
     */
    private static Activity adsActivity;
    private static Activity unityActivity;
    private static Context appContext;

    private Activity activity;

    private EnumMap<EnumUtil.AdType, List<AdAgent>> splashAgents  = new EnumMap<>(EnumUtil.AdType.class);

    private EnumMap<EnumUtil.AdType, List<AdAgent>> bannerAgents  = new EnumMap<>(EnumUtil.AdType.class);

    private EnumMap<EnumUtil.AdType, List<AdAgent>> agents  = new EnumMap<>(EnumUtil.AdType.class);

    /**
     * One listener per ad type. It is attached to an agent just before each load, show or
     * selection, so the agent reports to whichever listener was set last.
     */
    private EnumMap<EnumUtil.AdType, AdCallback2> listeners  = new EnumMap<>(EnumUtil.AdType.class);

    private FrameLayout container;

    private static void loadAgent(AdAgent agent){
        agent.loadAd();
    }

    /**
     * Indexed by AdType.ordinal(), one slot for each AdType.
     */
    private int[] loadingCounts  = new int[EnumUtil.AdType.values().length];

    /**
     * Per-type cap checked by selectBestAgent. With a count of 0 and three idle agents, one call
     * starts two loads and skips the third.
     */
    private final int maxLoadAttempts = 2;

    /**
     * Loads only the agent at index 0. Because lists are sorted in initAgents, this is whichever
     * agent the sort puts first.
     */
    private void loadFirstAgent(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType, FrameLayout.LayoutParams layoutParams) {
        List<AdAgent> list = agentMap.get(adType);
        if (list != null && list.size() > 0) {
           list.get(0).setChannelSDKListener(this.listeners.get(adType));
           // A non-null layoutParams selects the placement overload of loadAd; a null one selects
           // the plain load.
           if(layoutParams != null){
               list.get(0).loadAd(layoutParams);
           }else{
               list.get(0).loadAd();
           }
        } else {
            // A type with no map entry or an empty list logs the type name followed by "error" and
            // loads nothing.
            Log.e(this.logTag, adType + "error");
        }
    }

    /**
     * Like loadFirstAgent, this shows only the first agent and does not check whether it is ready.
     */
    private void showFromMap(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType){
        List<AdAgent> list = agentMap.get(adType);
        if (list != null && list.size() > 0) {
            list.get(0).setChannelSDKListener(this.listeners.get(adType));
            list.get(0).showAd();
        } else {
            Log.e(this.logTag, adType + "error");
        }
    }

    /**
     * When the best agent is not ready nothing is shown, but the selection has still started loads
     * for idle agents.
     */
    private void showRewardVideo() {
        AdAgent agent = this.selectBestAgent(EnumUtil.AdType.RewardVideo);
        if(agent == null){
            return;
        }
        if(agent.isReady()){
           agent.showAd();
        }
    }

    /**
     * Loads at most one agent per call. That agent's onLoadEnd calls back here, so the loads form
     * a chain that ends when no agent from index onward needs loading. The counter is decremented,
     * down to 0, only at that end.
     */
    private void loadNext(int index, EnumUtil.AdType adType) {
        List<AdAgent> agentList = this.agents.get(adType);

        if (agentList == null)
            return;
        if (agentList.size() == 0)
            return;
        for (int i = index; i < agentList.size(); ++i) {
            AdAgent agentAt = agentList.get(i);
            // An agent needs loading when it is not already loading and is either not ready or
            // ready but not cached. For example, a ready and cached agent is skipped and the
            // search moves on.
            if (!agentAt.isLoading() && (!agentAt.isReady() || !agentAt.isCached())) {
                agentAt.loadAd();
                return;
            }
        }

        this.decrementLoading(adType);
    }

    public void setListener(AdCallback2 channelSDKListener, EnumUtil.AdType adType) {
        this.listeners.put(adType, channelSDKListener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }


    /**
     * Falls back to configs when the JSON holds an empty array or parsing throws. A JSON null
     * makes Gson return null, which fails the size check and also ends in the fallback.
     */
    private List<AdUnitProp> parseConfigs(String json) {
        List<AdUnitProp> list;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<AdUnitProp>>() {
            }.getType());
            if (list.size() == 0) {
                list = configs;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            list = configs;
        }
        return list;
    }


    /**
     * Requires adsActivity to be set, because the show is posted to its UI thread.
     */
    public void showOnUiThread(EnumMap<EnumUtil.AdType, List<AdAgent>> adAgentMap, EnumUtil.AdType adType){
             adsActivity.runOnUiThread(() -> AdManager.this.showFromMap(adAgentMap, adType));
        }

    public static void setAdsActivity(Activity activity) {
        adsActivity = activity;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Uses the ad type stored on the agent's own unit, so the listener matches the map the agent
     * was built into.
     */
    private void applyListener(AdAgent agent){
        agent.setChannelSDKListener(listeners.get(agent.mAdUnitProp.adType));
    }

    public static void setUnityActivity(Activity activity) {
        unityActivity = activity;
    }

    // Picks the ready agent with the highest eCPM, starting loads for idle agents; falls back to the first agent.
    private synchronized AdAgent selectBestAgent(EnumUtil.AdType adType) {
        List<AdAgent> agentList = this.agents.get(adType);
        if (agentList == null)
                return null;
        if (agentList.size() == 0)
                return null;
        // Starting at 0 means a ready agent with an eCPM of 0 or less is never picked here. It can
        // only come back through the first-agent fallback.
        double maxEcpm = 0.0D;
        AdAgent agent = null;
        // For example, with ready agents at 3.0 and 2.0 and an unready one at 5.0, the 3.0 agent
        // is returned. A load for the 5.0 agent is posted if the type's count is below the cap.
        for (AdAgent adAgent : agentList) {
            if(adAgent != null && adAgent.isReady()){
                double topEcpm = adAgent.getTopEcpm();
                if (topEcpm > maxEcpm) {
                    agent = adAgent;
                    maxEcpm = topEcpm;
                }
                continue;
            }
            // The loading check runs before the posted load does, so the count, not the loading
            // flag, keeps repeated calls from posting more loads.
            if(!adAgent.isLoading() && (!adAgent.isReady() || !adAgent.isCached())
                    && loadingCounts[adType.ordinal()] < this.maxLoadAttempts){
                this.incrementLoading(adType);
                adsActivity.runOnUiThread(() -> loadAgent(adAgent));
            }
        }

        // The fallback agent may not be ready, so callers check isReady before showing.
        if(agent == null){
            agent = agentList.get(0);
        }

       this.applyListener(agent);

        return agent;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * When a Unity activity is set, it replaces the stored ads activity and is returned.
     */
    public static Activity getAdsActivity() {
        if(null != unityActivity) {
            if(adsActivity != unityActivity) {
                adsActivity = unityActivity;
            }
        }
        return adsActivity;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getUnityActivity() {
        return unityActivity;
    }

    /**
     * This readiness check also starts loads as a side effect of selectBestAgent. The same holds
     * for the other two checks below.
     */
    public boolean isInterImageReady() {
        AdAgent agent = this.selectBestAgent(EnumUtil.AdType.InterImage);
        if(agent == null){
            return false;
        }
        return agent.isReady();
    }

    public boolean isInterVideoReady() {
        AdAgent agent = this.selectBestAgent(EnumUtil.AdType.InterVideo);
        if(agent == null){
            return false;
        }
        return agent.isReady();
    }

    public boolean isRewardVideoReady() {
        AdAgent agent = this.selectBestAgent(EnumUtil.AdType.RewardVideo);
        if(agent == null){
        return false;
        }
        return agent.isReady();
    }

    /**
     * Unlike the other readiness checks, this only scans the splash list. It starts no loads and
     * is true if any agent there is ready.
     */
    public boolean isSplashReady() {
        List<AdAgent> agentList = this.splashAgents.get(EnumUtil.AdType.Splash);
        if (agentList == null)
            return false;
        if (agentList.size() == 0)
            return false;

        for (AdAgent adAgent : agentList) {
            if (adAgent.isReady())
                return true;
        }

        return false;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Loads the first agent of the given type from the main map.
     */
    public void loadForType(EnumUtil.AdType adType) {
        this.loadOnUiThread(agents, adType, null);
    }

    public void loadMap(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType) {
        this.loadOnUiThread(agentMap, adType, null);
    }

    /**
     * loadBanner uses the Banner list in the main map, while loadBannerAgents uses the separate
     * secondary banner map.
     */
    public void loadBanner() {
        this.loadForType(EnumUtil.AdType.Banner);
    }

    public void loadBannerAgents() {
        this.loadMap(this.bannerAgents, EnumUtil.AdType.Banner);
    }

    /**
     * Calls selectBestAgent only for its side effects, starting loads and attaching the listener,
     * and discards the agent.
     */
    public void prepareInterImage() {
        this.selectBestAgent(EnumUtil.AdType.InterImage);
    }

    public void prepareInterVideo() {
        this.selectBestAgent(EnumUtil.AdType.InterVideo);
    }

    public void prepareRewardVideo() {
        this.selectBestAgent(EnumUtil.AdType.RewardVideo);
    }

    public void loadSplash() {

        loadMap(this.splashAgents, EnumUtil.AdType.Splash);
    }

    /**
     * Returns silently when no ads activity is set, whereas the show and chain methods post to it
     * without checking.
     */
    public void loadOnUiThread(EnumMap<EnumUtil.AdType, List<AdAgent>> agentMap, EnumUtil.AdType adType, FrameLayout.LayoutParams layoutParams) {
        if (adsActivity == null) {
            return;
        }
        adsActivity.runOnUiThread(() -> AdManager.this.loadFirstAgent(agentMap, adType, layoutParams));
    }

    /**
     * Selection runs on the UI thread. When the pause switch is on, the pause screen is started
     * before the ad is shown.
     */
    public void showInterImage() {
        adsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                AdAgent agent = AdManager.this.selectBestAgent(EnumUtil.AdType.InterImage);
                if(agent == null){
                    return;
                }
                if(agent.isReady()){
                    AdManager.this.showPauseAd();
                    agent.showAd();
                }
            }
        });
    }

    public void showInterVideo() {
        adsActivity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                AdAgent agent = AdManager.this.selectBestAgent(EnumUtil.AdType.InterVideo);
                if(agent == null){
                    return;
                }
                if(agent.isReady()){
                    AdManager.this.showPauseAd();
                    agent.showAd();
                }
            }
        });
    }

    public void showRewardVideoAsync() {
        adsActivity.runOnUiThread(() -> AdManager.this.showRewardVideo());
    }

    /**
     * Clears the InitManager first-blood flag only when it is currently set.
     */
    public void clearFirstBlood() {
        if (InitManager.isFirstBlood()) {
            InitManager.lostFirstBlood();
        }
    }

    /**
     * Returns null when the factory cannot build an agent for the unit, after reporting the
     * failure through the unit.
     */
    public AdAgent createAgent(final AdUnitProp adUnitProp) {
        AdAgent agent = AdAgentFactory.create(adUnitProp);
        if (agent == null) {
            adUnitProp.onCreateFailed(logTag);
            return null;
        }
        agent.index = adUnitProp.index;
        // For example, a class named XAgent with unit index 3 and hash code 1234 gets the tag
        // "XAgent3|1234".
        agent.TAG = agent.getClass().getSimpleName() + adUnitProp.index + "|" + agent.hashCode();
        agent.mAdUnitProp = adUnitProp;
        agent.setAdsActivity(adsActivity);
        agent.setUnityActivity(unityActivity);
        // The agent's context is the ads activity, so initAgents sets that activity before
        // creating any agents.
        agent.mContext = adsActivity;
        // Both eCPM fields start at the configured unit value.
        agent.ECPM = adUnitProp.ecpm;
        agent.calECPM = adUnitProp.ecpm;
        // The loaded flag is ignored. Success and failure both continue the chain from this unit's
        // index within its ad type.
        agent.onLoadEnd = new Callback<Boolean>() {
            @Override
            public void invoke(Boolean loaded) {
                AdManager.this.loadNextOnUiThread(adUnitProp.index, adUnitProp.adType);
            }
        };
        return agent;
    }


    private void loadNextOnUiThread(int index, EnumUtil.AdType adType) {
        adsActivity.runOnUiThread(() -> AdManager.this.loadNext(index, adType));
    }

    public void showSplash() {
        this.showOnUiThread(this.splashAgents, EnumUtil.AdType.Splash);
    }

    /**
     * Waits on a new background thread, then restarts the load chain for the type from index 0 on
     * the UI thread.
     */
    public void scheduleRetry(final EnumUtil.AdType adType) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupt only prints the trace, and the chain still restarts right away.
                    Thread.sleep(5000L);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
                AdManager.this.loadNextOnUiThread(0, adType);
            }
        }).start();
    }

    /**
     * Does nothing unless the remote pause switch is on. Otherwise it opens the pause activity
     * over the current activity.
     */
    public void showPauseAd() {
        if(!ConfigManager.getInstance().getConfig().PAUSE_SWITCH){
            return;
        }
        Intent intent = new Intent(ActivityHelper.getCurrentActivity(), AdPauseActivity.class);
        ActivityHelper.getCurrentActivity().startActivity(intent);
        // Passing 0 for both animations makes the pause screen appear without a transition.
        ActivityHelper.getCurrentActivity().overridePendingTransition(0, 0);
    }

    public void decrementLoading(EnumUtil.AdType adType) {
        // A chain that ends without a matching increment leaves the counter at 0.
        if (loadingCounts[adType.ordinal()] > 0)
            this.loadingCounts[adType.ordinal()] = loadingCounts[adType.ordinal()] - 1;
    }

    /**
     * No upper bound here; selectBestAgent checks the cap before calling this.
     */
    public void incrementLoading(EnumUtil.AdType adType) {
        this.loadingCounts[adType.ordinal()]++;
    }

    /**
     * Reports a completed reward as true to the RewardVideo listener, if one is set.
     */
    public void onRewardComplete() {
        AdCallback2 listener = listeners.get(EnumUtil.AdType.RewardVideo);
        if(listener != null) {
            listener.onAdResult(true);
        }

    }

    public Activity getActivity() {
        return this.activity;
    }

    public FrameLayout getContainer() {
        return this.container;
    }

    /**
     * Stores the application context rather than the one passed in. It also empties configs, so a
     * later parseConfigs fallback yields an empty list.
     */
    public void initConfig(Context context, String appKey, String channel) {
        appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;
        this.configs = new ArrayList<>();
    }

    /**
     * Does nothing when the network app key is empty. Otherwise the remote unit ids are passed in
     * the order buildConfigs expects, with the ally banner as the secondary banner.
     */
    public void initWithRemoteConfig(String network){
        String NETWORK_APP_KEY = RemoteConfig.NAK;
        if(NETWORK_APP_KEY.isEmpty()){
            return;
        }
        String INTER_VIDEO = RemoteConfig.IVK;
        String REWARD_VIDEO = RemoteConfig.RVK;
        String BANNER = RemoteConfig.BK;
        String BANNER_ALLY = RemoteConfig.BSK;
        String SPLASH = RemoteConfig.SK;
        String NATIVE = RemoteConfig.NK;
        String INTER_IMAGE = RemoteConfig.IMK;
        String NATIVE_SPLASH = RemoteConfig.NKS;
        String INTER_IMAGE_SPLASH = RemoteConfig.IMKS;
        buildConfigs(network,NETWORK_APP_KEY, INTER_VIDEO, REWARD_VIDEO, BANNER, BANNER_ALLY, SPLASH, NATIVE, INTER_IMAGE,NATIVE_SPLASH,INTER_IMAGE_SPLASH);
    }

    // Empty unit ids are skipped; the splash and secondary banner units go to their own lists.
    public void buildConfigs(String network, String appKey, String interVideoKey, String rewardVideoKey, String bannerKey,String secondaryBannerKey,String splashKey, String nativeKey, String interImageKey,String nativeSplashKey, String interImageSplashKey) {
        this.configs = new ArrayList<>();
        if (!interVideoKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, interVideoKey, EnumUtil.AdType.InterVideo, EnumUtil.AdType.InterVideo));
        }
        if (!rewardVideoKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, rewardVideoKey, EnumUtil.AdType.RewardVideo, EnumUtil.AdType.RewardVideo));
        }
        if (!bannerKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, bannerKey, EnumUtil.AdType.Banner, EnumUtil.AdType.Banner));
          }
        if (!nativeKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, nativeKey, EnumUtil.AdType.Native, EnumUtil.AdType.Native));
        }
        if (!interImageKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, interImageKey, EnumUtil.AdType.InterImage, EnumUtil.AdType.InterImage));
        }
        if (!nativeSplashKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, nativeSplashKey, EnumUtil.AdType.NativeS, EnumUtil.AdType.NativeS));
        }
        if (!interImageSplashKey.equals("")) {
            this.configs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, interImageSplashKey, EnumUtil.AdType.InterImageS, EnumUtil.AdType.InterImageS));
        }
        this.bannerConfigs = new ArrayList<>();
        // The secondary banner unit has the Banner type but goes to bannerConfigs, so it lives in
        // the banner map rather than the main one.
        if (!secondaryBannerKey.equals("")) {
            this.bannerConfigs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, secondaryBannerKey, EnumUtil.AdType.Banner, EnumUtil.AdType.Banner));
        }
        this.splashConfigs = new ArrayList<>();
        if (!splashKey.equals("")) {
            this.splashConfigs.add(new AdUnitProp(1, 0, EnumUtil.NetWork.valueOf(network), appKey, splashKey, EnumUtil.AdType.Splash, EnumUtil.AdType.Splash));
        }
    }

    /**
     * Replaces the banner map with a fresh one, so earlier banner agents are dropped before
     * rebuilding from bannerConfigs.
     */
    public void initBanner(Activity activity) {
        this.bannerAgents = new EnumMap<>(EnumUtil.AdType.class);
        this.initAgents(activity, this.bannerAgents, this.bannerConfigs);
    }

    /**
     * Rebuilds the main map from configs. initWithConfigs does the same from a given list.
     */
    public void initMain(Activity activity) {
        this.agents = new EnumMap<>(EnumUtil.AdType.class);
        this.initAgents(activity, this.agents, this.configs);
    }

    /**
     * Parses the JSON, with its fallback to configs, and then rebuilds the main map from the
     * result.
     */
    public void initFromJson(Activity activity, String text) {
        this.initWithConfigs(activity, this.parseConfigs(text));
    }

    /**
     * This sets the static ads activity, which later runOnUiThread calls depend on. Any exception,
     * including a null list, is printed. The map may then be partly filled and initialized stays
     * unchanged.
     */
    public void initAgents(Activity activity,EnumMap<EnumUtil.AdType, List<AdAgent>> adAgentMap, List<AdUnitProp> list) {
        try {
            adsActivity = activity;
            int index = 0;
            while (index < list.size()) {

                AdUnitProp adUnitProp = list.get(index);
                List<AdAgent> adAgentList = adAgentMap.get(adUnitProp.adType);
                if (adAgentList == null) {
                    adAgentList = new ArrayList<>();
                    adAgentMap.put(adUnitProp.adType, adAgentList);
                }
                // The list is created before the agent, so a type whose agents all fail still maps
                // to an empty list. loadFirstAgent then logs an error for that type.
                AdAgent adAgent = this.createAgent(adUnitProp);

                if (adAgent != null) {
                    adAgent.init(adsActivity);
                    adAgentList.add(adAgent);
                }

                ++index;
            }

            for (Map.Entry<EnumUtil.AdType, List<AdAgent>> entry : adAgentMap.entrySet() ) {
                // Sorting relies on AdAgent's own ordering. Index 0 after sorting is the agent
                // used by loadFirstAgent, showFromMap and the selectBestAgent fallback.
                Collections.sort(entry.getValue());
            }
            // Set by any successful call, including the splash and banner ones, so it does not
            // show that the main map was built.
            this.initialized = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initWithConfigs(Activity activity, List<AdUnitProp> list) {
        this.agents = new EnumMap<>(EnumUtil.AdType.class);
        this.initAgents(activity,this.agents, list);
    }

    /**
     * Replaces the splash map and builds it from splashConfigs.
     */
    public void initSplash(Activity activity) {
        this.splashAgents = new EnumMap<>(EnumUtil.AdType.class);
        this.initAgents(activity,this.splashAgents, this.splashConfigs);
    }

}
