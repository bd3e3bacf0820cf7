// Stand-in for an obfuscated kotlinx.coroutines channel (package channel) that
// mediation.mobilefuse.AdLoadDispatchLambda closes and drains: a real kotlinx Channel, with the two
// members that are called.
package channel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

class ResultBuffer(private val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) : Channel<Any?> by channel {
    /** Closes the buffer with [cause]; [cancel] also drops the elements still in it. */
    fun closeOrCancel(cause: Throwable?, cancel: Boolean): Boolean {
        if (!cancel) return channel.close(cause)
        channel.cancel(CancellationException("ResultBuffer cancelled", cause))
        return true
    }

    /** The next element, null while none waits, or [ClosedToken] once the buffer is closed and empty. */
    fun nextOrClosedToken(): Any? {
        val result = channel.tryReceive()
        return if (result.isClosed) ClosedToken else result.getOrNull()
    }
}

/** What [ResultBuffer.nextOrClosedToken] answers once the buffer is closed and empty. */
object ClosedToken
