// Stand-in for Firebase Datatransport's WorkInitializer (renamed q2.h_2): event store (d) and
// work scheduler (f).
package q2;

public final class h_2 {
    public final Object d;
    public final Object f;

    public h_2(Object eventStore, Object scheduler) {
        d = eventStore;
        f = scheduler;
    }
}
