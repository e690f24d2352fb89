package lorvira;

import android.location.GnssStatus;

/**
 * Helpers for reading values from {@link GnssStatus}.
 */
public final class GnssStatusCompat {

  /**
   * Returns the carrier frequency, in Hz, of the given satellite.
   */
  public static float getCarrierFrequencyHz(GnssStatus gnssStatus, int satelliteIndex) {
    // Android takes an index into this status. The value is meaningful only when
    // hasCarrierFrequencyHz is true.
    return gnssStatus.getCarrierFrequencyHz(satelliteIndex);
  }
}
