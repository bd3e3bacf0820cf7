// Stand-in for the Unity Ads SDK's background worker.
package com.unity3d.ads.core.domain.work

interface BackgroundWorker
