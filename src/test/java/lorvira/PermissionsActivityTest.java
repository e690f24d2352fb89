/*
 * Drives PermissionsActivity from its first dialog. Agreeing goes on to the permission request
 * only after R.id.b has been clicked, and disagreeing twice closes the game. The system's answer
 * either ends the step, asks again after a rationale dialog, or offers settings or quitting.
 * @Before reopens the step in each fresh sandbox, and answers are fed through the activity's
 * result dispatch.
 */
package lorvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvira.adsdk.polyactivity.ExcuteInitActivity;
import com.lorvira.adsdk.polyactivity.PermissionsActivity;
import com.lorvira.adsdk.polysdk.InitManager;
import com.lorvira.example.ExampleApplication;
import com.lorvira.example.ExampleGameActivity;
import com.lorvira.ybsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(FreshSdkRunner.class)
@Config(application = ExampleApplication.class)
public class PermissionsActivityTest {
    private ExampleGameActivity game;
    private PermissionsActivity activity;

    @Before
    public void openThePermissionStep() {
        // With no splash, the first launch in a fresh sandbox leads straight to the permission
        // step.
        InitManager.HAS_SPLASH_AD = false;
        game = Host.startGame();
        Host.open(ExcuteInitActivity.class);
        activity = Host.open(PermissionsActivity.class);
    }

    private static AlertDialog dialog() {
        // The most recently shown dialog; each step of a test replaces it with the next one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the dialog shows a text view with exactly this text. */
    private static boolean shows(Dialog dialog, String text) {
        // Breadth-first walk over the dialog's whole view tree, matching the text exactly.
        java.util.Deque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return true;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return false;
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // idle(0) runs whatever the click left queued on the main looper, so the next dialog or
        // finish can be checked at once.
        Host.idle(0);
    }

    private void tickAndAgree() {
        AlertDialog privacy = dialog();
        // Clicks R.id.b first; agreeWithoutTheTickOnlyAsksForIt shows that agreeing without this
        // click only raises a toast.
        privacy.findViewById(R.id.b).performClick();
        click(privacy, AlertDialog.BUTTON_POSITIVE);
    }

    /** The system's answer to the request, delivered the way the system delivers it. */
    private void answer(int result) {
        // Every default permission gets the same result, e.g. all PERMISSION_DENIED.
        int[] results = new int[Host.DEFAULT_PERMISSIONS.length];
        java.util.Arrays.fill(results, result);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", Host.DEFAULT_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" key routes the result through the activity's
        // requestPermissions path, so onRequestPermissionsResult is reached the way the platform
        // reaches it.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 0, Activity.RESULT_OK, answer);
    }

    @Test
    public void agreeingToPrivacyAndGrantingEndsTheStep() {
        // First the dialog with the R.string.j text; after agreeing, the one with the R.string.d
        // text while the request is made.
        assertTrue(shows(dialog(), text(R.string.j)));
        tickAndAgree();
        assertTrue(shows(dialog(), text(R.string.d)));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(Host.DEFAULT_PERMISSIONS, request.requestedPermissions);

        // All granted: the step finishes with RESULT_CANCELED and sets permissions_end.
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(InitManager.permissions_end);
    }

    @Test
    public void agreeWithoutTheTickOnlyAsksForIt() {
        AlertDialog privacy = dialog();
        // Positive without the prior click: a toast with the R.string.a text, the dialog stays up
        // and no request is made.
        click(privacy, AlertDialog.BUTTON_POSITIVE);
        assertEquals(text(R.string.a), ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void agreementIsRememberedForTheNextStart() {
        tickAndAgree();
        // Starting the step again after agreeing goes straight to the R.string.d dialog, so the
        // agreement outlives the first screen.
        PermissionsActivity.start(activity, 0, Host.DEFAULT_PERMISSIONS);
        Host.open(PermissionsActivity.class);
        assertTrue(shows(dialog(), text(R.string.d)));
    }

    @Test
    public void linkWordsOpenThePolicy() {
        TextView agreement = dialog().findViewById(R.id.f);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span covers exactly the R.string.l text, and clicking it opens
        // PRIVACY_URL with ACTION_VIEW.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(text(R.string.l), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(agreement);
        Intent opened = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(InitManager.PRIVACY_URL, opened.getDataString());
    }

    @Test
    public void disagreeingTwiceClosesEveryScreenTheHostsIncluded() {
        // The first negative brings a confirmation with the R.string.n text; a second negative
        // finishes both the step and the game screen.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        AlertDialog confirm = dialog();
        assertTrue(shows(confirm, text(R.string.n)));
        click(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void agreeingInTheConfirmationGoesOnToTheRequest() {
        // Positive in the confirmation goes back to the normal path and requests the default list.
        click(dialog(), AlertDialog.BUTTON_NEGATIVE);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(shows(dialog(), text(R.string.d)));
        assertArrayEquals(Host.DEFAULT_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void deniedWithRationaleAsksAgainWhenItsDialogCloses() {
        tickAndAgree();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Only ACCESS_FINE_LOCATION shows a rationale; with all denied, that leads to the
        // R.string.e dialog, and dismissing it makes a new request while the step stays open.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog denied = dialog();
        assertTrue(shows(denied, text(R.string.e)));

        denied.dismiss();
        Host.idle(0);
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anInterruptedRequestIsNoGrant() {
        tickAndAgree();
        // An empty result, as from an interrupted request, neither ends the step nor sets
        // permissions_end.
        activity.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
        assertFalse(InitManager.permissions_end);
    }

    @Test
    public void deniedForGoodOffersQuitting() {
        tickAndAgree();
        // Denied with no rationale gives the R.string.f dialog; its negative finishes the step
        // with RESULT_FIRST_USER, and the game too.
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog settings = dialog();
        assertTrue(shows(settings, text(R.string.f)));
        click(settings, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
    }

    @Test
    public void comingBackFromSettingsTriesAgain() {
        tickAndAgree();
        answer(PackageManager.PERMISSION_DENIED);
        // Its positive opens the app's details settings; once permissions are granted there,
        // resuming the step finishes it with RESULT_CANCELED.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent opened = Host.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Host.DEFAULT_PERMISSIONS);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void backIsIgnored() {
        // A back press leaves the step open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
