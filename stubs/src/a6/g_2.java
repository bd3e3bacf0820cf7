// Stand-in for Firebase Datatransport's WorkScheduler (renamed a6.g_2): P schedules an upload of
// a context; there is no upload service here, so nothing is scheduled.
package a6;

public class g_2 {
    public void P(b5.i context, int attempt, boolean force) {
    }
}
