package org.ralnevo.lib.core;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.View;

/** @ralnevoNativeViewUtilities
* @description
* The ralnevo core implementation of the base native view utilities,
* working on the views bound in ralnevo.nativeViewMap.
*/
class ralnevoNativeViewUtilities
{
    private static Point displaySize = new Point();

    /* @getNativeViewSizeInPixels
    * @description
    * Returns the native view width and height in pixels to the caller.
    */
    public static float[] getNativeViewSizeInPixels(int view_id)
    {
        // An unknown ID is logged and yields {0, 0} rather than throwing; every helper here
        // handles a missing ID this way.
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return new float[] {0,0};
        }

        ralnevoNativeView _self = ralnevo.nativeViewMap.get(view_id);
        View native_view = _self.view;
        // Read on the calling thread, not posted to the UI thread; before layout both values are
        // 0.
        return new float[] { native_view.getWidth(), native_view.getHeight()};
    }

    /* @getNativeViewContentHeight
    * @description
    * Returns the native view content height
    */
    public static float getNativeViewContentHeight(int view_id)  {
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return 0;
        }

        ralnevoNativeView _self = ralnevo.nativeViewMap.get(view_id);
        // Called on the caller's thread, unlike the setters below; a null listener throws here.
        float result = _self.listener.getContentHeight();
        return result;
    }

    /* @getNativeViewContentWidth
    * @description
    * Returns the native view content width
    */
    public static float getNativeViewContentWidth(int view_id) {
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return 0;
        }

        ralnevoNativeView _self = ralnevo.nativeViewMap.get(view_id);
        float result = _self.listener.getContentWidth();

        return result;
    }

    /* @setNativeViewOpacity
    * @description
    * The opacity is not applied; on the UI thread this only checks
    * that the view has a listener bound.
    */
    public static void setNativeViewOpacity(final int view_id, final float opacity)
    {
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return;
        }

        final ralnevoNativeView nativeView = ralnevo.nativeViewMap.get(view_id);
        Activity activity = ralnevo.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.listener.getClass();
            }
        });
    }

    /*
    * @setNativeViewRect
    *
    * @description
    * Sets the position of the native view to be displayed; width and height are only logged.
    *
    * @param x the X position of the view to be placed on the device.
    * @param y the Y position of the view to be placed on the device.
    * @param width The width of the view, only logged.
    * @param height The height of the view, only logged.
    */
    public static void setNativeViewRect(int view_id,  float x, float y, float width, float height)
    {
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return;
        }

        Log.d("ralnevo", "setNativeViewRect: id:" + view_id + " x: " + x + " y: "+ y + " w: " + width + " h: "+ height);
        // The entry is captured now, so rebinding this ID later does not redirect the posted
        // runnable.
        final ralnevoNativeView nativeView = ralnevo.nativeViewMap.get(view_id);
        // x and y reach the listener unchanged; no unit conversion happens here.
        final float positionX = x;
        final float positionY = y;
        Activity activity = ralnevo.getActivity();
        // runOnUiThread runs at once when already on the UI thread, otherwise it queues after
        // earlier posts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.listener.setPosition(positionX, positionY);
            }
        });
    }

    /*
    * @setNativeViewVisibility
    *
    * @description
    * Sets the visibility of the native view on the device
    *
    * @param view_id The id of the view to be operated on
    * @param visible Whether the view is shown.
    */
    public static void setNativeViewVisibility(int view_id, final boolean visible)
    {
        if (!ralnevo.nativeViewMap.containsKey(view_id)) {
            Log.e("cocos2d-x", String.format("[ralnevo_Admob] id %d is not contained in the Views map", view_id));
            return;
        }

        Log.d("ralnevo", "setNativeViewVisibility called");
        final ralnevoNativeView nativeContext = ralnevo.nativeViewMap.get(view_id);
        Activity activity = ralnevo.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // visible is passed straight through; changing the view's own visibility is left
                // to the listener.
                nativeContext.listener.setVisible(visible);
            }
        });
    }
}
