// Stand-in for AndroidX RecyclerView's ListUpdateCallback (the two members called).
package androidx.recyclerview.widget;

public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);
}
