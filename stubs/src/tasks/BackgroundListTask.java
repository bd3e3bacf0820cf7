// Stand-in for the Facebook SDK's merged background lambda (renamed): kind 2 takes a value and a
// list; its body is not in the tree.
package tasks;

import java.util.List;

public final class BackgroundListTask implements Runnable {
    public BackgroundListTask(int kind, int value, List<?> items) {
    }

    @Override
    public void run() {
    }
}
