/*
 * Holds one shared mutable static int that starts at 1.
 */
package lorvira;

public final class ActivityState {
    public static int state = 1;
}
