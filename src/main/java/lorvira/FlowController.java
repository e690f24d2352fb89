package lorvira;

/**
 * Tracks the permission step of the launch flow; ending it goes on to AppFlow.launchHome.
 */
public final class FlowController {
    private static boolean permissionStepRunning;

    static void startPermissionStep() {
        permissionStepRunning = true;
    }

    static void endPermissionStep() {
        permissionStepRunning = false;
    }

    public static void proceed() {
        if (permissionStepRunning) {
            AppFlow.launchHome();
        }
    }

    public static void complete(PermissionType type) {
        if (type == PermissionType.PermissionChecker) {
            proceed();
        }
    }
}
