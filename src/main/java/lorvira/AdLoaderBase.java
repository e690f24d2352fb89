/*
 * Holds shared loader state: feature switches that all start on, lifecycle flags, an optional
 * config and handler factory, and a static cached thread pool. The accessors fall back to defaults
 * when fields are unset, giving the default config or, on Android, a handler factory bound to the
 * main looper.
 */
package lorvira;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdLoaderBase {

  boolean cacheEnabled = true;
  boolean loggingEnabled = true;
  boolean retryEnabled = true;
  boolean analyticsEnabled = true;
  boolean networkEnabled = true;
  boolean paused;
  boolean started;
  boolean released;

  /**
   * Static fields are set when the class initializes, before any constructor runs, so every
   * instance starts on the same shared pool.
   */
  ExecutorService executorService = executor;

  AdConfig config;

  List<ItemListener> listeners;

  HandlerFactory handlerFactory;

  private static final ExecutorService executor = Executors.newCachedThreadPool();

  AdLoaderBase() {

  }

  AdConfig getConfig() {
    return config != null ? config : AdConfig.AdConfigBuilder.getDefault();
  }

  HandlerFactory getHandlerFactory() {
    if (handlerFactory != null) {
      return handlerFactory;
    }

    HandlerFactory factory = null;
    if (DeviceUtil.isAndroid()) {
      Looper looper = (Looper) mainLooper();
      if (looper != null) {
        factory = new HandlerFactory.LooperHandlerFactory(looper);
      }
    }

    // Null when not on Android or when no main looper is available; the factory is not stored, so
    // each call builds a new one.
    return factory;
  }

  // Returns the main looper, or null where it cannot be obtained.
  static Object mainLooper() {
    try {
      return Looper.getMainLooper();
    } catch (RuntimeException e) {
      return null;
    }
  }

}
