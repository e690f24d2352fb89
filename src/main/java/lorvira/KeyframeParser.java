/*
 * Reads the animated-value object from a JsonReader into a list of keyframes, then links
 * neighbours so that each keyframe ends where the next one starts. A string value is taken as an
 * expression: a warning is logged and an empty list is returned. An array that starts with a
 * number becomes one static keyframe, an array of objects gives one animated keyframe per object,
 * and any other value becomes one static keyframe. Names other than "k" are skipped.
 */
package lorvira;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser {

  static JsonReader.JsonReaderOptions KEY_OPTIONS = JsonReader.JsonReaderOptions.of("k");

  static <T> List<Keyframe<T>> parseKeyframes(
          JsonReader reader, LottieLogger logger, float scale, ValueParser<T> valueParser, boolean multiDimensional)
          throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    if (reader.peek() == JsonReader.JsonToken.STRING) {
      logger.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    reader.beginObject();
    while (reader.hasNext()) {
      // Index 0 is "k", the only name in KEY_OPTIONS, and any other name takes the default branch.
      switch (reader.selectName(KEY_OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            if (reader.peek() == JsonReader.JsonToken.NUMBER) {
              // For properties in which the static value is an array of numbers.
              keyframes.add(KeyframeValueParser.parse(reader, logger, scale, valueParser, false, multiDimensional));
            } else {
              while (reader.hasNext()) {
                keyframes.add(KeyframeValueParser.parse(reader, logger, scale, valueParser, true, multiDimensional));
              }
            }
            reader.endArray();
          } else {
            keyframes.add(KeyframeValueParser.parse(reader, logger, scale, valueParser, false, multiDimensional));
          }
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    linkKeyframes(keyframes);
    return keyframes;
  }

  public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
    // Set the end frame for each keyframe to be the start frame of the next.
    for (int i = 0, size = keyframes.size(); i < size - 1; i++) {
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      // Example: keyframes starting at frames 0, 10 and 25 get end frames 10 and 25, and the last
      // keeps its own end frame.
      keyframe.endFrame = nextKeyframe.startFrame;
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        keyframe.endValue = nextKeyframe.startValue;
        // A path keyframe builds its path once its end value has been filled in from the next
        // keyframe.
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }
    Keyframe<?> lastKeyframe = keyframes.get(keyframes.size() - 1);
    // Drop a trailing keyframe that lacks a start or end value.
    if (((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1)) {
      keyframes.remove(lastKeyframe);
    }
  }
}
