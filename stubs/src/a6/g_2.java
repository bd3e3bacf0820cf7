// Stand-in for Firebase Datatransport's WorkScheduler (renamed a6.g_2): P schedules an upload of
// a context; there is no upload service here, so the scheduled contexts are kept.
package a6;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class g_2 {
    public final List<b5.i> scheduled = new CopyOnWriteArrayList<>();

    public void P(b5.i context, int attempt, boolean force) {
        scheduled.add(context);
    }
}
