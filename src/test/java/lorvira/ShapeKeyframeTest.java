/*
 * These unit tests cover JSON parsing of shape paths and keyframes. ShapeDataParser turns vertex
 * and in/out tangent arrays into bezier curves scaled by a factor. KeyframeParser reads static and
 * animated values, warns on expressions and links consecutive keyframes. Each test feeds a small
 * JSON text through a JsonReader and checks the parsed fields.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShapeKeyframeTest {
    /**
     * Reads one number and multiplies it by the scale, so a value of 5 parsed with scale 2 gives
     * 10.
     */
    private static final ValueParser<Float> NUMBER = (reader, scale) -> (float) reader.nextDouble() * scale;
    /**
     * Collects the warnings that the expression test checks.
     */
    private final LottieLogger logger = new LottieLogger();

    private static JsonReader json(String text) {
        return new JsonReader(new StringReader(text));
    }

    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0f);
        assertEquals(y, point.y, 0f);
    }

    @Test
    public void closedPathGetsACurvePerVertexPairAndOneBack() throws IOException {
        // With scale 2 the vertices are (0,0), (20,0) and (20,20), and tangents are added to their
        // own vertex. Curve 0 gets cp1 (0,0)+(10,0)=(10,0) and cp2 (20,0)+(0,0). Curve 1 gets cp2
        // (20,20)+(-2,0)=(18,20). Because the path is closed, curve 2 runs from (20,20) back to
        // (0,0).
        ShapeData shape = ShapeDataParser.INSTANCE.parse(json("{\"c\": true, \"v\": [[0, 0], [10, 0], [10, 10]],"
                + " \"i\": [[0, 0], [0, 0], [-1, 0]], \"o\": [[5, 0], [0, 5], [0, 0]]}"), 2f);
        assertTrue(shape.closed);
        assertPoint(0, 0, shape.initialPoint);
        assertEquals(3, shape.curves.size());
        assertPoint(10, 0, shape.curves.get(0).controlPoint1);
        assertPoint(20, 0, shape.curves.get(0).controlPoint2);
        assertPoint(20, 0, shape.curves.get(0).vertex);
        assertPoint(18, 20, shape.curves.get(1).controlPoint2);
        assertPoint(20, 20, shape.curves.get(2).controlPoint1);
        assertPoint(0, 0, shape.curves.get(2).vertex);
    }

    @Test
    public void wrappedOpenPathSkipsUnknownNames() throws IOException {
        // The shape is wrapped in an array, and the unknown "nm" object is skipped. Two vertices
        // in an open path make one curve. END_DOCUMENT afterwards shows the closing bracket was
        // consumed.
        JsonReader reader = json("[{\"nm\": {\"a\": [1]}, \"v\": [[0, 0], [1, 1]], \"i\": [[0, 0], [0, 0]], \"o\": [[0, 0], [0, 0]]}]");
        ShapeData shape = ShapeDataParser.INSTANCE.parse(reader, 1f);
        assertFalse(shape.closed);
        assertEquals(1, shape.curves.size());
        assertEquals(JsonReader.JsonToken.END_DOCUMENT, reader.peek());
    }

    @Test
    public void pathWithoutTangentsIsRefusedAndAnEmptyOneHasNoCurves() throws IOException {
        try {
            // A path with no "o" array is rejected with IllegalArgumentException.
            ShapeDataParser.INSTANCE.parse(json("{\"v\": [[0, 0]], \"i\": [[0, 0]]}"), 1f);
            throw new AssertionError("accepted a path without out tangents");
        } catch (IllegalArgumentException expected) {
        }
        // With no vertices, the result is not closed even though "c" is true, and it has no
        // curves.
        ShapeData empty = ShapeDataParser.INSTANCE.parse(json("{\"c\": true, \"v\": [], \"i\": [], \"o\": []}"), 1f);
        assertFalse(empty.closed);
        assertTrue(empty.curves.isEmpty());
    }

    @Test
    public void staticValueIsOneKeyframe() throws IOException {
        // The unknown "x" is skipped. The static "k" of 5 with scale 2 gives one keyframe whose
        // start and end are both 10.
        List<Keyframe<Float>> keyframes = KeyframeParser.parseKeyframes(json("{\"x\": [1], \"k\": 5}"), logger, 2f, NUMBER, false);
        assertEquals(1, keyframes.size());
        assertEquals(10f, keyframes.get(0).startValue, 0f);
        assertEquals(10f, keyframes.get(0).endValue, 0f);
    }

    @Test
    public void animatedKeyframesAreLinkedAndAnIncompleteLastOneDropped() throws IOException {
        // The first keyframe takes its end frame 30 and end value 2 from the next keyframe's t and
        // s. The second keeps its own e of 3 and takes end frame 60. The last has no end value and
        // nothing after it, so it is dropped, leaving 2 keyframes.
        List<Keyframe<Float>> keyframes = KeyframeParser.parseKeyframes(json("{\"k\": [{\"t\": 0, \"s\": 1},"
                + " {\"t\": 30, \"s\": 2, \"e\": 3, \"i\": {}}, {\"t\": 60, \"s\": 4}]}"), logger, 1f, NUMBER, false);
        assertEquals(2, keyframes.size());
        assertEquals(30f, keyframes.get(0).endFrame, 0f);
        assertEquals(2f, keyframes.get(0).endValue, 0f);
        assertEquals(60f, keyframes.get(1).endFrame, 0f);
        assertEquals(3f, keyframes.get(1).endValue, 0f);
    }

    @Test
    public void expressionGivesAWarningAndNoKeyframes() throws IOException {
        // A bare string where a value belongs is treated as an expression: the result is an empty
        // list with one warning logged.
        assertTrue(KeyframeParser.parseKeyframes(json("\"time * 2\""), logger, 1f, NUMBER, false).isEmpty());
        assertEquals(List.of("Lottie doesn't support expressions."), logger.warnings);
    }

    @Test
    public void linkingAPathKeyframeBuildsItsPath() {
        // The path stays null until linkKeyframes pairs this keyframe with the following one at
        // (5,5).
        PathKeyframe first = new PathKeyframe(new Keyframe<>(new PointF(0, 0), null, 0f, null));
        assertNull(first.path);
        List<Keyframe<PointF>> keyframes = new ArrayList<>(List.of(first, new Keyframe<>(new PointF(5, 5))));
        KeyframeParser.linkKeyframes(keyframes);
        assertNotNull(first.path);
    }
}
