package lorvira;

/**
 * Counts the video ads closed in this process: all of them, and the rewarded ones.
 */
public final class RewardVideoUtil {
    public static int videoClosedCount;
    public static int rewardVideoClosedCount;

    public static void onVideoClosed() {
        videoClosedCount++;
    }

    public static void onRewardVideoClosed() {
        rewardVideoClosedCount++;
    }
}
