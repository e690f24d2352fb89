/*
 * Shares one default AdConfig, created when AdConfigBuilder first loads.
 */
package lorvira;

final class AdConfig {
  static final class AdConfigBuilder {
    private static final AdConfig DEFAULT = new AdConfig();

    static AdConfig getDefault() {
      return DEFAULT;
    }
  }
}
