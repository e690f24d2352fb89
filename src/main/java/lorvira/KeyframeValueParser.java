package lorvira;

import java.io.IOException;

final class KeyframeValueParser {

  private static final JsonReader.JsonReaderOptions NAMES = JsonReader.JsonReaderOptions.of("t", "s", "e");

  /**
   * An animated keyframe is an object of its start frame "t", start value "s" and end value "e";
   * anything else is one static value.
   */
  static <T> Keyframe<T> parse(JsonReader reader, LottieLogger logger, float scale, ValueParser<T> valueParser,
      boolean animated, boolean multiDimensional) throws IOException {
    if (!animated) {
      return new Keyframe<>(valueParser.parse(reader, scale));
    }
    float startFrame = 0f;
    T startValue = null;
    T endValue = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = valueParser.parse(reader, scale);
          break;
        case 2:
          endValue = valueParser.parse(reader, scale);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Keyframe<>(startValue, endValue, startFrame, null);
  }
}
