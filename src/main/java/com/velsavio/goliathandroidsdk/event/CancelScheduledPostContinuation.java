package com.velsavio.goliathandroidsdk.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import xb.j1_2;

/* compiled from: Queue.kt */
@hb.e_2(c = "com.velsavio.goliathandroidsdk.event.Queue$cancelScheduledPost$1", f = "Queue.kt", l = {}, m = "invokeSuspend")
public final class CancelScheduledPostContinuation extends hb.i implements Function2 {
    public final Queue queue;

    public CancelScheduledPostContinuation(Queue queue, fb.c_2 continuation) {
        super(2, continuation);
        this.queue = queue;
    }

    @Override
    @NotNull
    public final fb.c_2 create(Object obj, @NotNull fb.c_2 continuation) {
        // Each invocation gets a new instance bound to the same queue.
        return new CancelScheduledPostContinuation(this.queue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelScheduledPostContinuation) create(obj, (fb.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        gb.a_2 coroutineSingletons = gb.a_2.COROUTINE_SUSPENDED;
        l6.c_2.r0(obj);
        // Calls a(null) on the stored flush job, if one is stored, then clears the field. With no
        // job stored this does nothing and still returns Unit.
        j1_2 orError = this.queue.flushJob;
        if (orError != null) {
            orError.a(null);
            this.queue.flushJob = null;
        }
        return Unit.INSTANCE;
    }
}
