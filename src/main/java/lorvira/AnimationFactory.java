package lorvira;

import androidx.annotation.Nullable;

public interface AnimationFactory {

  /**
   * May return null, so callers must check before using the result.
   */
  @Nullable
  AnimationResult create(com.airbnb.lottie.a composition, AnimationSettings settings);

}
