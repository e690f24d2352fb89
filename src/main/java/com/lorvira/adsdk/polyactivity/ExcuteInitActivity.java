/*
 * Runs once per process as a blank, untitled activity that boots the SDK and then passes control
 * either to the home flow or to AppFlow.launchFlow(1). onCreate checks a static flag, registers
 * this activity with ActivityHelper, calls InitManager.launcher() and picks the first-launch or
 * normal path from InitManager.isFirstBlood(). The two paths differ only in which splash flags
 * lead to AppFlow.launchHome. In every other case the activity finishes and flow 1 starts.
 */
package com.lorvira.adsdk.polyactivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvira.adsdk.polysdk.InitManager;

import lorvira.ActivityHelper;
import lorvira.AppFlow;
import lorvira.SdkBootstrap;

public class ExcuteInitActivity extends Activity {
    /**
     * Static, so it outlives single instances for the life of the process, and it is never set
     * back to true.
     */
    private static boolean firstInstance = true;

    private synchronized void closeActivity(){
        finish();
    }

    private void startFirstLaunch(){
        SdkBootstrap.initOnce((Application) ActivityHelper.getApplication());
        ActivityHelper.setCurrentActivity(ActivityHelper.getCurrentActivity());
        // On first launch either splash flag sends control to the home flow; with neither set, the
        // activity finishes and flow 1 starts.
        if (InitManager.HAS_SPLASH_AD||InitManager.HAS_FIRST_SPLASH_AD){
            AppFlow.launchHome();
        } else {
            closeActivity();
            AppFlow.launchFlow(1);
        }
    }

    private void startNormalLaunch(){
        SdkBootstrap.initOnce((Application) ActivityHelper.getApplication());
        ActivityHelper.setCurrentActivity(ActivityHelper.getCurrentActivity());
        // Unlike the first launch, only HAS_SPLASH_AD counts here.
        if (InitManager.HAS_SPLASH_AD){
            AppFlow.launchHome();
        } else {
            closeActivity();
            AppFlow.launchFlow(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(new View(this));
        // The flag is static, so only the first instance in the process does the work. Later
        // instances close at once.
        if (!firstInstance) {
            closeActivity();
            return;
        }

        firstInstance = false;
        ActivityHelper.registerActivity(this);
        InitManager.launcher();
        // The default result is RESULT_CANCELED, and onActivityResult may change it later.
        setResult(RESULT_CANCELED);
        if(InitManager.isFirstBlood()) {
            startFirstLaunch();
        } else {
            startNormalLaunch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 100 sets the result to RESULT_FIRST_USER. For 100 the result
        // stays RESULT_CANCELED from onCreate. The activity closes in both cases.
        if (requestCode!=100)setResult(RESULT_FIRST_USER);
        closeActivity();
    }
}
