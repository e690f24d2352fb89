/*
 * True only for a null reference; no emptiness or equality check.
 */
package lorvira;

public final class NullCheckUtil {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
