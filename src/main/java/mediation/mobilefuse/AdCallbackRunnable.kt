package mediation.mobilefuse

import com.google.ads.mediation.mobilefuse.`MobileFuseAdapter$loadMobileFuseNativeAd$1`
import com.google.ads.mediation.mobilefuse.nativead.MobileFuseUnifiedNativeAdMapper
import com.google.ads.mediation.mobilefuse.onAdNotFilledFailure
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/**
 * Runs one step of a native ad load for [loadCallback]; [kind] selects the step.
 */
internal class AdCallbackRunnable(
    private val loadCallback: `MobileFuseAdapter$loadMobileFuseNativeAd$1`,
    private val kind: Int,
) : Runnable {

    /**
     * Kind 0 and the default branch act only once loadCallback.a.l holds a callback, as kind 1
     * stores one. Until then they do nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Clicked + LeftApplication
                val callback: MediationNativeAdCallback? = loadCallback.a.l
                if (callback != null) {
                    callback.reportAdClicked()
                    callback.onAdLeftApplication()
                }
            }
            1 -> {
                // Map the loaded ad and keep the callback returned on success
                val nativeAdOptions = loadCallback.c.getNativeAdOptions()
                val mapper = MobileFuseUnifiedNativeAdMapper(loadCallback.b, nativeAdOptions)
                // Kept so that later click, open and impression events reach the callback returned
                // by onSuccess.
                loadCallback.a.l = loadCallback.d.onSuccess(mapper) as MediationNativeAdCallback
            }
            // Nothing is stored on this path, so loadCallback.a.l keeps its previous value.
            2 -> onAdNotFilledFailure(loadCallback.d)
            else -> {
                // Opened + Impression
                val callback: MediationAdCallback? = loadCallback.a.l
                if (callback != null) {
                    callback.onAdOpened()
                    callback.reportAdImpression()
                }
            }
        }
    }
}
