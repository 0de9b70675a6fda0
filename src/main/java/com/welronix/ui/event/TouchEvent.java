package com.welronix.ui.event;

import com.welronix.util.Point;

/**
 * A finger going down, moving or going up, at a point on the screen.
 */
public class TouchEvent {
	public static final int DOWN = 0;
	public static final int MOVED = 1;
	public static final int UP = 2;

	private final int action;
	private final Point point;

	public TouchEvent(int action, Point point) {
		this.action = action;
		this.point = point;
	}

	public int getAction() {
		return action;
	}

	public Point getPoint() {
		return point;
	}

	/**
	 * The touch as one view sees it: its location in that view's coordinates.
	 */
	public static class Touch {
		private final Point location;

		public Touch(Point location) {
			this.location = location;
		}

		public Point getLocation() {
			return location;
		}
	}
}
