/*
 * Reads values from the app's own manifest meta-data through the PackageManager. A float reader, a
 * String reader and a deprecated writer share one lookup: they fetch the ApplicationInfo for the
 * current package with its meta-data bundle, then check the key. A missing context, key, package
 * or bundle never throws; each case falls back to a default or null.
 */
package com.lorvira.adsdk.polyutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public class MetaValueUtils {
    /**
     * Returns defaultValue when the context or key is null, the package is not found, or the key is
     * absent. A key that holds another type, such as a manifest integer, gives 0f instead of
     * defaultValue.
     */
    public static float getMetaValue(Context context, String metaKey, float defaultValue) {
        if (context == null || metaKey == null)
            return defaultValue;
        try {
            // GET_META_DATA is needed here, because without it ApplicationInfo.metaData is left
            // null and every lookup falls through to the default.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = null;
            if (appInfo != null) {
                meta = appInfo.metaData;
            }
            if (meta != null && meta.containsKey(metaKey))
                return meta.getFloat(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Only replaces a key that already exists, and only in the Bundle of the ApplicationInfo
     * fetched in this call, because the manifest itself cannot change at runtime.
     */
    @Deprecated
    public static void setMetaValue(Context context, String metaKey, String metaValue) {
        if (context == null || metaKey == null)
            return;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = null;
            if (appInfo != null) {
                meta = appInfo.metaData;
            }
            if (meta == null) {
                return;
            }

            if (meta.containsKey(metaKey)) {
                meta.putString(metaKey, metaValue);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bundle.getString returns null when the key holds a non-String value, such as a number
     * written in the manifest, so null can mean either an absent key or one of another type.
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null)
            return null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = null;
            if (appInfo != null) {
                meta = appInfo.metaData;
            }
            if (meta != null && meta.containsKey(metaKey))
                return meta.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
