/*
 * Weak reference to a View that does not keep the view alive.
 */
package lorvira;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View>
{
    public ViewRef(View v)
    {
        super(v);
    }
}
