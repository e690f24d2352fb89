/*
 * Queues bridge method calls and events on each instance, and keeps every instance findable by an
 * integer id in a shared static map. The constructor registers the instance, getInstance looks it
 * up, and dispose removes it and passes the queue to the registry through sendCallback. Calls are
 * stored as four-element lists of interface name, method name, parameters and callback, and
 * dispatchNext runs them oldest first, one per call. Events are stored as three-element lists and
 * read back through getEvents.
 */
package lorvira;

import com.unity3d.splash.services.core.webview.bridge.WebViewCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class InvocationQueue {
    private ArrayList pendingCalls;
    private ArrayList pendingEvents;
    private int id;
    /**
     * Shared counter, so each instance gets a distinct id, starting at 0.
     */
    private static AtomicInteger nextId = new AtomicInteger(0);
    /**
     * Created lazily on first construction. The constructor and dispose lock on the class object,
     * and getInstance is static synchronized, so every access to the map takes the same lock.
     */
    private static Map instances;

    public InvocationQueue() {
        id = nextId.getAndIncrement();
        synchronized (InvocationQueue.class) {
            if (instances == null) {
                instances = new HashMap();
            }
            instances.put(id, this);
        }
    }

    public static synchronized InvocationQueue getInstance(int id) {
        if (instances != null && instances.containsKey(id)) {
            return (InvocationQueue) instances.get(id);
        }

        return null;
    }

    public void enqueueInvocation(String interfaceName, String methodName, Object[] params, WebViewCallback callback) {
        if (pendingCalls == null) {
            pendingCalls = new ArrayList<>();
        }

        ArrayList invocation = new ArrayList();
        invocation.add(interfaceName);
        invocation.add(methodName);
        invocation.add(params);
        invocation.add(callback);

        pendingCalls.add(invocation);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null until the first event is enqueued.
     */
    public ArrayList getEvents() {
        return pendingEvents;
    }

    /**
     * Removes and runs the oldest call. An exception from invoke is logged and swallowed and true
     * is still returned, so looping until false drains every queued call.
     */
    public boolean dispatchNext() {
        if (pendingCalls != null && pendingCalls.size() > 0) {
            ArrayList invocation = (ArrayList) pendingCalls.remove(0);
            String interfaceName = (String) invocation.get(0);
            String methodName = (String) invocation.get(1);
            Object[] params = (Object[]) invocation.get(2);
            WebViewCallback callback = (WebViewCallback) invocation.get(3);

            try {
                WebViewInvoker.invoke(interfaceName, methodName, params, callback);
            } catch (Exception e) {
                DebugLog.exception(String.format("Error handling invocation %s.%s(%s)", interfaceName, methodName, Arrays.toString(params)), e);
            }

            return true;
        } else {
            return false;
        }
    }

    public void dispose()
    {
        synchronized (InvocationQueue.class) {
            instances.remove(getId());
        }
        InvocationRegistry.getInstance().sendCallback(this);
    }

    public void enqueueEvent(EventType eventType, Enum eventId, Object... parameters) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList();
        }

        ArrayList eventEntry = new ArrayList();
        eventEntry.add(eventType);
        eventEntry.add(eventId);
        eventEntry.add(parameters);

        pendingEvents.add(eventEntry);
    }
}
