// Stand-in for kotlinx.coroutines' runBlocking under a renamed holder: the real runBlocking.
package blocking

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object BlockingRunner {
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)
}
