// Stand-in for the Unity Ads SDK's measurements service.
package com.unity3d.services.ads.measurements

interface MeasurementsService
