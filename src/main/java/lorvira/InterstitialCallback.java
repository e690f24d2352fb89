/*
 * Interstitial callback interface; it declares no methods to implement.
 */
package lorvira;

public interface InterstitialCallback {
}
