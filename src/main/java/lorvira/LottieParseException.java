/*
 * IOException subtype that carries only a nullable parse-failure message.
 */
package lorvira;

import androidx.annotation.Nullable;

import java.io.IOException;

final class LottieParseException extends IOException {
  LottieParseException(@Nullable String message) {
    super(message);
  }
}
