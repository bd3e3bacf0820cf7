// Stand-in for AndroidX RecyclerView's AsyncListDiffer under renamed members: update callback
// (a), config with the background executor (b.a), current list (e), its read-only view (f),
// generation (g); a() tells that the current list changed (no listeners here).
package androidx.recyclerview.widget;

import java.util.List;
import java.util.concurrent.Executor;

public class AsyncListDiffer {
    public final ListUpdateCallback a;
    public final Config b;
    public List e;
    public List f;
    public int g;

    public AsyncListDiffer(ListUpdateCallback callback, Executor backgroundExecutor) {
        a = callback;
        b = new Config(backgroundExecutor);
    }

    public void a() {
    }

    public static final class Config {
        public final Executor a;

        Config(Executor backgroundExecutor) {
            a = backgroundExecutor;
        }
    }
}
