// Stand-in for AndroidX Activity's ActivityResultCallback (renamed a_2).
package androidx.activity.result;

public interface a_2 {
    void b(Object result);
}
