/*
 * Adds two points component by component into a new PointF, leaving both inputs unchanged.
 */
package lorvira;

import android.graphics.PointF;

final class MiscUtils {
  static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }
}
