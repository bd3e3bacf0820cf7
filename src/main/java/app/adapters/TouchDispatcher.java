/*
 * Routes a touch event to one of three handlers by kind: kind 0, kind 1, or any other value. It
 * passes on the view and the event, and returns the handler's boolean. True consumes the event, so
 * the view's default touch handling does not run.
 */
package app.adapters;

public final class TouchDispatcher implements android.view.View.OnTouchListener {
    public final int kind; public final Object target;
    public TouchDispatcher(Object target, int kind) { this.kind = kind; this.target = target; }
    @SuppressWarnings("unchecked")
    @Override public boolean onTouch(android.view.View v, android.view.MotionEvent e) {
        switch (kind) {
            case 0: return com.chartboost.sdk.impl.t1_2.a((com.chartboost.sdk.impl.w9_2) target, v, e);
            case 1: return com.unity3d.ads.adplayer.AndroidWebViewContainer.a((com.unity3d.ads.adplayer.AndroidWebViewContainer) target, v, e);
            default: return com.vungle.ads.internal.ui.view.MRAIDAdWidget.a((com.vungle.ads.internal.ui.view.MRAIDAdWidget) target, v, e);
        }
    }
}
