// Stand-in for a Firebase Components merged factory lambda (renamed): kind 0 hands out the value
// it was built with.
package components;

public final class IndexedCallback {
    public final Object value;
    public final int kind;

    public IndexedCallback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
