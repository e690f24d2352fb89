package lorvira;

public final class Notifier {
    public enum NotifyEvent {
        /** An invocation queue was disposed; the text holds the events it had queued. */
        QUEUE_EVENTS
    }
}
