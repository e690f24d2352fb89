/* Stand-in for the ad network SDK (com.anythink): no network; a load fills any non-empty placement id. */
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
