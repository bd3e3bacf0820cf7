// Stand-in for the Facebook SDK's Utility: runOnNonUiThread runs work on a background thread.
package com.facebook.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Utility {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static void runOnNonUiThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
