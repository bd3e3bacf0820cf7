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

    public PendingResponse(@Nullable Function1<? super GoliathResponse, Unit> function1, @Nullable Function2<? super String, ? super Integer, Unit> function2, @Nullable Long l) {
        this.onResponse = (Function1<GoliathResponse, Unit>) function1;
        this.onError = (Function2<String, Integer, Unit>) function2;
        this.timeoutMillis = l;
    }

    public final boolean isValid() {
        Long l = this.timeoutMillis;
        // Needs a timeout of at least 1 ms and at least one callback. A null or 0 timeout, or both
        // callbacks null, makes it invalid.
        return l != null && l.longValue() >= 1 && (this.onResponse != null || this.onError != null);
    }

    public PendingResponse(Function1 function1, Function2 function2, Long l, int i) {
        // Each set bit in i nulls one argument: 1 for onResponse, 2 for onError, 4 for the
        // timeout. For example, i = 6 keeps only function1.
        this((i & 1) != 0 ? null : function1, (i & 2) != 0 ? null : function2, (i & 4) != 0 ? null : l);
    }
}
