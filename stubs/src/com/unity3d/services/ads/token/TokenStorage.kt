// Stand-in for the Unity Ads SDK's token storage (com.unity3d.services.ads.token).
package com.unity3d.services.ads.token

interface TokenStorage

interface AsyncTokenStorage
