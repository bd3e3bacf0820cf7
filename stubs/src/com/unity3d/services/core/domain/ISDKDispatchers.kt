// Stand-in for the Unity Ads SDK's dispatcher set.
package com.unity3d.services.core.domain

interface ISDKDispatchers
