// Stand-in for the Unity Ads SDK's HTTP client and Cronet engine factory.
package com.unity3d.services.core.network.core

interface HttpClient

interface CronetEngineBuilderFactory
