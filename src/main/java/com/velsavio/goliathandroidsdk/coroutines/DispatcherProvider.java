/*
 * Declares the three dispatcher sources, a new scheduled one and two shared ones, that callers
 * obtain instead of referencing them directly.
 */
package com.velsavio.goliathandroidsdk.coroutines;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    @NotNull
    public CoroutineDispatcher createScheduledDispatcher();

    @NotNull
    public CoroutineDispatcher getMainDispatcher();

    @NotNull
    CoroutineDispatcher getDefaultDispatcher();

}
