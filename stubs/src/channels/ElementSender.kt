// Stand-in for a renamed kotlinx.coroutines channel (package channels; its twin is
// channel.ResultBuffer): a real kotlinx channel whose trySend answers ClosedToken once it is
// closed.
package channels

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

class ElementSender(private val channel: SendChannel<Any?> = Channel(Channel.UNLIMITED)) {
    fun trySend(element: Any?): Any? {
        val result = channel.trySend(element)
        return if (result.isClosed) ClosedToken else result.getOrNull()
    }

    suspend fun send(element: Any?) = channel.send(element)
}

/** What [ElementSender.trySend] answers once the channel is closed: the token of its twin channel.ResultBuffer. */
typealias ClosedToken = channel.ClosedToken
