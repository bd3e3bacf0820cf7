/*
 * Wraps one ironSource banner view so the core native-view system can size, place and show or hide
 * it. The size is fixed from outside in pixels, and position and visibility act directly on
 * bannerLayout.
 */
package org.ralnevo.lib.supersonic;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.ralnevo.lib.core.IRalnevoNativeViewListener;
import org.ralnevo.lib.core.Size;

class ralnevo_Banner_Ad_Container implements IRalnevoNativeViewListener {
    public int viewId;
    public Size size;
    public IronSourceBannerLayout bannerLayout;

    @Override
    public float getContentWidth() {
        // Returns the stored Size, which the supersonic plugin fills with density-scaled pixels,
        // not with the banner's measured width.
        return size.width;
    }

    @Override
    public float getContentHeight() {
        return size.height;
    }

    @Override
    public void setPosition(float x, float y) {
        // The banner sits inside a FrameLayout wrapper, so FrameLayout params apply. Each call
        // replaces the previous params completely.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Coordinates are truncated to whole pixels, for example 10.9 becomes 10.
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        bannerLayout.setLayoutParams(params);
    }

    @Override
    public void setVisible(boolean visible) {
        if (bannerLayout != null) {
            if (visible) {
                bannerLayout.setEnabled(true);
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setEnabled(false);
                // GONE, unlike INVISIBLE, also frees the banner's space in the layout.
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }
}
