// Stand-in for Firebase Datatransport's Uploader (renamed h5.f_2): its event store (i).
package h5;

public final class f_2 {
    public final Object i;

    public f_2(Object eventStore) {
        i = eventStore;
    }
}
