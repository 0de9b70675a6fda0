/*
 * Four edge distances, read through abstract getters. The nested Int subclass keeps them as
 * public, mutable int fields and returns them unchanged.
 */
package com.welronix.util;

/**
 * Distances in from the four edges of a rectangle.
 */
public abstract class Insets {
	public abstract int getTop();

	public abstract int getLeft();

	public abstract int getBottom();

	public abstract int getRight();

	public static class Int extends Insets {
		public int top, left, bottom, right;

		/**
		 * The arguments go top, left, bottom, right; for example, new Int(10, 5, 10, 5) is 10 at
		 * the top and bottom and 5 at each side.
		 */
		public Int(int top, int left, int bottom, int right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}

		@Override
		public int getTop() {
			return top;
		}

		@Override
		public int getLeft() {
			return left;
		}

		@Override
		public int getBottom() {
			return bottom;
		}

		@Override
		public int getRight() {
			return right;
		}
	}
}
