/*
 * Loads a banner once a placement id arrives. The id is passed to
 * MobileFuseAdapter.loadMobileFuseBannerAd together with the ad size, configuration and callback
 * stored at construction, so every other load input is fixed when the object is built.
 */
package mediation.mobilefuse

import com.google.ads.mediation.mobilefuse.MobileFuseAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.mobilefuse.sdk.MobileFuseBannerAd

internal class BannerLoadLambda(
    private val adapter: MobileFuseAdapter,
    private val adSize: MobileFuseBannerAd.AdSize,
    private val configuration: MediationBannerAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : Function1<String, Unit> {

    override fun invoke(placementId: String) {
        adapter.loadMobileFuseBannerAd(
            placementId,
            adSize,
            configuration,
            callback
        )
    }
}
