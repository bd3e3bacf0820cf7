// Stand-in for Zendesk classic messaging's renamed conversation list types (package ad): the
// state (the same class as updates.ConversationUpdate), message items and rows, the author
// check, the progress tick and the input bar binder.
package ad

import zendesk.classic.messaging.MessagingActivity

typealias ConversationUpdate = updates.ConversationUpdate

/** A message; [authorType] 1 is the user's own. */
open class MessageItem(val authorType: Int)

/** One row of the message list: its view type, the author settings and the avatar mode. */
class MessageRow(viewType: Int, authorSettings: Any?, avatarMode: Int)

object MessageAuthorResolver {
    @JvmStatic
    fun a(item: MessageItem?): Int = item!!.authorType
}

/** The pending progress tick: running it frees the ticker for the next one. */
class ProgressBarTick(private val target: Any?, kind: Int) : Runnable {
    override fun run() {
        (target as MessagingActivity.ProgressTicker).h = null
    }
}

/** Binds the input bar to the messaging configuration and settings. */
class ConversationBinder(config: Any?, settings: Any?)
