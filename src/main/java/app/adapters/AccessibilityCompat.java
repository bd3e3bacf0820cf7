/*
 * Two static helpers: one stores a boolean under EXTRA_IS_PERIODIC in a PersistableBundle; the
 * other makes the accessibility node info be visited after the given view.
 */
package app.adapters;

/** Static wrappers around job extras and accessibility calls. */
public abstract class AccessibilityCompat {
    @SuppressWarnings("deprecation")
    public static void putPeriodicFlag(android.os.PersistableBundle extras, boolean periodic) {
        extras.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }
    @SuppressWarnings("deprecation")
    public static void setTraversalAfter(android.view.View node, android.view.accessibility.AccessibilityNodeInfo info) {
        info.setTraversalAfter(node);
    }
}
