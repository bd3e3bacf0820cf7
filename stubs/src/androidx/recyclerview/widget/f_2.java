// Stand-in for AndroidX RecyclerView's background diff task (renamed f_2): if no newer list was
// submitted meanwhile, replaces the old list with the new one as one removal and one insertion.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public final class f_2 implements Runnable {
    private final AsyncListDiffer differ;
    private final List oldList;
    private final List newList;
    private final int generation;

    public f_2(AsyncListDiffer differ, List oldList, List newList, int generation) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
    }

    @Override
    public void run() {
        if (differ.g != generation) {
            return;
        }
        differ.e = newList;
        differ.f = Collections.unmodifiableList(newList);
        differ.a.onRemoved(0, oldList.size());
        differ.a.onInserted(0, newList.size());
        differ.a();
    }
}
