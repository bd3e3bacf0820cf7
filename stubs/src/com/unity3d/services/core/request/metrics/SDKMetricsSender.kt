// Stand-in for the Unity Ads SDK's metrics sender.
package com.unity3d.services.core.request.metrics

interface SDKMetricsSender
