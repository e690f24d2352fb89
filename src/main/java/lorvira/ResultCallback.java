/*
 * Callback with one method that receives a notify event and a text value.
 */
package lorvira;

public interface ResultCallback
{
    void onResult(Notifier.NotifyEvent notifyEvent, String text);
}
