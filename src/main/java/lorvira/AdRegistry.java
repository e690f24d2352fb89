/*
 * Declares an empty final class, carrying no state or logic.
 */
package lorvira;

public final class AdRegistry {}
