// Stand-in for the Unity Ads SDK's volume change source and monitor.
package com.unity3d.services.core.device

interface VolumeChange

interface VolumeChangeMonitor
