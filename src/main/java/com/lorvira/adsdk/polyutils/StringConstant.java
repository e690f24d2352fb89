/*
 * Holds string keys as static fields that start out null and get their values only when setValue
 * runs, which copies each field's own name into it by reflection. Callers must run setValue before
 * reading any key; afterwards KEY_DATE, for example, holds "KEY_DATE".
 */
package com.lorvira.adsdk.polyutils;

import androidx.annotation.Keep;

import java.lang.reflect.Field;

import lorvira.DebugFlags;

@Keep
public class StringConstant {
    public static String privacy_config;
    public static String SKIP_DIALOG_COUNT_KEY;
    public static String DIALOG_COUNT_KEY;
    public static String HIDE_ICON_KEY;
    public static String WJ_FIRST_RUN;
    public static String KEY_REGISTER_USER;
    public static String KEY_DEEP_USER;
    public static String KEY_DATE;
    public static String KEY_LIFE_INTER_COUNT;
    public static String KEY_TODAY_INTER_COUNT;
    public static String KEY_VIP_USER;
    public static String KEY_TEMP_VIP_USER;
    public static String KEY_VIP_START_TIME;
    public static String KEY_LIFE_LTV;
    public static String KEY_LIFE_LAUNCHER_COUNT;
    public static String KEY_PAY_USER;
    public static String KEY_IS_SAFE_CITY;
    public static String KEY_LIFE_MVP_AD_SHOW_COUNT;
    public static String KEY_FIRST_BLOOD;
    public static String TEST_FIRST_BLOOD;
    public static String ABCONFIG;
    public static String CONFIG;
    public static String organic;
    public static String user_id_key;
    public static String is_tenjin_inited;
    public static String is_organic_user_key;
    public static String channel_key;
    public static String permission;
    public static String country;
    public static String adsetting;
    public static String base;
    public static String setting;
    public static String adsettingKey;
    public static String GROUP_ID;
    public static String EXTRA_PERMISSIONS;

    public StringConstant()
    {
    }

    // 通过反射把每个字段的值设为它自己的字段名
    public static void setValue()
    {
        String TAG = StringConstant.class.getSimpleName();
        // Every declared field must stay a static, non-final String. A final one only logs an error,
        // but another type makes set throw IllegalArgumentException, which is not caught here.
        Field[] fields = StringConstant.class.getDeclaredFields();

        // Each field is set on its own, so the unspecified order of getDeclaredFields does not
        // change the result.
        for (Field field : fields)
        {
            try
            {
                // For a static field the object argument of set is ignored, so passing the Class
                // object works the same as passing null.
                field.set(StringConstant.class, field.getName());
                DebugFlags.log(TAG, field.getName());
            } catch (IllegalAccessException e)
            {
                // Only the tag is logged, and the loop goes on with the next field.
                DebugFlags.logError(TAG);
                e.printStackTrace();
            }
        }

    }
}
