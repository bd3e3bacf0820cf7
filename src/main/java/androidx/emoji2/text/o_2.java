package androidx.emoji2.text;

import org.ralnevo.lib.anr_watchdog.watchdog.ANRWatchdog;

/** This app's own lambdas that the shrinker merged and filed under this package, by kind. */
public final class o_2 implements Runnable {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Helper.ANR: holds the thread it runs on (the main thread) for twice the watchdog's
            // timeout, so that the watchdog sees a hang.
            try {
                Thread.sleep(2L * ANRWatchdog.getTimeout());
            } catch (InterruptedException ignored) {
            }
        }
    }
}
