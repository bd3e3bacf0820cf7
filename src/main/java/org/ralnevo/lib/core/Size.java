/*
 * Immutable pair of float dimensions, set once in the constructor.
 */
package org.ralnevo.lib.core;

public class Size
{
	public final float width;
	public final float height;
	public Size(float _width, float _height)
	{
		width = _width;

		height = _height;
	}
}
