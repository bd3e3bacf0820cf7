/*
 * Supplies coroutine dispatchers: the shared main and default dispatchers from kotlinx.coroutines,
 * plus a new single-thread scheduled executor wrapped as a dispatcher on each
 * createScheduledDispatcher call.
 */
package com.velsavio.goliathandroidsdk.coroutines;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public final @NotNull CoroutineDispatcher createScheduledDispatcher() {
        // A fresh counter goes to the thread factory on each call, so separate calls produce
        // separate pools that share no threads.
        AtomicInteger counter = new AtomicInteger();
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(
                1,
                new com.applovin.impl.communicator.GoliathThreadFactory(counter)
        );
        return ExecutorsKt.from(executor);
    }

    @Override
    public final @NotNull CoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }

    @Override
    public final @NotNull CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
