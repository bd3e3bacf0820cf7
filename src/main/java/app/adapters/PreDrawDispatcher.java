/*
 * Routes onPreDraw to one of two handlers by kind: kind 0 goes to wb_2.f, and any other kind goes
 * to ImpressionTracker. The handler's boolean is returned as is, and false cancels the current
 * drawing pass.
 */
package app.adapters;

public final class PreDrawDispatcher implements android.view.ViewTreeObserver.OnPreDrawListener {
    public final int kind; public final Object target;
    public PreDrawDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }
    @SuppressWarnings("unchecked")
    @Override public boolean onPreDraw() {
        switch (kind) {
            case 0: return com.chartboost.sdk.impl.wb_2.f((com.chartboost.sdk.impl.wb_2) target);
            default: return com.vungle.ads.internal.ImpressionTracker.a((com.vungle.ads.internal.ImpressionTracker) target);
        }
    }
}
