/*
 * Shows a full-screen splash with the app icon and label while a splash ad loads, then either
 * shows the ad or moves on to the home flow. onCreate hands the ad container and this activity to
 * ActivityHelper, loads the ad and starts a countdown that polls for a ready ad. closeSplash is
 * the exit used by each path that leaves the splash: it cancels the timer, finishes without
 * animation and starts the home flow. It is reached from the ad's onAdFinished callback, from the
 * timer when no ad is ready at the deadline, or from a resume after the activity was stopped.
 */
package com.lorvira.adsdk.polyactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.adsdk.polyutils.EnumUtil;
import com.lorvira.ybsdk.R;

import lorvira.ActivityHelper;
import lorvira.AdCallback2;
import lorvira.AppFlow;

public class SplashActivity extends Activity {

    /**
     * Set in onStop and never cleared, so any resume after the splash left the foreground closes
     * it.
     */
    private boolean stopped;

    private FrameLayout adContainer;

    /**
     * Null once cancelled; the null check lets cancelCountDown run more than once.
     */
    private CountDownTimer countDownTimer;

    private void closeSplash() {
        cancelCountDown();
        finish();
        AppFlow.launchHome();
    }

    /**
     * Only onAdFinished acts. Load, visibility, error and close callbacks are ignored, so an ad
     * that fails is handled by the timer.
     */
    private AdCallback2 createAdCallback() {
        return new AdCallback2() {
            @Override
            public void onAdFinished() {
                closeSplash();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdVisibilityChanged(boolean visible) {
            }

            @Override
            public void onAdError(String placementId, String message) {
            }

            @Override
            public void onAdClose() {
            }
        };
    }

    private void loadSplashAd(){
        ActivityHelper.loadAd(createAdCallback(), EnumUtil.AdType.Splash);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar
        setContentView(R.layout.e);
        adContainer = findViewById(R.id.g);
        ImageView appIconIv = findViewById(R.id.c);
        TextView appLabelTv = findViewById(R.id.d);
        appIconIv.setImageResource(getApplicationInfo().icon);
        appLabelTv.setText(getResources().getString(getApplicationInfo().labelRes));
        ActivityHelper.setAdContainer(adContainer);
        ActivityHelper.attachActivity(this);
        loadSplashAd();
        ActivityHelper.prepareAds();
        // 6000 ms in total with a tick every 300 ms gives about 20 checks for a ready ad.
        countDownTimer = new CountDownTimer(6000L, 300) {
            @Override
            public void onFinish() {
                cancelCountDown();
                // At the deadline, a missing ad sends the user home and a ready one is shown.
                if (!ActivityHelper.isAdReady()) {
                    closeSplash();//in case splash ad lost
                } else {
                    if (ActivityHelper.isAdReady()) {
                        ActivityHelper.showAd();
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (ActivityHelper.isAdReady()) {
                    cancelCountDown();
                    ActivityHelper.showAd();
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed while the splash is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;//avoid exit splash
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume, so a splash brought back from the background closes at
        // once.
        if (stopped) {
            closeSplash();//in case open from background
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;//flag for se the background resume
    }

}
