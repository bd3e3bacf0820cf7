/*
 * Adapts no-argument calls to a Kotlin Function0, with kind choosing one of seven calls and
 * unlisted kinds going to VastAdRenderer. Kind 1 returns null because reportFullyDrawn returns
 * nothing. The other kinds return whatever their helper returns, cast against target's expected
 * type.
 */
package app.adapters;

public final class DispatchFunction0 implements kotlin.jvm.functions.Function0 {
    public final int kind; public final Object target;
    public DispatchFunction0(Object target, int kind) { this.kind = kind; this.target = target; }
    @SuppressWarnings("unchecked")
    @Override public Object invoke() {
        switch (kind) {
            case 0: return ((com.chartboost.sdk.impl.i7_2) target).b();
            case 1: ((androidx.activity.ComponentActivity) target).reportFullyDrawn(); return null;
            case 2: return com.mobilefuse.sdk.MobileFuseBannerAd.c((com.mobilefuse.sdk.MobileFuseBannerAd) target);
            case 3: return com.mobilefuse.sdk.MobileFuseInterstitialAd.d((com.mobilefuse.sdk.MobileFuseInterstitialAd) target);
            case 4: return com.mobilefuse.sdk.MobileFuseOmniAd.f((com.mobilefuse.sdk.MobileFuseOmniAd) target);
            case 5: return com.mobilefuse.sdk.MobileFuseRewardedAd.c((com.mobilefuse.sdk.MobileFuseRewardedAd) target);
            default: return com.mobilefuse.sdk.vast.VastAdRenderer.a((com.mobilefuse.sdk.vast.VastAdRenderer) target);
        }
    }
}
