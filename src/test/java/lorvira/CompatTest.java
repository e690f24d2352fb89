/*
 * Checks two small helpers: GnssStatusCompat reading a satellite's carrier frequency by index, and
 * ApplovinCollections turning a key lookup into a collection.
 */
package lorvira;

import static org.junit.Assert.assertEquals;

import android.location.GnssStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void carrierFrequencyIsThatOfTheSatelliteAtTheIndex() {
        // Two satellites with different frequencies, so index 1 must give 1176.45e6 Hz, not the
        // first satellite's 1575.42e6.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 45f, 90f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 28f, 30f, 180f, true, true, true, true, 1176.45e6f, false, 0f)
                .build();
        assertEquals(1176.45e6f, GnssStatusCompat.getCarrierFrequencyHz(status, 1), 0f);
    }

    @Test
    public void multimapValuesForAKey() {
        Map<Object, List<String>> values = Map.of("k", List.of("a", "b"));
        // The lookup is passed as a function, here Map.get, and the result must equal the list
        // stored under the key.
        assertEquals(List.of("a", "b"), ApplovinCollections.toCollection(values::get, "k"));
    }
}
