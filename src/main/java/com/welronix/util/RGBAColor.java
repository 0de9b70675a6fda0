package com.welronix.util;

/**
 * A colour, each component from 0 to 1.
 */
public class RGBAColor {
	public final float red, green, blue, alpha;

	public RGBAColor(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
