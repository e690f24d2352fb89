/*
 * Shows a full-screen, untitled blocking screen whose only way out is a close view that appears
 * after a short delay. While open it is registered in ActivityHelper.pauseActivity, and the back
 * key is swallowed.
 */
package com.lorvira.adsdk.polysdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvira.ybsdk.R;

import lorvira.ActivityHelper;

public class AdPauseActivity extends Activity {

    /**
     * Follows the Unity activity's orientation; if that lookup throws, it reports portrait.
     */
    public boolean isLandscape() {
        boolean isLandscape = false;
        try {
            isLandscape = ActivityHelper.getUnityActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isLandscape;
    }

    @Override
    public void finish() {
        // Clears the shared reference before finishing so the helper does not keep a finished
        // activity.
        ActivityHelper.pauseActivity = null;
        super.finish();
        // Zero animations make the screen vanish without an exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so these run first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        setContentView(R.layout.a);

        ActivityHelper.pauseActivity = this;

        findViewById(R.id.a).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The close view starts hidden and is revealed when the 1400 ms timer finishes; ticks
        // every 500 ms do nothing.
        findViewById(R.id.a).setVisibility(View.INVISIBLE);

        new CountDownTimer(1400, 500) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    findViewById(R.id.a).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so only the close view can dismiss the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // do nothing
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
