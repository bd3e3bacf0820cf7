// Stand-in for AndroidX Lifecycle's LiveData Observer (livedata-core, an AAR).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
