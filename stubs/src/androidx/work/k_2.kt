// Stand-in for androidx.work.k_2, an obfuscated WorkManager handler that is told the Throwable a
// channel was closed with.
package androidx.work

fun interface k_2 {
    fun invoke(cause: Throwable)
}
