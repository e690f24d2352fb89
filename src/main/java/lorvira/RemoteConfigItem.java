package lorvira;

import androidx.annotation.Keep;

/**
 * One entry of the server's config: its type ("int", "float", "String" or "boolean") and its
 * value as text.
 */
@Keep
public class RemoteConfigItem {
    public String type;
    public String value;

    @Override
    public String toString() {
        return "RemoteConfigItem{type=" + type + ", value=" + value + "}";
    }
}
