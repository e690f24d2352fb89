/*
 * Checks InvocationQueue. Invocations named by class and method are run by dispatchNext one at a
 * time, oldest first, and a failing one is logged and still counts as run. dispose removes the
 * queue from its id lookup and hands queued events to InvocationRegistry's result callback.
 */
package lorvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.splash.services.core.webview.bridge.WebViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvocationQueueTest {
    /**
     * Lives for the whole class, so it is cleared before being read.
     */
    static final List<Object> calls = new ArrayList<>();

    /**
     * Target looked up by class name and method name. The queue passes the enqueued arguments and
     * then the callback, so "a", 1 is recorded as "ax1" followed by the callback.
     */
    public static void show(String placement, Integer times, WebViewCallback callback) {
        calls.add(placement + "x" + times);
        calls.add(callback);
    }

    enum AdUnitEvent { SHOWN }

    @Test
    public void queuedInvocationsRunOldestFirst() {
        calls.clear();
        InvocationQueue queue = new InvocationQueue();
        WebViewCallback callback = new WebViewCallback();
        queue.enqueueInvocation(InvocationQueueTest.class.getName(), "show", new Object[]{"a", 1}, callback);
        queue.enqueueInvocation(InvocationQueueTest.class.getName(), "show", new Object[]{"b", 2}, callback);
        // Each dispatchNext runs one invocation and returns true; with nothing left it returns
        // false.
        assertTrue(queue.dispatchNext());
        assertEquals(List.of("ax1", callback), calls);
        assertTrue(queue.dispatchNext());
        assertEquals("bx2", calls.get(2));
        assertFalse(queue.dispatchNext());
    }

    @Test
    public void failingInvocationIsLoggedAndCountsAsRun() {
        InvocationQueue queue = new InvocationQueue();
        queue.enqueueInvocation(InvocationQueueTest.class.getName(), "missing", new Object[]{"a"}, new WebViewCallback());
        // The class has no method named "missing", yet dispatchNext still returns true and the
        // error is logged.
        assertTrue(queue.dispatchNext());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("Error handling invocation")));
    }

    @Test
    public void disposeLeavesItsIdAndHandsItsEventsOn() {
        List<String> results = new ArrayList<>();
        InvocationRegistry.getInstance().setResultCallback((event, text) -> results.add(event + " " + text));
        InvocationQueue queue = new InvocationQueue();
        assertSame(queue, InvocationQueue.getInstance(queue.getId()));
        // The event is queued, not sent, until dispose hands it on.
        queue.enqueueEvent(EventType.ADUNIT, AdUnitEvent.SHOWN, "unit", 2);
        queue.dispose();
        assertNull(InvocationQueue.getInstance(queue.getId()));
        // Queued events arrive as one QUEUE_EVENTS call whose text is a JSON array of [type,
        // event, args...] arrays.
        assertEquals(List.of("QUEUE_EVENTS [[\"ADUNIT\",\"SHOWN\",\"unit\",2]]"), results);
    }
}
