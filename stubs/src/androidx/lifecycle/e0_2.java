// Stand-in for AndroidX Lifecycle's MediatorLiveData (renamed e0_2), a LiveData with a mode flag.
package androidx.lifecycle;

public class e0_2 extends f0_2 {
    public e0_2(int mode) {
    }
}
