/*
 * Ignores the key and runs a BackgroundListTask of the value and items on a non-UI thread.
 */
package app.background

import com.facebook.internal.Utility
import tasks.BackgroundListTask

internal class RunOffUiLambda(
    private val items: List<*>
) : Function2<String, Int, Unit> {

    override fun invoke(key: String, value: Int) {
        Utility.runOnNonUiThread(BackgroundListTask(2, value, items))
    }
}
