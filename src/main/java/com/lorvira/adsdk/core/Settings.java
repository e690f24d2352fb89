/*
 * Holds settings as public fields that Gson fills by reflection, matching each field to the JSON
 * key in its @SerializedName. Gson builds the object through the implicit no-argument constructor,
 * so the initializers here act as defaults for any key missing from the JSON. @Keep stops code
 * shrinking from removing or renaming the class, which the reflection depends on. getAntiAddictLv
 * chooses between the two anti-addiction levels using a static InitManager flag.
 */
package com.lorvira.adsdk.core;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.EnumUtil;

@Keep
public class Settings {
    /**
     * For primitive fields, Gson skips a JSON null, so BAIDU_ENABLE and the other boolean, int,
     * long and float fields keep their initial values in that case.
     */
    @SerializedName("BAIDU_ENABLE")
    public boolean BAIDU_ENABLE = false;
    @SerializedName("BAIDU_INTER_COUNT")
    public int BAIDU_INTER_COUNT = 1000;
    @SerializedName("BANNER_REFRESH_TIME")
    public int BANNER_REFRESH_TIME = 60000;
    @SerializedName("BANNER_TOP")
    public boolean BANNER_TOP = false;
    /**
     * An explicit JSON null does replace String fields such as this one, so readers may get null
     * rather than the initial value.
     */
    @SerializedName("CHECK_DIALOG_CONTENT")
    public String CHECK_DIALOG_CONTENT = "";
    @SerializedName("COOL_DOWN")
    public int COOL_DOWN = 0;
    @SerializedName("CORE_MONO_AD_SHOW_COUNT")
    public int CORE_MONO_AD_SHOW_COUNT = 2;
    @SerializedName("CORE_MONO_ECPM")
    public int CORE_MONO_ECPM = 300;
    @SerializedName("CORE_MONO_LTV")
    public float CORE_MONO_LTV = 2.0f;
    @SerializedName("COUNT_DOWN")
    public int COUNT_DOWN = Integer.MAX_VALUE;
    @SerializedName("DESTORY_PERMANENT_PRIVACY_TIME")
    public int DESTORY_PERMANENT_PRIVACY_TIME = 60000;
    @SerializedName("DIALOG_CONTENT")
    public String DIALOG_CONTENT = "";
    @SerializedName("DIALOG_COUNT_SETTING")
    public int DIALOG_COUNT_SETTING = 3;
    @SerializedName("EXTRA_PACKAGE")
    public boolean EXTRA_PACKAGE = false;
    @SerializedName("EXTRA_PACKAGE_PKGNAME")
    public String EXTRA_PACKAGE_PKGNAME = "";
    @SerializedName("EXTRA_PACKAGE_URL")
    public String EXTRA_PACKAGE_URL = "";
    @SerializedName("FG_ACTIVE")
    public boolean FG_ACTIVE = true;
    @SerializedName("FG_ONTHER_ACTION_INTERIMAGE_COUNT")
    public int FG_ONTHER_ACTION_INTERIMAGE_COUNT = 10;
    @SerializedName("HIDE_ICON")
    public boolean HIDE_ICON = false;
    @SerializedName("IMMEDIATELY_ACTIVE")
    public boolean IMMEDIATELY_ACTIVE = true;
    @SerializedName("INSIDE_EXTRA_PACKAGE")
    public boolean INSIDE_EXTRA_PACKAGE = false;
    @SerializedName("INTERIMG_SHOW_ON_INTERCLOSE")
    public boolean INTERIMG_SHOW_ON_INTERCLOSE = false;
    @SerializedName("INTER_IMAGE_INTERVAL")
    public int INTER_IMAGE_INTERVAL = 2;
    @SerializedName("INTER_OR_NATIVE")
    public float INTER_OR_NATIVE = 1.0f;
    @SerializedName("IS_NEW_KA")
    public boolean IS_NEW_KA = false;
    @SerializedName("KA_CITY_ALWAYS_SAFE")
    public boolean KA_CITY_ALWAYS_SAFE = false;
    @SerializedName("NATIVE_NO_CLOSEBTN")
    public float NATIVE_NO_CLOSEBTN = 0.0f;
    @SerializedName("NEED_USER_ID")
    public boolean NEED_USER_ID = false;
    @SerializedName("PAUSE_SWITCH")
    public boolean PAUSE_SWITCH = false;
    @SerializedName("PAY_MODE")
    public boolean PAY_MODE = false;
    @SerializedName("PHONE_CHOOSE")
    public boolean PHONE_CHOOSE = true;
    @SerializedName("SKIP_DIALOG_COUNT")
    public int SKIP_DIALOG_COUNT = 1;
    @SerializedName("TEMP_VIP_DURATION")
    public int TEMP_VIP_DURATION = 240;
    @SerializedName("TENJIN_API_KEY")
    public String TENJIN_API_KEY = "";
    @SerializedName("TENJIN_STORE")
    public String TENJIN_STORE = "googleplay";
    @SerializedName("USE_MIME_CITY")
    public boolean USE_MIME_CITY = false;
    @SerializedName("WJ_ENABLE_TIME")
    public int WJ_ENABLE_TIME = 0;
    /**
     * This is the only long field; an int field given a JSON number outside the int range makes
     * Gson throw instead of truncating.
     */
    @SerializedName("WJ_SET_TRUE_TIME")
    public long WJ_SET_TRUE_TIME = 0;
    @SerializedName("AB_SETTING")
    public String AB_SETTING = "";
    /**
     * An unrecognized value or a JSON null leaves this enum field null after parsing.
     */
    @SerializedName("antiAddictLv")
    public EnumUtil.AntiAddictLv antiAddictLv = EnumUtil.AntiAddictLv.Low;
    @SerializedName("antiAddictPopUp")
    public boolean antiAddictPopUp = false;
    @SerializedName("isShowAd")
    public boolean isShowAd = true;
    @SerializedName("isShowBanner")
    public boolean isShowBanner = true;
    @SerializedName("isShowInterImage")
    public boolean isShowInterImage = true;
    @SerializedName("isShowInterVideo")
    public boolean isShowInterVideo = true;
    @SerializedName("isShowNative")
    public boolean isShowNative = true;
    @SerializedName("isShowRewardVideo")
    public boolean isShowRewardVideo = true;
    @SerializedName("safeAntiAddictLv")
    public EnumUtil.AntiAddictLv safeAntiAddictLv = EnumUtil.AntiAddictLv.Low;
    @SerializedName("strictPermissionVerify")
    public boolean strictPermissionVerify = true;
    @SerializedName("wjEnable")
    public boolean wjEnable = true;

    /**
     * Reads the static flag on every call, so changing InitManager.SAFE_CITY after parsing
     * switches which field is returned; the result may be null if parsing set the chosen field to
     * null.
     */
    public EnumUtil.AntiAddictLv getAntiAddictLv() {
        return InitManager.SAFE_CITY ? this.safeAntiAddictLv : this.antiAddictLv;
    }
}
