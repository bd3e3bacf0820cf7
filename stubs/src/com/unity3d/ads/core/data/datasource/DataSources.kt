// Stand-in for the Unity Ads SDK's data sources (com.unity3d.ads.core.data.datasource).
package com.unity3d.ads.core.data.datasource

interface ByteStringDataSource

interface LegacyUserConsentDataSource

interface MediationDataSource

interface TcfDataSource

interface UniversalRequestDataSource

interface WebviewConfigurationDataSource

/** A change of the device's volume or mute setting, as the volume data source sends it. */
open class VolumeSettingsChange
