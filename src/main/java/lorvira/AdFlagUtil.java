package lorvira;

/**
 * Whether a full-screen ad is on screen.
 */
public final class AdFlagUtil {
    public static boolean showing;

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
