package com.welronix.ui.control;

import com.welronix.ui.View;
import com.welronix.ui.event.TouchEvent;
import com.welronix.util.Point;

/**
 * Shows a Menu inside its rect. A vertical drag scrolls the menu within its content's height; a
 * tap that did not drag presses the item under it. With clipping, nothing outside the rect is
 * touched.
 */
public class MenuView extends View {
	/** How far a finger moves before a tap becomes a drag. */
	private static final int DRAG_SLOP = 8;

	private Menu menu;
	private boolean clippingEnabled;
	private TouchEvent downEvent;
	private Point downPoint;
	private int menuStartY;
	private boolean dragging;

	public void setClippingEnabled(boolean enabled) {
		clippingEnabled = enabled;
	}

	public void setMenu(Menu m) {
		menu = m;
		addChild(m);
	}

	/**
	 * Takes every touch down inside the rect for itself, so that it can tell a drag from a tap.
	 */
	@Override
	public View dispatchTouch(Point p, TouchEvent event) {
		if (!isVisible() || !contains(p))
			return clippingEnabled ? null : super.dispatchTouch(p, event);
		if (event.getAction() != TouchEvent.DOWN)
			return super.dispatchTouch(p, event);
		downEvent = event;
		downPoint = p;
		menuStartY = menu.getY();
		menu.sizeToFit();
		dragging = false;
		return this;
	}

	@Override
	public boolean touchMoved(TouchEvent.Touch touch, TouchEvent event) {
		int dy = touch.getLocation().getY() - downPoint.getY();
		if (Math.abs(dy) > DRAG_SLOP)
			dragging = true;
		if (dragging) {
			int top = Math.min(0, getHeight() - menu.getHeight());
			menu.setY(Math.max(top, Math.min(0, menuStartY + dy)));
		}
		return true;
	}

	@Override
	public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
		if (!dragging) {
			View target = super.dispatchTouch(downPoint, downEvent);
			if (target != null)
				target.touchUp(new TouchEvent.Touch(target.convertFromScreen(event.getPoint())), event);
		}
		return true;
	}
}
