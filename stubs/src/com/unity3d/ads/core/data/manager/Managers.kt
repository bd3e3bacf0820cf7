// Stand-in for the Unity Ads SDK's managers (com.unity3d.ads.core.data.manager).
package com.unity3d.ads.core.data.manager

interface OmidManager

interface SDKPropertiesManager

interface StorageManager

interface TransactionEventManager
