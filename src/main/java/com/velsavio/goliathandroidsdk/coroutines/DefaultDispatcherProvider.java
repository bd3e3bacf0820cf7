package com.velsavio.goliathandroidsdk.coroutines;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import xb.a0_2;
import xb.c1_2;
import xb.p0_2;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public final @NotNull a0_2 createScheduledDispatcher() {
        // The counter is handed to the thread factory of this executor only.
        AtomicInteger counter = new AtomicInteger();
        // Each call creates a new single-thread scheduled pool, so every dispatcher returned here
        // has its own executor.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(
                1,
                new com.applovin.impl.communicator.a_2(counter)
        );
        return new c1_2(executor);
    }

    @Override
    public final @NotNull a0_2 getMainDispatcher() {
        // Returns the same shared instance on every call.
        return p0_2.a;
    }

    @Override
    public final @NotNull a0_2 getDefaultDispatcher() {
        return p0_2.b;
    }
}
