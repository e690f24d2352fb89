package lorvira;

/**
 * Whether a full-screen ad is on screen, and when a video ad last closed.
 */
public final class AdStateUtil {
    public static boolean showing;
    public static long lastVideoClosedTime;

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }

    public static void onVideoClosed() {
        lastVideoClosedTime = System.currentTimeMillis();
    }
}
