/*
 * Callbacks through which core code reads a bound native view's content size, then positions and
 * shows it on the UI thread.
 */
package org.ralnevo.lib.core;

public interface IRalnevoNativeViewListener
{
    public abstract float getContentHeight();
    public abstract float getContentWidth();
    public abstract void  setPosition(float x, float y);
    public abstract void  setVisible(boolean visible);
}
