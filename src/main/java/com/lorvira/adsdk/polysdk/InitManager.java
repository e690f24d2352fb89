/*
 * Keeps process-wide SDK state in static fields: ad, payment, layout and tracking settings that
 * configuration fills by reflection on field names, and user status flags and counters mirrored
 * into the SharedPreferences file named by StringConstant.CONFIG. init(context) stores mContext
 * and reloads the persisted values, so it has to run before any method that reads or writes
 * preferences. initData loads configuration text through ConfigLoader, fills RemoteConfig, then
 * copies matching entries into this class. Each shown ad passed to refreshMonoStatus updates the
 * lifetime counts, the highest eCPM and the accumulated value.
 */
package com.lorvira.adsdk.polysdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.anythink.core.api.ATSDK;
import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.adsdk.polyutils.StringConstant;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import lorvira.ActivityHelper;
import lorvira.AdReporter;
import lorvira.AdUnitProp;
import lorvira.ConfigLoader;
import lorvira.ConfigManager;
import lorvira.InitListener;
import lorvira.RemoteConfigItem;
import lorvira.VipDurationTracker;

@Keep
public class InitManager {
    public static InitListener initListener;

    public static String AQY_APPID = "";
    public static String AQY_CHANNELID = "";
    public static String OAID = "";
    public static boolean AQY_ENABLE = false;
    public static String AQY_OAID = "";
    public static Context mContext;
    public static String packageName = "";
    public static String versionName = "";

    public static String APP_SECRET;
    public static String PAY_APP_KEY;
    public static String FIRST_SPLASH_AD_KEY;
    public static String FIRST_SPLASH_APP_ID;
    public static String FIRST_SPLASH_TOPON_AD_KEY;
    public static String  FIRST_SPLASH_SOURCE_ID;
    public static String PRIVACY_URL = "";
    public static String USER_AGREEMENT_URL = "";
    public static boolean CORE_MONO_ACTIVE = false;
    public static boolean CUSTOM_DEEP_ACTIVE = false;

    public static String GB_APP_ID;
    public static String GB_PLAN_ID;
    public static String  GB_DEVICE_ID;
    public static long GB_AD_USER_API_LAST_TIME;

    public static String  TT_TRACK_APP_KEY ;
    public static String TOPON_APP_KEY;
    public static String REYUN_KEY;
    public static boolean HAS_FIRST_SPLASH_AD = false;
    public static boolean NEED_RUNAPP = false;
    public static String FIRST_SPLASH_NET_WORK ;
    public static String FIRST_SPLASH_AD_CONFIG = "";
    public static String BLEND_AD_SETTING;
    public static String OUT_SIDE = "";
    public static String IMEI = "";
    public static String ANDROIDID = "";
    public static double DOLLER_TO_RMB = 1.0;
    public static String PAY_CHANNEL = "";
    public static int KFBTN_START_SHOW = 1;
    public static float KF_BTN_SIZE = 120;
    public static float KF_BTN_POS_LEFT = 60;
    public static float KF_BTN_POS_TOP = 60;
    public static boolean KF_ICON_ENABLE = false;

    public static int PAYBTN_START_SHOW = 10;
    public static float PAY_BTN_SIZE = 120;
    public static float PAY_BTN_POS_LEFT = 30;
    public static float PAY_BTN_POS_TOP = 30;
    public static boolean PAY_ICON_ENABLE;

    public static boolean HAS_SPLASH_AD = false;
    public static boolean HAS_UNLOCK_SPLASH_AD = false;
    public static boolean HORIZIZONTAL_SPLASH;

    public static boolean HAS_FILTER_PERMISSION = false;
    public static boolean HAS_NATIVE_SPLASH = false;

    public static String um_message_secret ;
    public static String um_app_key;
    public static String um_app_channel;

    public static String mi_app_id;
    public static String mi_app_key;

    public static float BANNER_METRICS = 0f;
    public static boolean BANNER_LEFT_METRICS = true;

    public static String AB_SETTING = "";
    public static String PAY_APP_ID ;

    public static String PAY_OTHER_CHANNEL;

    public static String PAY_GOODS_PRODUCTId;

