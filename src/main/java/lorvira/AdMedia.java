/*
 * Final class with no fields or methods of its own.
 */
package lorvira;

public final class AdMedia {
}
