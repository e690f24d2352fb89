/*
 * Declares an empty final class with no members or behavior.
 */
package lorvira;

public final class AdPlacement {}
