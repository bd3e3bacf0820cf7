// Stand-in for the Unity Ads SDK's topics service.
package com.unity3d.services.ads.topics

interface TopicsService
