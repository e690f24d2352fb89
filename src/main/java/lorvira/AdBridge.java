/*
 * Declares an empty final class that has no fields or methods.
 */
package lorvira;

public final class AdBridge {}
