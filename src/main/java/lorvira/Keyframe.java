/*
 * Holds one keyframe: its start and end values with their frames, where endFrame may be null.
 */
package lorvira;

import androidx.annotation.Nullable;

public class Keyframe<T> {
  @Nullable public T startValue;
  @Nullable public T endValue;
  public float startFrame;
  @Nullable public Float endFrame;

  public Keyframe(@Nullable T startValue, @Nullable T endValue, float startFrame, @Nullable Float endFrame) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * A static value: the same at the start and the end.
   */
  public Keyframe(T value) {
    // Float.MIN_VALUE is the smallest positive float, not the most negative one, so this span
    // starts just above zero.
    this(value, value, Float.MIN_VALUE, Float.MAX_VALUE);
  }
}
