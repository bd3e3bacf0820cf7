package org.ralnevo.lib.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Blocks the calling thread until a callback finishes on the main looper. The single static latch
 * slot holds the latest waiter's latch, which abort releases.
 */
public class UIWithResultDeadlock<T>
{
	//
	// Members
	//
	public final CallWithResult callback;
	/**
	 * Raised by the beforeOnPause, beforeOnStop and beforeOnDestroy hooks and cleared by the
	 * matching lifecycle calls; while raised, waits return the current result at once.
	 */
	public static final Boolean[] ignore = {false};
	public static final CountDownLatch[] latches = new CountDownLatch[1];
	public static boolean aborted = false;
	public static boolean running = false;
	public Object result = null;

	//
	// Constructor(s)
	//
	public UIWithResultDeadlock(CallWithResult callback)
	{
		this.callback = callback;
	}

	//
	// Methods
	//
	public static void abort() {
		synchronized(latches)
		{
			// If latch hasn't been created, or if the callback already started; get out
			if (latches[0] == null || running == true || latches[0].getCount() == 0)
			{
				return;
			}

			aborted = true;
			// Count down until the waiting latch.await() returns
			while (latches[0].getCount() > 0) {
				latches[0].countDown();
			}
		}
	}

	/**
	 * Returns result unchanged, which is null if the callback never ran, when ignored or aborted
	 * before the callback starts.
	 */
	@SuppressWarnings("unchecked")
	public final T runOnUiThreadAndWait()
	{
		// Check if the UIWithResultDeadlock instance should be ignored
		synchronized(ignore)
		{
			if(ignore[0])
			{
				return (T) result;
			}
		}

		// Prepare a fresh latch; this call and its runnable keep their own, even after another
		// call replaces the shared slot
		final CountDownLatch latch = new CountDownLatch(1);
		synchronized(latches)
		{
			latches[0] = latch;
			aborted = false;
			running = false;
		}

		// Prepare the callback to execute on the UI thread
		Runnable callback_runnable = new Runnable()
		{
			@Override
			public final void run() {
				// Marks the start so abort no longer releases the waiter.
				running = true;
				result = callback.run();

				// Let the calling thread continue right after this
				latch.countDown();
			}
		};

		// Queue callback to execute on Ui thread
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(callback_runnable);

		try
		{
			latch.await();
		}
		catch (InterruptedException exception)
		{
			aborted = true;
		}
		synchronized(latches)
		{
			// Dropping the queued runnable keeps it from running after the caller has already
			// returned.
			if(aborted)
			{
				// Remove the callback from UI thread's queue
				handler.removeCallbacks(callback_runnable);
			}
			// Only this call's own latch is cleared, so abort still reaches another waiter
			if(latches[0] == latch)
			{
				latches[0] = null;
			}
		}
		return (T) result;
	}

}
