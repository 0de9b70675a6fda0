package com.welronix.ui.control;

import java.util.ArrayList;

import com.welronix.system.Image;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.View;
import com.welronix.ui.event.TouchEvent;
import com.welronix.ui.node.Sprite;
import com.welronix.util.Insets;
import com.welronix.util.Point;

/**
 * A slider: a background, an active part of it that the value fills, and a thumb. Subclasses lay
 * them out. The style names a dictionary of the layout data (such as "ui.VerticalGauge.x") with one
 * dictionary per state (0 normal, 1 while touched; a missing state shows the normal one) holding
 * "background", "active" and "thumb" images and the "thumbInsets".
 */
public abstract class Gauge extends View {
	public interface Listener {
		void gaugeChanged(Gauge gauge);
	}

	protected final Sprite backgroundImage = new Sprite();
	protected final Sprite activeBackgroundImage = new Sprite();
	protected final Sprite thumbImage = new Sprite();
	protected Image currentBackground;
	protected Image currentActiveBackground;
	protected int sliderWidth;
	protected int thumbInsetTop, thumbInsetLeft, thumbInsetBottom, thumbInsetRight;
	protected double value;
	private final double min, max;
	private final LayoutDictionary style;
	private final ArrayList<Listener> listeners = new ArrayList<Listener>();

	public Gauge(Point position, double initialValue, double min, double max, String style) {
		this.min = min;
		this.max = max;
		this.style = Layout.getDefaultProperties().getChildDictionary(style, false);
		value = initialValue;
		setPosition(position);
		addChild(backgroundImage);
		addChild(activeBackgroundImage);
		addChild(thumbImage);
	}

	private LayoutDictionary styleForState(int state) {
		LayoutDictionary d = style.getChildDictionary(String.valueOf(state), false);
		return d != null ? d : style.getChildDictionary("0", false);
	}

	protected Image getBackgroundForState(int state) {
		return Image.getImage(styleForState(state).getString("background", null));
	}

	protected Image getActiveBackgroundForState(int state) {
		return Image.getImage(styleForState(state).getString("active", null));
	}

	protected Image getThumbForState(int state) {
		return Image.getImage(styleForState(state).getString("thumb", null));
	}

	protected Insets.Int getThumbInsetForState(int state) {
		return styleForState(state).getInsets("thumbInsets");
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public double getValue() {
		return value;
	}

	/**
	 * Sets the value, kept between min and max, and moves the thumb. Listeners are not told.
	 */
	public void setValue(double v) {
		value = Math.max(min, Math.min(max, v));
		setThumb();
	}

	/**
	 * Sets the value from a touch at position, in the gauge's coordinates.
	 */
	protected abstract void setValue(Point position);

	protected abstract void setThumb();

	protected abstract void stateChanged(int state);

	/**
	 * Gauges tell their listeners of every change while dragged.
	 */
	public boolean isContinuous() {
		return true;
	}

	protected void notifyChanged() {
		for (Listener listener : listeners)
			listener.gaugeChanged(this);
	}

	@Override
	public boolean touchDown(TouchEvent.Touch touch, TouchEvent event) {
		stateChanged(1);
		setValue(touch.getLocation());
		return true;
	}

	@Override
	public boolean touchMoved(TouchEvent.Touch touch, TouchEvent event) {
		setValue(touch.getLocation());
		return true;
	}

	@Override
	public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
		stateChanged(0);
		return true;
	}
}
