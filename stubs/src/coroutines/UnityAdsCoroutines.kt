// Stand-in for the renamed kotlinx.coroutines types (package coroutines) used by the Unity Ads
// providers: the same kotlinx classes as their xb names, so one key finds one class.
package coroutines

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias SdkCoroutineScope = kotlinx.coroutines.CoroutineExceptionHandler // "sdk", as xb.c0_2
typealias OmidCoroutineScope = kotlinx.coroutines.CoroutineScope
typealias PublicApiJob = kotlinx.coroutines.Job
