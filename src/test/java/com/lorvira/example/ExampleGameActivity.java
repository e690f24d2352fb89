/*
 * Plays the host game's screen: on creation it sets an empty frame as content, reports itself to
 * SdkBootstrap, starts the SDK and the splash flow, and each later start reports itself again.
 */
package com.lorvira.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorvira.adsdk.polyactivity.SplashActivity;

import lorvira.AdSdkInitializer;
import lorvira.SdkBootstrap;

/**
 * The host game's screen: it starts the SDK and its launch flow.
 */
public class ExampleGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LaunchFlowTest finds the SDK's floating view as the content's second child, added after
        // this frame.
        setContentView(new FrameLayout(this));
        SdkBootstrap.onActivityStart(this);
        SdkBootstrap.initSdk(this);
        AdSdkInitializer.initSdk(false, SplashActivity.class, "example-af-key");
        SdkBootstrap.startSplash(this, "example");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkBootstrap.onActivityStart(this);
    }
}
