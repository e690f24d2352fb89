package lorvira;

/**
 * Native ads are disabled while one is on screen.
 */
public final class NativeAdUtil {
    public static boolean enabled = true;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
