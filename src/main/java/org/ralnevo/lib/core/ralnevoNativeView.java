package org.ralnevo.lib.core;

import android.view.View;

/**
 * One entry of ralnevo.nativeViewMap: a view bound to a placement under an id.
 */
public class ralnevoNativeView {
    public View view;
    public int id;
    public String placement;
    public IRalnevoNativeViewListener listener;
}
