package lorvira;

import com.unity3d.splash.services.core.webview.bridge.WebViewCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a bridge method: the public static method of the named class that takes the params
 * followed by the callback.
 */
final class WebViewInvoker {
    static void invoke(String className, String methodName, Object[] params, WebViewCallback callback) throws Exception {
        Object[] args = new Object[params.length + 1];
        System.arraycopy(params, 0, args, 0, params.length);
        args[params.length] = callback;
        for (Method method : Class.forName(className).getMethods()) {
            if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.length) {
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
