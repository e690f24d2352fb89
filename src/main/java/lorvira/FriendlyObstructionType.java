package lorvira;

/**
 * Why a view over the ad does not count as hiding it.
 */
public enum FriendlyObstructionType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