    public static int PRIVACY_BTN_POS_LEFT = 15;
    public static int PRIVACY_BTN_POS_TOP = 15;
    public static int PRIVACY_BTN_PIXEL = 80;

    public static int AGREEMENT_BTN_POS_LEFT = 15;
    public static int AGREEMENT_BTN_POS_TOP = 115;
    public static int AGREEMENT_BTN_PIXEL = 80;

    public static String TENJIN_API_KEY = "";
    public static float PT233_PERSONAL_AD;

    public static boolean SAFE_CITY ;
    public static String last_city;
    public static boolean haveGetCityMsg = false;

    public static float TOP_PADDING_NATIVE = 0.f;
    public static float BOTTOM_PADDING_NATIVE = 0.f;
    public static float LEFT_PADDING_NATIVE = 0.f;
    public static float RIGHT_PADDING_NATIVE = 0.f;
    public static float WIDTH_NATIVE = 0.35f;
    public static float HEIGHT_NATIVE = 0.5f;

    public static float T_BANNER_WIDTH = 0.5f;
    public static float T_BANNER_HEIGHT = 1f;

    public static String NETWORK;
    public static String PROJECT_NAME;
    public static String PLATFORM;

    public static boolean IS_MONITER_REGISTER = false;
    public static boolean IS_D_PACKAGE = true;
    public static boolean IS_SEND_RETENTION;
    public static boolean PUSH_ENABLE;
    public static boolean isRemoteConfig;
    public static boolean permissions_end;

    public static int setting_baidu_inter_count  = 0;
    public static int baidu_inter_show_count = 0;
    public static float native_no_close = 0;
    public static float MEISHU_TEST = 1;

    public static int fgOtherActionInterImageCount = 0;
    public static long wj_first_run = 0 ;


    public static boolean REWAEDAD_NEED_SHOWDIALOG = true;
    public static boolean isInitWaterfall = false;

    public static boolean is_baidu_fullad_click = false;

    public static int DIALOG_COUNT = 0; //每天弹窗的次数

    public static int SKIP_DIALOG_COUNT = 0;

    public static int apkDownloadStartTime = 30;

    /**
     * These private user flags are loaded in init and otherwise changed by the active, lost and
     * register methods, which update memory and preferences together; reflection in updateAdConfig
     * or initDataImp can also set them, but only in memory, so the next init restores the stored
     * values.
     */
    private static boolean IS_VIP_USER = false ;
    private static boolean IS_TEMP_VIP_USER = false ;
    private static boolean IS_PAY_USER = false ;
    private static boolean IS_REGISTER_USER = false ;
    private static boolean IS_DEEP_USER = false ;
    private static boolean IS_FIRST_BLOOD;

    private static int LIFE_INTER_COUNT = 0; //累计观看插屏广告次数（包括插页，插屏视频，打开全屏等统计）

    private static int TODAY_INTER_COUNT = 0; //当天观看插屏广告次数
    private static int LIFE_LAUNCHER_COUNT = 0; //累计进入app的次数
    private static int VIP_DURATION = 30;
    /**
     * Reread from preferences by getVipStartTime on every call; activeVIPUser writes only the
     * preference, so this field catches up on the next read.
     */
    private static long VIP_START_TIME ;
    private static String DATE ; //上次记录的日期

    private static int LIFE_MVP_AD_SHOW_COUNT = 0; //累计观看激励、插屏视频的次数
    /**
     * Persisted through saveDouble as a float, so after a restart the reloaded total carries only
     * float precision.
     */
    private static double LIFE_LTV =  0.0d; // 累计收益
    /**
     * Not persisted: starts at 0 in each process and only grows through refreshLifeHighEcpm.
     */
    private static double LIFE_HIGH_ECPM =  0.0d;

    public static boolean IS_NEED_TT_ANALYSIS = false;
    public static boolean IS_NEED_GB_ANALYSIS;



    /**
     * Reads every persisted value first, then checks VIP state, then handles the day change, so
     * both later steps see the stored values. Calling it again overwrites the in-memory values of
     * the loaded fields with what is stored.
     */
    public static void init(Context context){
        mContext = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);

