/* Stand-in for the ads web-view bridge's callback type (com.unity3d): handed to invoked methods. */
package com.unity3d.splash.services.core.webview.bridge;

public class WebViewCallback {
}
