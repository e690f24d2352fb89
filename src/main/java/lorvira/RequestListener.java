/*
 * Callbacks for a request that starts and for one that fails.
 */
package lorvira;

interface RequestListener {
  void onRequestStarted();

  void onRequestFailed();
}
