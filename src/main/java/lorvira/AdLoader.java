/*
 * Contract for a source that returns an ad and reports events to a listener.
 */
package lorvira;

public interface AdLoader {
    AdMedia getAd();

    void setAdListener(AdListener listener);
}
