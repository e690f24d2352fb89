/*
 * Abstracts Handler creation. LooperHandlerFactory returns a new Handler bound to its looper on
 * every create call.
 */
package lorvira;

import android.os.Handler;
import android.os.Looper;

interface HandlerFactory {
  Handler create();

  final class LooperHandlerFactory implements HandlerFactory {
    private final Looper looper;

    LooperHandlerFactory(Looper looper) {
      this.looper = looper;
    }

    @Override
    public Handler create() {
      return new Handler(looper);
    }
  }
}
