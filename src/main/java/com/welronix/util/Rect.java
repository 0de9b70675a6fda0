package com.welronix.util;

/**
 * A rectangle: position and size. Rect.Float is the one that is made.
 */
public abstract class Rect {
	protected float x, y, width, height;

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public int getWidth() {
		return (int) width;
	}

	public int getHeight() {
		return (int) height;
	}

	public float getHeightf() {
		return height;
	}

	public static class Float extends Rect {
		public Float(float x, float y, float width, float height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}
}
