// Stand-in for Zendesk's renamed collection helpers: j copies a list into a read-only one (empty
// for null), x tells whether a collection is null or empty.
package common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    public static List j(List list) {
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
    }

    public static boolean x(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
