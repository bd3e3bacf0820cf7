// Stand-in for the Unity Ads SDK's coroutine timer (com.unity3d.ads.core.utils).
package com.unity3d.ads.core.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineTimer

class CommonCoroutineTimer(dispatcher: CoroutineDispatcher) : CoroutineTimer
