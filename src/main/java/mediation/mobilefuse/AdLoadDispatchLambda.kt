package mediation.mobilefuse

import androidx.work.k_2
import channel.ClosedToken
import channel.ResultBuffer
import com.google.ads.mediation.mobilefuse.AdMobError
import com.google.ads.mediation.mobilefuse.MobileFuseAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.firebase.messaging.s_2

/**
 * Shared one-argument callback body; [kind] selects the behaviour:
 *   0 — load an interstitial ad for the given placement id
 *   1 — load a native ad for the given placement id
 *   2 — load a rewarded ad for the given placement id
 *   3 — SDK initialization result: on success runs [target] with [config],
 *       otherwise reports the failure to [callback]
 *   other — on failure, notifies [target], closes the buffer held by [config]
 *       and hands each remaining element together with the cause to [callback]
 */
internal class AdLoadDispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val config: Any?,
    private val callback: Any?
) : Function1<Any?, Unit> {

    /**
     * Every branch casts its arguments without checks. A kind paired with target, config or
     * callback of other types throws at the first cast.
     */
    override fun invoke(key: Any?) {
        when (kind) {
            0 -> {
                val placementId = key as String
                (target as MobileFuseAdapter).loadMobileFuseInterstitialAd(
                    placementId,
                    config as MediationInterstitialAdConfiguration,
                    callback as MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                )
            }
            1 -> {
                val placementId = key as String
                (target as MobileFuseAdapter).loadMobileFuseNativeAd(
                    placementId,
                    config as MediationNativeAdConfiguration,
                    callback as MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
                )
            }
            2 -> {
                val placementId = key as String
                (target as MobileFuseAdapter).loadMobileFuseRewardedAd(
                    placementId,
                    config as MediationRewardedAdConfiguration,
                    callback as MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                )
            }
            3 -> {
                // key must be a non-null Boolean. A null key throws here instead of reporting a
                // failure.
                if (key as Boolean) {
                    (target as (String) -> Unit).invoke(config as String)
                } else {
                    (callback as MediationAdLoadCallback<*, *>).onFailure(
                        AdMobError(0, "MobileFuse SDK initialization error")
                    )
                }
            }
            else -> {
                // target is notified before the buffer is drained, so it gets the cause ahead of
                // any callback call.
                val throwable = key as Throwable
                (target as k_2).invoke(throwable)
                // Close the buffer, then pass every element still in it to the callback.
                val buffer = (config as s_2).g as ResultBuffer
                buffer.closeOrCancel(throwable, false)
                // Ends at the first ClosedToken or null element. Every element before it goes to
                // callback with the same throwable.
                while (true) {
                    val remaining = buffer.nextOrClosedToken()
                    val isClosedToken = remaining is ClosedToken
                    val next = if (isClosedToken) null else remaining
                    if (next == null) break
                    (callback as (Any, Throwable) -> Unit).invoke(next, throwable)
                }
            }
        }
    }
}
