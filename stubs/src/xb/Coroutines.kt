// Stand-in for the obfuscated kotlinx.coroutines names (package xb) used by the Unity Ads
// providers: each is the real kotlinx class under its obfuscated name.
package xb

import kotlin.coroutines.CoroutineContext

typealias a0_2 = kotlinx.coroutines.CoroutineDispatcher
typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias c0_2 = kotlinx.coroutines.CoroutineExceptionHandler
typealias e0_2 = kotlinx.coroutines.CoroutineScope
typealias j1_2 = kotlinx.coroutines.Job

fun <T> runBlocking(context: CoroutineContext, block: suspend e0_2.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
