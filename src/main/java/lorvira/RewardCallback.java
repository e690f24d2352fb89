/*
 * Declares a public interface with no methods to implement.
 */
package lorvira;

public interface RewardCallback {
}
