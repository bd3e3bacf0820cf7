// Stand-in for the Unity Ads SDK's gateway client.
package com.unity3d.ads.gatewayclient

interface GatewayClient
