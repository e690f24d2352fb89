package lorvira;

/**
 * What a queued bridge event is about.
 */
public enum EventType {
    ADUNIT,
    VIDEOPLAYER,
    REQUEST,
    WEBVIEW
}
