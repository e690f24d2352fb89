/*
 * No fields. AdSessionImpl only keeps a reference to an instance.
 */
package lorvira;

public final class AdSessionConfig {
}
