/*
 * Final settings class that declares no fields or methods.
 */
package lorvira;

public final class AnimationSettings {
}
