/*
 * Final class with no members beyond its default constructor.
 */
package lorvira;

public final class AnimationResult {
}
