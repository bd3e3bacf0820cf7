// Stand-in for Firebase Datatransport's ClientMetrics (renamed e5.a_2): dropped-event counts by log
// source.
package e5;

import java.util.Map;

public final class a_2 {
    /** A static the store reads before building metrics; it is not used further. */
    public static int e;

    public a_2(Map droppedBySource) {
    }
}
