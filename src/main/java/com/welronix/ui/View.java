package com.welronix.ui;

import java.util.ArrayList;
import java.util.List;

import com.welronix.ui.event.TouchEvent;
import com.welronix.util.Point;
import com.welronix.util.Rect;

/**
 * The base of every node: scenes, sprites, labels, buttons, gauges and menus. A view has an int
 * position in its parent, a size, children drawn (and touched) in the order they were added, and
 * gets touches only while visible.
 */
public class View {
	public int tag;
	protected View parent;
	private final ArrayList<View> children = new ArrayList<View>();
	private int x, y, width, height;
	private boolean visible = true;
	private float alpha = 1;

	public void addChild(View child) {
		children.add(child);
		child.parent = this;
	}

	public List<View> getChildren() {
		return children;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Point getPosition() {
		return new Point(x, y);
	}

	public void setPosition(Point position) {
		setPosition(position.getX(), position.getY());
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Rect getRect() {
		return new Rect.Float(x, y, width, height);
	}

	public void setRect(Rect rect) {
		setPosition(rect.getX(), rect.getY());
		setSize(rect.getWidth(), rect.getHeight());
	}

	/**
	 * Takes the size that holds all the children.
	 */
	public void sizeToFit() {
		int w = 0, h = 0;
		for (View child : children) {
			w = Math.max(w, child.x + child.width);
			h = Math.max(h, child.y + child.height);
		}
		setSize(w, h);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Whether p, in this view's coordinates, lies on it.
	 */
	public boolean contains(Point p) {
		return p.getX() >= 0 && p.getY() >= 0 && p.getX() < width && p.getY() < height;
	}

	/**
	 * A point on the screen in this view's coordinates.
	 */
	public Point convertFromScreen(Point p) {
		int px = p.getX(), py = p.getY();
		for (View v = this; v != null; v = v.parent) {
			px -= v.x;
			py -= v.y;
		}
		return new Point(px, py);
	}

	/**
	 * Offers a touch down or up at p (in this view's coordinates) to the topmost visible view there,
	 * children before their parent, until one handles it; returns that view, or null.
	 */
	public View dispatchTouch(Point p, TouchEvent event) {
		if (!visible)
			return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			View child = children.get(i);
			View handler = child.dispatchTouch(new Point(p.getX() - child.x, p.getY() - child.y), event);
			if (handler != null)
				return handler;
		}
		if (!contains(p))
			return null;
		TouchEvent.Touch touch = new TouchEvent.Touch(p);
		boolean handled = event.getAction() == TouchEvent.DOWN ? touchDown(touch, event) : touchUp(touch, event);
		return handled ? this : null;
	}

	public boolean touchDown(TouchEvent.Touch touch, TouchEvent event) {
		return false;
	}

	public boolean touchMoved(TouchEvent.Touch touch, TouchEvent event) {
		return false;
	}

	public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
		return false;
	}
}
