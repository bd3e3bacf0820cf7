// Stand-in for the MobileFuse adapter's helpers (com.google.ads.mediation.mobilefuse): the adapter's
// AdError and its no-fill answer to a load.
@file:Suppress("FunctionName")

package com.google.ads.mediation.mobilefuse

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback

/** Error 3 is Google Mobile Ads' "no fill". */
fun onAdNotFilledFailure(callback: MediationAdLoadCallback<*, *>) =
    callback.onFailure(AdMobError(3, "MobileFuse ad not filled"))

fun AdMobError(code: Int, message: String): AdError = AdError(code, message)
