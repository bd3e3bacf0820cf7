// Stand-in for a renamed kotlinx.coroutines suspend lambda: sends the element into the channel,
// suspending until it is taken (or throwing once the channel is closed).
package async

import channels.ElementSender
import kotlinx.coroutines.CoroutineScope

class SendBlock(
    private val channel: ElementSender,
    private val element: Any?,
    completion: Any?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        channel.send(element)
    }
}
