package com.velsavio.goliathandroidsdk.coroutines;

import org.jetbrains.annotations.NotNull;

import xb.a0_2;

public interface DispatcherProvider {
    /**
     * In DefaultDispatcherProvider each call builds a new executor, while the two getters return
     * shared instances.
     */
    @NotNull
    public a0_2 createScheduledDispatcher();

    @NotNull
    public a0_2 getMainDispatcher();

    @NotNull
    a0_2 getDefaultDispatcher();

}
