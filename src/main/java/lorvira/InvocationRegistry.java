package lorvira;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Hands the events of each disposed invocation queue to the registered ResultCallback.
 */
public final class InvocationRegistry {
    private static InvocationRegistry instance;
    private ResultCallback resultCallback;

    public static synchronized InvocationRegistry getInstance() {
        if (instance == null) {
            instance = new InvocationRegistry();
        }
        return instance;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * The events go as one JSON array text, each event an array of its type, its id and its
     * parameters.
     */
    public void sendCallback(InvocationQueue queue) {
        if (resultCallback == null) {
            return;
        }
        JSONArray events = new JSONArray();
        ArrayList queued = queue.getEvents();
        if (queued != null) {
            for (Object entry : queued) {
                ArrayList event = (ArrayList) entry;
                JSONArray json = new JSONArray();
                json.put(((Enum) event.get(0)).name());
                json.put(((Enum) event.get(1)).name());
                for (Object parameter : (Object[]) event.get(2)) {
                    json.put(parameter);
                }
                events.put(json);
            }
        }
        resultCallback.onResult(Notifier.NotifyEvent.QUEUE_EVENTS, events.toString());
    }
}
