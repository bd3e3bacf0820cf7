/*
 * Implements, as a Kotlin suspend lambda, the body that cancels a Queue's pending flush job.
 * create builds a fresh instance bound to the same Queue, and invoke chains create into
 * invokeSuspend with Unit as the result. The only state it touches is the queue's flushJob field.
 */
package com.velsavio.goliathandroidsdk.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

/* compiled from: Queue.kt */
@DebugMetadata(c = "com.velsavio.goliathandroidsdk.event.Queue$cancelScheduledPost$1", f = "Queue.kt", l = {}, m = "invokeSuspend")
public final class CancelScheduledPostContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Queue queue;

    public CancelScheduledPostContinuation(Queue queue, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.queue = queue;
    }

    @Override
    @NotNull
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        // The incoming value is ignored, because the queue is the only thing the lambda carries.
        return new CancelScheduledPostContinuation(this.queue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CancelScheduledPostContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // If the resumed result holds a failure, its exception is rethrown here and the flush job
        // is left as it was.
        ResultKt.throwOnFailure(result);
        // Calls cancel(null) on the stored flush job, if one is stored, then clears the field. With no
        // job stored this does nothing and still returns Unit.
        Job flushJob = this.queue.flushJob;
        if (flushJob != null) {
            flushJob.cancel(null);
            this.queue.flushJob = null;
        }
        return Unit.INSTANCE;
    }
}
