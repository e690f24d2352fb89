/*
 * Declares what a host adapter must provide: a permission request with messages, interstitial and
 * reward ad loading that reports back through callbacks, and a titled dialog.
 */
package lorvira;

import android.app.Activity;
import android.content.Context;

public interface AdAdapter {

  void requestPermissions(Context context, String[] permissions,  String[] message, PermissionCallback callback);
  void loadInterstitialAd(Context context, AdRequest adRequest, InterstitialCallback callback);
  void loadRewardAd(Context context, AdRequest adRequest, RewardCallback callback);
  void showDialog(Activity activity, String title, String msg);

}
