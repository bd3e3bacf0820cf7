// Stand-in for AndroidX Lifecycle's MutableLiveData (renamed f0_2): d() reads, j() sets the value.
package androidx.lifecycle;

public class f0_2 {
    private volatile Object value;

    public Object d() {
        return value;
    }

    public void j(Object value) {
        this.value = value;
    }
}
