package lorvira;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

/**
 * A keyframe of a position that moves along the straight path from its start to its end value.
 */
public class PathKeyframe extends Keyframe<PointF> {
  @Nullable Path path;

  public PathKeyframe(Keyframe<PointF> keyframe) {
    super(keyframe.startValue, keyframe.endValue, keyframe.startFrame, keyframe.endFrame);
    createPath();
  }

  public void createPath() {
    if (startValue == null || endValue == null || startValue.equals(endValue)) {
      path = null;
      return;
    }
    path = new Path();
    path.moveTo(startValue.x, startValue.y);
    path.lineTo(endValue.x, endValue.y);
  }
}
