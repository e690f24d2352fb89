/*
 * Collects the runtime permissions named in the launching intent, sometimes after a
 * privacy-consent dialog, and finishes with a result for the caller. start() packs the permission
 * names into EXTRA_PERMISSIONS, and onCreate requires that extra. onCreate then shows the privacy
 * dialog if isPrivacyPending, or else the waiting dialog, which at once asks PermissionChecker
 * whether to request. The system's answer arrives in onRequestPermissionsResult. If all are
 * granted, the flow ends. Otherwise a denied dialog retries when dismissed, or a settings dialog
 * sends the user to the app details page, and onResume retries on return. The privacy flag lives
 * in shared preferences and is written false once the user accepts.
 */
package com.lorvira.adsdk.polyactivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.adsdk.polyutils.StringConstant;
import com.lorvira.core.AppMonitor;
import com.lorvira.ybsdk.R;

import lorvira.ActivityHelper;
import lorvira.AppFlow;
import lorvira.PermissionChecker;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * Used as the message of the exception thrown when the launching intent lacks the permission
     * extra.
     */
    private static String tag = "PermissionsActivity";

    /**
     * Set only by showWaitingDialog and dismissed when a permission result arrives; null until the
     * waiting dialog has been shown.
     */
    private AlertDialog progressDialog;
    private PermissionChecker permissionChecker;
    /**
     * Set when the user leaves for the system settings screen so onResume knows to ask again;
     * cleared after that retry.
     */
    private boolean returnedFromSettings;

    /**
     * Shared exit for the success path. It marks InitManager.permissions_end, finishes with
     * RESULT_CANCELED and starts the home flow. RESULT_CANCELED is the normal result here, while
     * RESULT_FIRST_USER marks a user who quit from the settings dialog.
     */
    private void finishPermissionFlow() {
        setResult(RESULT_CANCELED);
        InitManager.permissions_end = true;
        finish();
        AppFlow.launchHome();
    }

    /**
     * Retries pass false, so the checker decides without the forced first request that the waiting
     * dialog uses.
     */
    private void retryPermissions() {
        requestPermissionsIfNeeded(false);
    }

    /**
     * If the checker says no request is needed, the flow ends the same way as when every
     * permission is granted.
     */
    private void requestPermissionsIfNeeded(boolean forceFirstRequest) {
        String[] requestedPermissions = getRequestedPermissions();
        if (permissionChecker.shouldRequest(forceFirstRequest, requestedPermissions)) {
            askPermissions(requestedPermissions);
            return;
        }
        finishPermissionFlow();
    }

    /**
     * Turns the first occurrence of each key in origin into a blue link that opens the URL at the
     * same index. Keys that are not found are skipped, and urls must have at least as many entries
     * as keys. Example: origin "Read the Policy" with key "Policy" gives start 9 and end 15, which
     * spans the whole word.
     */
    private SpannableString buildClickableText(String origin, String[] keys, String[] urls) {
        // Empty text gets no spans.
        if (TextUtils.isEmpty(origin)) {
            return new SpannableString(origin);
        }
        SpannableString ss = new SpannableString(origin);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            int start = origin.indexOf(key);
            if (start < 0) continue;
            int end = key.length() + start;
            if (start >= origin.length()) break;
            if (end > origin.length()) {
                end = origin.length() - 1;
            }
            // Captures the loop index so the click handler, which runs later, opens its own URL.
            int finalI = i;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[finalI]));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.BLUE);
                    ds.clearShadowLayer();
                }//去除超链接默认的颜色以及下划线
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    /**
     * Reads back the array that start() stored; onCreate has already rejected intents without it.
     */
    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra(StringConstant.EXTRA_PERMISSIONS);
    }

    /**
     * An empty array comes from an interrupted request, so it counts as not granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            // A single denial fails the whole set.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when ActivityHelper reports privacy accepted and the stored permission
     * flag is still true. The flag is true by default when never written. Accepting the privacy
     * dialog writes false, so the dialog appears only until it is accepted.
     */
    private boolean isPrivacyPending() {
        if (!ActivityHelper.isPrivacyAccepted()) {
            return false;
        }
        return getSharedPreferences(StringConstant.privacy_config, MODE_PRIVATE).getBoolean(StringConstant.permission, true);
    }

    private void askPermissions(String... permissions) {
        // Request code 0 matches the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(PermissionsActivity.this, permissions, 0);
    }

    private void showWaitingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.g);
        builder.setCancelable(false);
        builder.setMessage(R.string.d);
        // Kept so onRequestPermissionsResult can dismiss it; it cannot be cancelled, so it stays
        // up until the result arrives.
        progressDialog = builder.show();
        progressDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);//progress dialog top
        // The request starts right after the dialog appears, with the first request forced.
        requestPermissionsIfNeeded(true);
    }

    private void showDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.g);
        builder.setMessage(R.string.e);
        // Any dismissal, including the negative button with its null listener, starts another
        // request round.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                retryPermissions();
            }
        });
        builder.setNegativeButton(R.string.c, null);
        builder.show();
    }

    private void showGoSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.g);
        builder.setMessage(R.string.f);
        builder.setCancelable(false);
        // Quitting returns RESULT_FIRST_USER to the caller and has AppMonitor finish activities.
        builder.setNegativeButton(R.string.b, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_FIRST_USER);
                finish();
                AppMonitor.getInstance().finishActivities();
            }
        });
        builder.setPositiveButton(R.string.o, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set after the settings screen starts; onResume reads it when the
                // user comes back.
                openAppSettings();
                returnedFromSettings = true;
            }
        });
        builder.show();
    }

    /**
     * Privacy consent dialog. It can't be cancelled, and its positive button handler is replaced
     * after show() so the dialog can refuse to close.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.j);
        final View view = getLayoutInflater().inflate(R.layout.d, null);
        TextView textTv = view.findViewById(R.id.e);
        textTv.setText(message);
        textTv.setTextColor(Color.BLACK);
        textTv.setPadding(40, 10, 40, 30);
        final ImageView tickIv = view.findViewById(R.id.b);
        // The tick image works as a checkbox through its selected state.
        tickIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tickIv.setSelected(!tickIv.isSelected());
            }
        });
        String text = getString(R.string.i);
        String policyLinkText = getString(R.string.l);
        // The first occurrence of the policy link text in the subtitle becomes a link to
        // InitManager.PRIVACY_URL.
        SpannableString ss = buildClickableText(text, new String[]{policyLinkText},
                new String[]{InitManager.PRIVACY_URL});
        TextView subTv = view.findViewById(R.id.f);
        subTv.setText(ss);
        subTv.setTextColor(Color.BLACK);
        subTv.setMovementMethod(LinkMovementMethod.getInstance());//让点击事务生效
        TextView titleTv = new TextView(this);
        titleTv.setText(getString(R.string.m));
        titleTv.setPadding(10, 30, 10, 10);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(20);
        titleTv.setTextColor(Color.BLACK);
        builder.setCustomTitle(titleTv)
                .setView(view);
        // Declining does not exit directly; it opens a second confirmation dialog.
        builder.setNegativeButton(R.string.k, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showExitConfirmDialog();
            }
        });
        // A placeholder so the button exists, because getButton returns it only once the dialog is
        // shown.
        builder.setPositiveButton(R.string.h, null);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // the positive button only closes the dialog once the box is ticked
        Button okBt = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okBt.setTextColor(Color.BLUE);
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tickIv.isSelected()) {
                    dialog.dismiss();
                    showWaitingDialog();
                    // Writing false makes isPrivacyPending return false on later launches; commit
                    // writes synchronously.
                    SharedPreferences.Editor editor = getSharedPreferences(StringConstant.privacy_config, MODE_PRIVATE).edit();
                    editor.putBoolean(StringConstant.permission, false);
                    editor.commit();
                } else {
                    Toast.makeText(PermissionsActivity.this, getString(R.string.a),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Last chance after declining privacy. The negative button finishes activities through
     * AppMonitor. The positive button accepts just as the privacy dialog's OK does, but without
     * needing the tick.
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.n);
        TextView textTv = new TextView(this);
        textTv.setText(message);
        textTv.setTextColor(Color.BLACK);
        textTv.setPadding(40, 10, 40, 30);
        textTv.setGravity(Gravity.CENTER);
        textTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextView titleTv = new TextView(this);
        titleTv.setText(R.string.g);
        titleTv.setPadding(10, 30, 10, 10);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(20);
        titleTv.setTextColor(Color.BLACK);
        builder.setCustomTitle(titleTv)
                .setView(textTv);
        builder.setNegativeButton(R.string.k, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMonitor.getInstance().finishActivities();
            }
        });
        builder.setPositiveButton(R.string.h, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitingDialog();
                SharedPreferences.Editor editor = getSharedPreferences(StringConstant.privacy_config, MODE_PRIVATE).edit();
                editor.putBoolean(StringConstant.permission, false);
                editor.commit();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }


    /**
     * Entry point for callers. The permission array is what getRequestedPermissions reads back,
     * and requestCode comes back in the caller's onActivityResult. overridePendingTransition(0, 0)
     * removes the opening animation.
     */
    public static void start(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(StringConstant.EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
        activity.overridePendingTransition(0, 0);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's details page in system settings, where permissions can be granted by
        // hand.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        super.setContentView(new View(this));
        // An intent without the permission extra crashes here, with tag as the message, before any
        // dialog is shown.
        if (getIntent() == null || !getIntent().hasExtra(StringConstant.EXTRA_PERMISSIONS)) {
            throw new RuntimeException(tag);
        }
        setContentView(R.layout.b);
        permissionChecker = new PermissionChecker(this);
        returnedFromSettings = false;
        if (isPrivacyPending()) {
            showPrivacyDialog();
        } else {
            showWaitingDialog();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The waiting dialog closes whatever the outcome.
        if (progressDialog != null) progressDialog.dismiss();
        // A result with any other request code is handled like a denial.
        if (requestCode == 0 && allGranted(grantResults)) {
            finishPermissionFlow();
        } else {
            // If the checker says a rationale should be shown, the denied dialog retries on
            // dismiss; otherwise the user must go to system settings or quit.
            if (permissionChecker.shouldShowRationale(permissions)) {
                showDeniedDialog();
            } else {
                showGoSettingsDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back press is ignored
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            // Retries once and clears the flag so later resumes don't repeat the request.
            retryPermissions();
            returnedFromSettings = false;
        }
    }
}
