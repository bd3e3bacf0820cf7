// Stand-in for AndroidX Lifecycle's Observer under its renamed name g0_2 (non-generic).
package androidx.lifecycle;

public interface g0_2 {
    void e(Object value);
}