        IS_TEMP_VIP_USER = sharedPreferences.getBoolean(StringConstant.KEY_TEMP_VIP_USER,false) ;
        IS_VIP_USER = sharedPreferences.getBoolean(StringConstant.KEY_VIP_USER,false) ;
        IS_PAY_USER = sharedPreferences.getBoolean(StringConstant.KEY_PAY_USER,false) ;
        IS_REGISTER_USER = sharedPreferences.getBoolean(StringConstant.KEY_REGISTER_USER,false) ;
        IS_DEEP_USER = sharedPreferences.getBoolean(StringConstant.KEY_DEEP_USER,false) ;
        // Defaults to true, unlike the other flags, so a user with no stored value counts as first
        // blood until lostFirstBlood is called.
        IS_FIRST_BLOOD = sharedPreferences.getBoolean(StringConstant.KEY_FIRST_BLOOD,true) ;

        DATE = sharedPreferences.getString(StringConstant.KEY_DATE,"") ;
        TODAY_INTER_COUNT = sharedPreferences.getInt(StringConstant.KEY_TODAY_INTER_COUNT,0) ;
        LIFE_INTER_COUNT = sharedPreferences.getInt(StringConstant.KEY_LIFE_INTER_COUNT,0) ;
        LIFE_LAUNCHER_COUNT = sharedPreferences.getInt(StringConstant.KEY_LIFE_LAUNCHER_COUNT,0) ;
        VIP_START_TIME = sharedPreferences.getLong(StringConstant.KEY_VIP_START_TIME,0) ;
        SAFE_CITY = sharedPreferences.getBoolean(StringConstant.KEY_IS_SAFE_CITY,false) ;

        DIALOG_COUNT = sharedPreferences.getInt(StringConstant.DIALOG_COUNT_KEY,0) ;
        SKIP_DIALOG_COUNT = sharedPreferences.getInt(StringConstant.SKIP_DIALOG_COUNT_KEY,0) ;

        wj_first_run = sharedPreferences.getLong(StringConstant.WJ_FIRST_RUN,0) ;

        LIFE_MVP_AD_SHOW_COUNT = sharedPreferences.getInt(StringConstant.KEY_LIFE_MVP_AD_SHOW_COUNT,0);

        // Stored as a float by saveDouble and widened back to double here.
        LIFE_LTV = sharedPreferences.getFloat(StringConstant.KEY_LIFE_LTV,0.0f);

        if(GB_AD_USER_API_LAST_TIME == 0){
            InitManager.saveGBAdUserAPILastTime();
        }

        // Only VIP users are handed to the tracker, and the start time it gets is reread from
        // preferences by getVipStartTime.
        if(isVIPUser()){
            checkVIPUser();
        }

