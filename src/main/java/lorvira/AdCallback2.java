package lorvira;

/**
 * The host's listener for one ad type. What every host must handle is abstract; the rest is
 * optional.
 */
public abstract class AdCallback2 {
    public abstract void onAdFinished();

    public abstract void onAdLoaded();

    public abstract void onAdVisibilityChanged(boolean visible);

    public abstract void onAdError(String placementId, String message);

    public abstract void onAdClose();

    public void onAdClosed(boolean closed) {
    }

    public void onAdResult(boolean rewarded) {
    }
}
