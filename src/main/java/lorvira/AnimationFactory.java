/*
 * Contract for building an animation result from a Lottie composition and settings; the result may
 * be null.
 */
package lorvira;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public interface AnimationFactory {

  @Nullable
  AnimationResult create(LottieComposition composition, AnimationSettings settings);

}
