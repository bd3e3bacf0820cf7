/*
 * Holds one awaited response: the success and error callbacks, an optional timeout, and mutable
 * slots for the timeout job and the answered and cancelled flags. isValid reports whether the
 * request can be tracked: it needs a timeout of at least one millisecond and at least one
 * callback.
 */
package com.velsavio.goliathandroidsdk.event.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.Job;

public final class PendingResponse {

    @Nullable
    public final Function2<String, Integer, Unit> onError;

    @Nullable
    public final Function1<GoliathResponse, Unit> onResponse;

    @Nullable
    public final Long timeoutMillis;

    @Nullable
    public Job timeoutJob;
    public boolean isResponded;
    public boolean isCancelled;

    public PendingResponse(@Nullable Function1<? super GoliathResponse, Unit> onResponse, @Nullable Function2<? super String, ? super Integer, Unit> onError, @Nullable Long timeoutMillis) {
        // The unchecked casts narrow the wildcard function types so the fields can be invoked with
        // exact argument types.
        this.onResponse = (Function1<GoliathResponse, Unit>) onResponse;
        this.onError = (Function2<String, Integer, Unit>) onError;
        this.timeoutMillis = timeoutMillis;
    }

    public final boolean isValid() {
        // Example: a timeout of 0 with both callbacks fails, while 500 with only onError passes. A
        // null timeout fails before any unboxing.
        return this.timeoutMillis != null && this.timeoutMillis >= 1 && (this.onResponse != null || this.onError != null);
    }

    public PendingResponse(Function1 onResponse, Function2 onError, Long timeoutMillis, int nulledArguments) {
        // Each set bit in nulledArguments nulls one argument: 1 for onResponse, 2 for onError, 4
        // for the timeout. For example, nulledArguments = 6 keeps only onResponse.
        this((nulledArguments & 1) != 0 ? null : onResponse, (nulledArguments & 2) != 0 ? null : onError, (nulledArguments & 4) != 0 ? null : timeoutMillis);
    }
}
