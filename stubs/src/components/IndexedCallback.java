// Stand-in for a Firebase Components merged factory lambda (renamed): the factory a component is
// built with (kind 0 around a fixed value); nothing here runs it.
package components;

public final class IndexedCallback {
    public IndexedCallback(Object value, int kind) {
    }
}
