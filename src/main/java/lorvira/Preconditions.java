/*
 * Argument and state guards that throw. checkInitialized throws IllegalStateException until the ad
 * manager reports it is initialized, and checkNotNull throws IllegalArgumentException for a null
 * object.
 */
package lorvira;

import com.lorvira.adsdk.polysdk.AdManager;

final class Preconditions {
    static void checkInitialized() {
        if (!AdManager.getInstance().isInitialized()) {
            throw new IllegalStateException("Method called before the ads are initialized");
        }
    }

    static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
