// Stand-in for the Unity Ads SDK's configuration reader.
package com.unity3d.services.core.configuration

interface ConfigurationReader
