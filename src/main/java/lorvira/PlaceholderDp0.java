/*
 * Empty final class with no fields, methods or behaviour.
 */
package lorvira;

public final class PlaceholderDp0 {
}
