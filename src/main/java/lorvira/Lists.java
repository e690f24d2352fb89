/*
 * Builds read-only lists of strings.
 */
package lorvira;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {
    public static List<String> listOf(String... items) {
        return listOfArray(items);
    }

    public static List<String> listOfArray(String[] items) {
        // Cloning first keeps later changes to the caller's array out of the list.
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
