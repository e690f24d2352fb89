/*
 * Parses a shape object with keys c, v, i and o into ShapeData: the closed flag, the vertices, and
 * the in and out tangents, each point list scaled through jsonToPoints. Tangents are offsets from
 * their vertex, so each control point is a vertex plus its tangent. The first vertex becomes the
 * start point and each later vertex adds one cubic segment. A closed shape gets one more segment
 * back to the first vertex.
 */
package lorvira;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData> {
  /**
   * Stateless singleton, and the private constructor means INSTANCE is the only instance.
   */
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  private ShapeDataParser() {}

  private static final JsonReader.JsonReaderOptions NAMES =
      JsonReader.JsonReaderOptions.of("c", "v", "i", "o");

  @Override
  public ShapeData parse(JsonReader reader, float scale) throws IOException {
    // The points data may be wrapped in an array.
    if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
    }
    reader.beginObject();
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = JsonUtils.jsonToPoints(reader, scale);
          break;
        case 2:
          inTangents = JsonUtils.jsonToPoints(reader, scale);
          break;
        case 3:
          outTangents = JsonUtils.jsonToPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Close the wrapping array, if there was one.
    if (reader.peek() == JsonReader.JsonToken.END_ARRAY) {
      reader.endArray();
    }
    // All three point lists are required, and a missing one throws instead of building a partial
    // shape.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }
    if (pointsArray.isEmpty()) {
      // An empty vertex list gives an open shape at the origin with no segments.
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }
    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> pointList = new ArrayList<>(length);
    // Example: vertices A, B and C give segment A to B with controls A+out[0] and B+in[1], then B
    // to C. When closed, C to A follows with C+out[2] and A+in[0].
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF prevPoint = pointsArray.get(i - 1);
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      PointF vertex1 = MiscUtils.addPoints(prevPoint, cp1);
      PointF vertex2 = MiscUtils.addPoints(point, cp2);
      pointList.add(new CubicCurveData(vertex1, vertex2, point));
    }
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF prevPoint = pointsArray.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF vertex1 = MiscUtils.addPoints(prevPoint, cp1);
      PointF vertex2 = MiscUtils.addPoints(point, cp2);
      pointList.add(new CubicCurveData(vertex1, vertex2, point));
    }
    return new ShapeData(vertex, closed, pointList);
  }
}
