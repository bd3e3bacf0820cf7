// Stand-in for an obfuscated thread factory of the shrunk app: numbered daemon threads.
package com.applovin.impl.communicator;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GoliathThreadFactory implements ThreadFactory {
    private final AtomicInteger counter;

    public GoliathThreadFactory(AtomicInteger counter) {
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "goliath-" + counter.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
