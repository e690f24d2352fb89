/*
 * AppLifecycle.onStart calls this on every registered callback.
 */
package lorvira;

public interface AdCallback {
    void onNativeBannerClose();
}
