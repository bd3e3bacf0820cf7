package mediation.mobilefuse

import com.google.ads.mediation.mobilefuse.MobileFuseAdapter
import com.google.ads.mediation.mobilefuse.nativead.MobileFuseUnifiedNativeAdMapper
import com.google.ads.mediation.mobilefuse.onAdNotFilledFailure
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/**
 * Runs one step of a native ad load for [loader]; [kind] selects the step.
 */
internal class AdCallbackRunnable(
    private val loader: MobileFuseAdapter.NativeLoad,
    private val kind: Int,
) : Runnable {

    /**
     * Kind 0 and the default branch act only once loader.adapter.nativeAdCallback holds a
     * callback, as kind 1 stores one. Until then they do nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Clicked + LeftApplication
                val callback: MediationNativeAdCallback? = loader.adapter.nativeAdCallback
                if (callback != null) {
                    callback.reportAdClicked()
                    callback.onAdLeftApplication()
                }
            }
            1 -> {
                // Map the loaded ad and keep the callback returned on success
                val nativeAdOptions = loader.configuration.getNativeAdOptions()
                val mapper = MobileFuseUnifiedNativeAdMapper(loader.nativeAd, nativeAdOptions)
                // Kept so that later click, open and impression events reach the callback returned
                // by onSuccess.
                loader.adapter.nativeAdCallback = loader.callback.onSuccess(mapper) as MediationNativeAdCallback
            }
            // Nothing is stored on this path, so loader.adapter.nativeAdCallback keeps its
            // previous value.
            2 -> onAdNotFilledFailure(loader.callback)
            else -> {
                // Opened + Impression
                val callback: MediationAdCallback? = loader.adapter.nativeAdCallback
                if (callback != null) {
                    callback.onAdOpened()
                    callback.reportAdImpression()
                }
            }
        }
    }
}
