// Stand-in for Firebase Analytics' background executor (renamed analytics.BackgroundExecutor in
// this app): a plain thread pool.
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor extends ThreadPoolExecutor {
    public BackgroundExecutor(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue) {
        super(core, max, keepAlive, unit, queue);
    }
}
