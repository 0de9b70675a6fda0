package com.welronix.ui.control;

import java.util.ArrayList;
import java.util.HashMap;

import com.welronix.system.Image;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.View;
import com.welronix.ui.event.TouchEvent;
import com.welronix.util.Point;

/**
 * A button with an image for each state: 0 normal, 1 highlighted while pressed, 4 selected. A
 * state without an image shows the normal one. A release on the button, its area grown by the
 * click padding, tells every listener.
 */
public class Button extends View {
	public interface Listener {
		void buttonClicked(Button button);
	}

	private static final int[] STATES = { 0, 1, 4 };

	private final ArrayList<Listener> listeners = new ArrayList<Listener>();
	private final HashMap<Integer, Image> backgrounds = new HashMap<Integer, Image>();
	private Image currentBackground;
	private int state;
	private int padTop, padBottom, padLeft, padRight;

	public Button() {
	}

	/**
	 * The style names a dictionary of the layout data (such as "ui.Button.ok") that maps each state
	 * to its image. The title is not shown: the images carry the words.
	 */
	public Button(String title, String style) {
		LayoutDictionary dict = Layout.getDefaultProperties().getChildDictionary(style, false);
		for (int s : STATES) {
			String name = dict.getString(String.valueOf(s), null);
			if (name != null)
				setBackgroundForState(s, Image.getImage(name));
		}
		sizeToFit();
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void setBackgroundForState(int s, Image image) {
		backgrounds.put(s, image);
		refreshState();
	}

	/**
	 * Shows the image of the current state.
	 */
	public void refreshState() {
		currentBackground = backgrounds.containsKey(state) ? backgrounds.get(state) : backgrounds.get(0);
	}

	@Override
	public void sizeToFit() {
		if (currentBackground != null)
			setSize(currentBackground.getWidth(), currentBackground.getHeight());
	}

	public void setClickAreaPadding(int top, int bottom, int left, int right) {
		padTop = top;
		padBottom = bottom;
		padLeft = left;
		padRight = right;
	}

	@Override
	public boolean contains(Point p) {
		return p.getX() >= -padLeft && p.getY() >= -padTop && p.getX() < getWidth() + padRight && p.getY() < getHeight() + padBottom;
	}

	@Override
	public boolean touchDown(TouchEvent.Touch touch, TouchEvent event) {
		state = 1;
		refreshState();
		return true;
	}

	@Override
	public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
		state = 0;
		refreshState();
		if (contains(touch.getLocation())) {
			for (Listener listener : new ArrayList<Listener>(listeners))
				listener.buttonClicked(this);
		}
		return true;
	}
}
