/*
 * Runs one banner event on the adapter's behalf, chosen by callbackType when run is called. The
 * load outcome goes to loader.callback, either as a no-fill failure or as onSuccess, whose
 * returned callback is saved on the adapter as bannerAdCallback. Click and open events then go
 * through that saved callback, so they reach the mediation layer only after a success has been
 * delivered.
 */
package mediation.mobilefuse;

import com.google.ads.mediation.mobilefuse.MobileFuseAdapter;
import com.google.ads.mediation.mobilefuse.MobileFuseAdapterExtensionsKt;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class BannerCallbackRunnable implements Runnable {
    public final int callbackType;
    public final MobileFuseAdapter.BannerLoad loader;

    public BannerCallbackRunnable(MobileFuseAdapter.BannerLoad loader, int callbackType) {
        this.callbackType = callbackType;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.callbackType) {
            case 0: {
                MediationBannerAdCallback mediationBannerAdCallback = this.loader.adapter.bannerAdCallback;
                // Events that arrive while bannerAdCallback is still null are dropped rather than queued.
                if (mediationBannerAdCallback == null) return;
                mediationBannerAdCallback.reportAdClicked();
                mediationBannerAdCallback.onAdLeftApplication();
                return;
            }
            case 2: {
                // No fill is reported straight to loader.callback, so it works even before any
                // bannerAdCallback exists.
                MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(this.loader.callback);
                return;
            }
            case 1: {
                MobileFuseAdapter adapter = this.loader.adapter;
                // Within this class, only this case writes bannerAdCallback. The other cases read
                // the callback that onSuccess returned here.
                adapter.bannerAdCallback = this.loader.callback.onSuccess(adapter);
                return;
            }
            default:
        }
        // Reached only from the default branch, so any callbackType other than 0, 1 or 2, such as
        // 3, reports opening and then an impression.
        MediationAdCallback mediationAdCallback = this.loader.adapter.bannerAdCallback;
        if (mediationAdCallback == null) return;
        mediationAdCallback.onAdOpened();
        mediationAdCallback.reportAdImpression();
    }
}
