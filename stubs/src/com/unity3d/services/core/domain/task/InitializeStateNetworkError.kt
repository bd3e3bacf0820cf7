// Stand-in for the Unity Ads SDK's init tasks (com.unity3d.services.core.domain.task).
package com.unity3d.services.core.domain.task

import com.unity3d.services.core.domain.ISDKDispatchers

interface ConfigFileFromLocalStorage

class InitializeStateNetworkError(dispatchers: ISDKDispatchers)