        // Compares the stored day text with today's yyyy-MM-dd; on a first run nothing is stored,
        // the default never matches, and the counters reset. Only the date, today's interstitial
        // count and DIALOG_COUNT reset; SKIP_DIALOG_COUNT and the lifetime counters carry over.
        if(!DATE.equals(getDate())){ //上次记录的和当前时间不一致
            resetDate();
            resetInterCount();
            resetDialogCount(0);
        }
    }

    /**
     * Passes the stored VIP start time and the current time to VipDurationTracker, and passes the
     * same pair to trackTemp as well when the temporary VIP flag is set.
     */
    public static void checkVIPUser() {

        VipDurationTracker.track(getVipStartTime(),System.currentTimeMillis());

        if (IS_TEMP_VIP_USER) {
            VipDurationTracker.trackTemp(getVipStartTime(),System.currentTimeMillis());
            int vipDuration = ConfigManager.getInstance().getConfig().TEMP_VIP_DURATION;
        }
    }

    /**
     * True only when GB_PLAN_ID is non-null and non-empty; GB_PLAN_ID is a String field, so
     * updateAdConfig or initData can set it from config.
     */
    public static boolean isAdUser() {
        return GB_PLAN_ID != null && !GB_PLAN_ID.isEmpty();
    }

    public static boolean isVIPUser(){
        return IS_VIP_USER;
    }

    public static boolean isRegisterUser(){
        return IS_REGISTER_USER;
    }

    public static boolean isDeepUser(){
        return IS_DEEP_USER;
    }

    public static boolean isPayUser(){
        return IS_PAY_USER;
    }

    public static boolean isFirstBlood(){
        return IS_FIRST_BLOOD;
    }

    /**
     * launcher adds one per call, so the first call raises the count from 0 to 1 and this stays
     * true; after the second call the count is 2 and it returns false.
     */
    public static boolean isFirstLauncher(){
        return LIFE_LAUNCHER_COUNT < 2 ;
    }

    /**
     * Each call overwrites the stored start time with now, restarting the period later passed to
     * VipDurationTracker; VIP_START_TIME itself is refreshed only by getVipStartTime.
     */
    public static void activeVIPUser(){
        IS_VIP_USER = true;
        saveBool(StringConstant.KEY_VIP_USER,true);
        saveLong(StringConstant.KEY_VIP_START_TIME,System.currentTimeMillis());
    }

    public static void tempVIPUser(){
        IS_TEMP_VIP_USER = true;
        saveBool(StringConstant.KEY_TEMP_VIP_USER,true);
    }

    public static void loseTempVIPUser(){
        IS_TEMP_VIP_USER = false;
        saveBool(StringConstant.KEY_TEMP_VIP_USER,false);
    }

    /**
     * Clears only the permanent flag; the stored start time and the temporary flag stay as they
     * are.
     */
    public static void lostVIPUser(){
        IS_VIP_USER = false;
        saveBool(StringConstant.KEY_VIP_USER,false);
    }

    public static void registerUser(){
        IS_REGISTER_USER = true;
        saveBool(StringConstant.KEY_REGISTER_USER,true);
    }

    public static void lostFirstBlood(){
        IS_FIRST_BLOOD = false;
        saveBool(StringConstant.KEY_FIRST_BLOOD,false);
    }

    public static void activeDeepUser(){
        IS_DEEP_USER = true;
        saveBool(StringConstant.KEY_DEEP_USER,true);
    }

    public static void activePayUser(){
        IS_PAY_USER = true;
        saveBool(StringConstant.KEY_PAY_USER,true);
    }

    public static void resetDate(){
        DATE = getDate();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(StringConstant.KEY_DATE,DATE);
        editor.apply();
    }

    /**
     * Sets DIALOG_COUNT to any given value, not just zero, and persists it under DIALOG_COUNT_KEY.
     */
    public static void resetDialogCount(int count){
        DIALOG_COUNT = count;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(StringConstant.DIALOG_COUNT_KEY,count);
        editor.apply();
    }



    public static void resetInterCount(){
        TODAY_INTER_COUNT = 0;
        saveInt(StringConstant.KEY_TODAY_INTER_COUNT,TODAY_INTER_COUNT);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value.
     */
    public static void saveLong(String key, long value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key,value);
        editor.apply();
    }

    /**
     * Looks the key up as a public field of this class and stores that field's value with the same
     * text as the preference key. Example: saveLong("GB_AD_USER_API_LAST_TIME") writes that
     * field's current value under the key "GB_AD_USER_API_LAST_TIME". A missing or non-public
     * field is caught and printed; a field that is not a long makes the Long cast throw, and that
     * exception is not caught here.
     */
    public static void saveLong(String key){
        //key是初始静态变量的name 和 字符串的 key 相吻合   利用反射的机制来完整数据
        try {
            Field field = InitManager.class.getField(key);
            Object value = field.get(null);
            Long valueUse = (Long)value;
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key,valueUse);
            editor.apply();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static void saveInt(String key, int value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * SharedPreferences has no double type, so the value is narrowed to float; init reads it back
     * with getFloat.
     */
    private static void saveDouble(String key, double value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key,(float) value);
        editor.apply();
    }

    public static void saveString(String key, String value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    public static void saveBool(String key, boolean value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }



    public static void saveCityStatus(boolean safe){
        saveBool(StringConstant.KEY_IS_SAFE_CITY,safe);
    }

    public static void saveWjFirstRun(){
        wj_first_run = System.currentTimeMillis();
        saveLong(StringConstant.WJ_FIRST_RUN,wj_first_run);
    }

    /**
     * Increments and persists the launch count that isFirstLauncher tests.
     */
    public static void launcher(){
        LIFE_LAUNCHER_COUNT += 1;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(StringConstant.KEY_LIFE_LAUNCHER_COUNT,LIFE_LAUNCHER_COUNT);
        editor.apply();
    }

    public static void addInterCount(){
        TODAY_INTER_COUNT += 1;
        saveInt(StringConstant.KEY_TODAY_INTER_COUNT,TODAY_INTER_COUNT);
    }


    public static void addLifeInterCount(){
        LIFE_INTER_COUNT += 1;
        saveInt(StringConstant.KEY_LIFE_INTER_COUNT,LIFE_INTER_COUNT);
    }

    public static void addMVPADShowCount(){
        LIFE_MVP_AD_SHOW_COUNT += 1;
        saveInt(StringConstant.KEY_LIFE_MVP_AD_SHOW_COUNT,LIFE_MVP_AD_SHOW_COUNT);
    }

    /**
     * Adds to the running total and persists the whole sum after each call.
     */
    public static void addLifeLTV(double ltv){
        LIFE_LTV += ltv;
        saveDouble(StringConstant.KEY_LIFE_LTV,LIFE_LTV);
    }

    public static int getTodayInterCount(){
        return TODAY_INTER_COUNT;
    }

    public static int getLifeInterCount(){
        return LIFE_INTER_COUNT;
    }

    public static int getLifeMvpAdShowCount(){
        return LIFE_MVP_AD_SHOW_COUNT;
    }

    /**
     * Formats now as yyyy-MM-dd in the device's default time zone; init and resetDate compare and
     * store this text, so a time zone change can shift the day boundary. A new formatter is made
     * on each call, so no formatter is shared between threads.
     */
    public static String getDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    public static long  getVipStartTime(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        VIP_START_TIME = sharedPreferences.getLong(StringConstant.KEY_VIP_START_TIME,0);
        return VIP_START_TIME;
    }

    /**
     * commit writes synchronously and blocks the caller, unlike the apply used by the save
     * helpers; its success result is ignored.
     */
    public static void setChannel(String channel){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(StringConstant.channel_key,channel);
        editor.commit();
    }

    /**
     * Passes the game number joined with the text ActivityHelper.readString returns to ATSDK as
     * its channel; nothing is written to preferences here.
     */
    public static void setToponChannel(String gameNo){
        ATSDK.setChannel(gameNo + ActivityHelper.readString(ActivityHelper.getContext(),""));
    }

    public static void setUserID(String userID){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(StringConstant.user_id_key,userID);
        editor.commit();
    }

    public static void saveAdSetting(String adSetting){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(StringConstant.adsettingKey,adSetting);
        editor.commit();
    }

    public static String getAdLocalSetting(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        String setting = sharedPreferences.getString(StringConstant.adsettingKey,"");
        return setting;
    }

    /**
     * Returns "unknow" when no channel has been stored; getUserID tests for that exact text.
     */
    private static String getChannel(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        String channel = sharedPreferences.getString(StringConstant.channel_key,"unknow");
        return channel;
    }
    /**
     * A stored channel other than "unknow" wins over the stored user ID. Example: after
     * setChannel("abc") and setUserID("42") this returns "abc"; with no channel stored it returns
     * "42", and with neither it returns "unknow".
     */
    public static String getUserID(){
        //如果不是自然量  优先使用渠道商账户的userid
        if(!getChannel().equals("unknow")){
            return getChannel();
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StringConstant.CONFIG, Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString(StringConstant.user_id_key,"unknow");
        return userId;
    }

    /**
     * Each key is looked up as a declared field of this class, and failures are caught per key, so
     * one bad entry does not stop the rest. Only String, int and boolean fields are assigned, and
     * float or other types are left as they are. A boolean changes only on the exact text "true"
     * or "false". Private fields, such as the user flags, are set too, in memory only: this class
     * may write its own fields without setAccessible.
     */
    public static void updateAdConfig(Map<String,String> adConfig) {
        Field field = null;
        Iterator it = adConfig.keySet().iterator();
        while (it.hasNext()) {
            try {
                String temKey = (String) it.next();
                field = InitManager.class.getDeclaredField(temKey);
                if (field.getType().equals(String.class)) {
                    field.set(InitManager.class, adConfig.get(temKey));
                }else if(field.getType().equals(int.class)){
                    // A value such as "1.5" or " 3" makes parseInt throw, and so does a null
                    // value; the empty catch below swallows it and the field keeps its value.
                    field.setInt(InitManager.class, Integer.parseInt(adConfig.get(temKey)));
                }else if(field.getType().equals(boolean.class)){
                    if(adConfig.get(temKey).equals("true")){
                        field.set(InitManager.class, true);
                    }
                    if(adConfig.get(temKey).equals("false")){
                        field.set(InitManager.class, false);
                    }
                }
            }catch (Exception e){
            }
        }
    }


    /**
     * 初始化 InitManager 与 RemoteConfig 中所有可能改变的变量
     * @param context 上下文信息
     * @param configText  需要使用的api文本
     */
    public static void initData(Context context,String configText) {

        initDataImp(context, configText);
    }

    /**
     * ConfigLoader.load runs before both RemoteConfig.initData and the loop below, which read
     * ConfigLoader.getConfigMap, so the same map feeds both classes and a key naming a field in
     * each sets both.
     */
    private static void initDataImp(Context context,String configText) {


        ConfigLoader.load(context, configText);


        RemoteConfig.initData(); //需要依靠固定代码将数据注入到RemoteConfig的值

        Map<String,RemoteConfigItem> data = ConfigLoader.getConfigMap();

        Iterator<String> iterator = data.keySet().iterator();

        Field field = null;
        while (iterator.hasNext()){
            String key = iterator.next();


            try {
                // Keys without a matching field of this class throw NoSuchFieldException, which is
                // skipped silently, so entries meant only for RemoteConfig pass through.
                field = InitManager.class.getDeclaredField(key);

                RemoteConfigItem temp = data.get(key);
                // Type names are compared exactly, so "Int" or "double" matches no branch and
                // leaves the field unchanged. Only NoSuchFieldException and IllegalAccessException
                // are caught: a bad number or a type that does not fit the field throws out of
                // initData, and the remaining keys are not applied.
                if(temp.type.equals("int")){
                    field.setInt(InitManager.class,Integer.parseInt(temp.value));
                }

                if(temp.type.equals("float")){
                    // Unlike updateAdConfig, float items are handled here, which is the config
                    // path for the float size, position and padding fields.
                    field.setFloat(InitManager.class,Float.parseFloat(temp.value));
                }

                if(temp.type.equals("String")){
                    field.set(InitManager.class,temp.value);
                }

                if(temp.type.equals("boolean")){
                    if(temp.value.equals("true")){
                        field.set(InitManager.class,true);
                    }
                    if(temp.value.equals("false")){
                        field.set(InitManager.class,false);
                    }
                }

            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }




    public static void saveGBAdUserAPILastTime() {
    }

    public static int GB_AD_USER_POLLING_COUNT = 0;

    public static double getLifeLTV() {
        return LIFE_LTV;
    }

    public static double getLifeHighEcpm() {
        return LIFE_HIGH_ECPM;
    }


    /**
     * Keeps the larger of the new and stored eCPM, then reports on every call, even when the
     * maximum does not change.
     */
    public static void refreshLifeHighEcpm(double ecpm) {

        LIFE_HIGH_ECPM = Math.max(ecpm,LIFE_HIGH_ECPM);

        AdReporter.report();
    }

    /**
     * Counts the ad toward the lifetime MVP total only for interstitial video and rewarded video,
     * then feeds its eCPM into the highest-eCPM and lifetime-value totals.
     */
    public static void refreshMonoStatus(AdUnitProp adUnitProp) {

        EnumUtil.AdType adtype =  adUnitProp.adType;


        if(adtype == EnumUtil.AdType.InterVideo || adtype == EnumUtil.AdType.RewardVideo){
            addMVPADShowCount();
        }

        refreshLifeHighEcpm(adUnitProp.ecpm);

        // eCPM is value per thousand impressions, so one impression adds ecpm / 1000. Example:
        // ecpm 12.5 adds 0.0125 to LIFE_LTV.
        addLifeLTV(adUnitProp.ecpm / 1000.0);


    }
}
