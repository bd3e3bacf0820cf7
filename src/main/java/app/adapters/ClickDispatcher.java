/*
 * Routes a view click to one of six handlers by kind. Kinds 0 to 4 each have their own handler,
 * and any other value goes to ToolTipPopup. Target must match the cast for the chosen kind, or the
 * click throws a ClassCastException.
 */
package app.adapters;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind; public final Object target;
    public ClickDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }
    @SuppressWarnings("unchecked")
    @Override public void onClick(android.view.View v) {
        switch (kind) {
            case 0: com.chartboost.sdk.impl.o5_2.a((com.chartboost.sdk.impl.o5_2) target, v); break;
            case 1: com.applovin.mediation.nativeAds.MaxNativeAdView.b((com.applovin.mediation.nativeAds.MaxNativeAd) target, v); break;
            case 2: com.facebook.FacebookButtonBase.a((com.facebook.FacebookButtonBase) target, v); break;
            case 3: com.facebook.internal.WebDialog.c((com.facebook.internal.WebDialog) target, v); break;
            case 4: com.facebook.login.DeviceAuthDialog.e((com.facebook.login.DeviceAuthDialog) target, v); break;
            default: com.facebook.login.widget.ToolTipPopup.a((com.facebook.login.widget.ToolTipPopup) target, v); break;
        }
    }
}
