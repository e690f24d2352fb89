/*
 * Sets up the example host process when the application is created: it prepares the SDK's string
 * constants, initializes InitManager, loads the CONFIG text into it and then runs
 * AdSdkInitializer. ExampleRun and the lorvira tests start from this set-up.
 */
package com.lorvira.example;

import android.app.Application;

import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.StringConstant;

import lorvira.AdSdkInitializer;

/**
 * The host game's application: it initializes the SDK with the game's config text.
 */
public class ExampleApplication extends Application {
    /**
     * Each key maps to an object with a declared type and a value held as text, booleans included.
     * Host.config parses this text and puts entries over it, so changed keys must keep this shape.
     */
    public static final String CONFIG = "{"
            + "\"NETWORK\": {\"type\": \"String\", \"value\": \"topon\"},"
            + "\"PROJECT_NAME\": {\"type\": \"String\", \"value\": \"example\"},"
            + "\"PLATFORM\": {\"type\": \"String\", \"value\": \"googleplay\"},"
            + "\"um_app_channel\": {\"type\": \"String\", \"value\": \"gp\"},"
            + "\"TOPON_APP_KEY\": {\"type\": \"String\", \"value\": \"example-app-key\"},"
            + "\"NAK\": {\"type\": \"String\", \"value\": \"example-app-id\"},"
            + "\"IVK\": {\"type\": \"String\", \"value\": \"inter-video\"},"
            + "\"RVK\": {\"type\": \"String\", \"value\": \"reward-video\"},"
            + "\"BK\": {\"type\": \"String\", \"value\": \"banner\"},"
            + "\"SK\": {\"type\": \"String\", \"value\": \"splash\"},"
            + "\"NK\": {\"type\": \"String\", \"value\": \"native\"},"
            + "\"IMK\": {\"type\": \"String\", \"value\": \"inter-image\"},"
            + "\"HAS_SPLASH_AD\": {\"type\": \"boolean\", \"value\": \"true\"},"
            + "\"PRIVACY_URL\": {\"type\": \"String\", \"value\": \"https://example.com/privacy\"}"
            + "}";

    @Override
    public void onCreate() {
        super.onCreate();
        StringConstant.setValue();
        InitManager.init(this);
        // initData must come before AdSdkInitializer.initialize, because initialize reads the
        // loaded config. ConfigTest shows an IS_NEW_KA entry reaching InitSdk only after it was
        // loaded.
        InitManager.initData(this, CONFIG);
        AdSdkInitializer.initialize(this);
    }
}
