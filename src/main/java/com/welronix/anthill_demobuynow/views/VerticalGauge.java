/*
 * A vertical slider on top of Gauge, in which the thumb's y offset grows with the value. setupNode
 * lays out the background, the active background and the thumb once at construction. stateChanged
 * swaps in the images and insets for a state. Both finish in setThumb, which places the thumb and
 * crops the active background. setValue(Point) reverses setThumb's formula, so a touch moves the
 * thumb under the finger.
 */
package com.welronix.anthill_demobuynow.views;

import com.welronix.ui.control.Gauge;
import com.welronix.util.Insets;
import com.welronix.util.Point;
import com.welronix.util.Rect;

public class VerticalGauge extends Gauge {

	/**
	 * The track length, taken from the background image height; setThumb and setValue both depend
	 * on it.
	 */
	protected int sliderHeight;

	public VerticalGauge(Point position, double initialValue, double min, double max) {
		this(position, initialValue, min, max, null);
	}

	/**
	 * This form fixes the range at 0 to 1.
	 */
	public VerticalGauge(Point position, double initialValue, String style) {
		this(position, initialValue, 0, 1, style);
	}

	public VerticalGauge(Point position, double initialValue) {
		this(position, initialValue, null);
	}

	public VerticalGauge(Point position, double initialValue, double min, double max, String style) {
		super(position, initialValue, min, max, style);
		setupNode();

	}

	/**
	 * Layout the gauge nodes (background, thumb) according to the current value
	 * and their size.
	 */
	protected void setupNode() {
		// State 0 images and insets are used for the initial layout.
		currentBackground = getBackgroundForState(0);
		backgroundImage.setImage(currentBackground);
		int backgroundLeftPadding = 0;
		int backgroundTopPadding = 0;
		sliderWidth = backgroundImage.getWidth();
		sliderHeight = backgroundImage.getHeight();

		currentActiveBackground = getActiveBackgroundForState(0);
		activeBackgroundImage.setImage(currentActiveBackground);

		thumbImage.setImage(getThumbForState(0));

		Insets.Int thumbInsets = getThumbInsetForState(0);
		if (thumbInsets == null) {
			thumbInsetRight = 0;
			thumbInsetLeft = 0;
			thumbInsetBottom = 0;
			thumbInsetTop = 0;
		} else {
			thumbInsetTop = thumbInsets.top;
			thumbInsetLeft = thumbInsets.left;
			thumbInsetBottom = thumbInsets.bottom;
			thumbInsetRight = thumbInsets.right;
		}

		// Each padding is how far the thumb sticks out past the background, clamped at zero. A
		// 20-wide thumb with a left inset of 4 gives 10 - 4 = 6, and a 30-tall thumb on a 200-tall
		// background gives -85 plus an inset.
		int thumbPaddingRight = (thumbImage.getWidth() / 2) - thumbInsetRight;
		int thumbPaddingLeft = (thumbImage.getWidth() / 2) - thumbInsetLeft;
		int thumbPaddingTop = ((thumbImage.getHeight() - backgroundImage.getHeight()) / 2) + thumbInsetBottom;
		int thumbPaddingBottom = ((thumbImage.getHeight() - backgroundImage.getHeight()) / 2) + thumbInsetTop;
		if (thumbPaddingRight < 0)
			thumbPaddingRight = 0;
		if (thumbPaddingLeft < 0)
			thumbPaddingLeft = 0;
		if (thumbPaddingTop < 0)
			thumbPaddingTop = 0;
		if (thumbPaddingBottom < 0)
			thumbPaddingBottom = 0;

		backgroundLeftPadding = thumbPaddingLeft;
		backgroundTopPadding = thumbPaddingTop;
		// Keeps the current x and y and grows the size by the paddings, so the rect encloses the
		// thumb at both ends.
		Rect totalArea = new Rect.Float(getX(), getY(), backgroundImage.getWidth() + backgroundLeftPadding + thumbPaddingRight, backgroundImage.getHeight() + backgroundTopPadding
				+ thumbPaddingBottom);
		// The y set here becomes the pad that setThumb and setValue read back, so it must be in
		// place before setThumb runs.
		backgroundImage.setPosition(backgroundLeftPadding, backgroundTopPadding);
		activeBackgroundImage.setPosition(backgroundLeftPadding, backgroundTopPadding);
		thumbImage.setX(thumbInsetLeft);
		setRect(totalArea);
		setThumb();

	}

	/**
	 * Update the value from the given touch position.
	 */
	@Override
	@SuppressWarnings("synthetic-access")
	protected void setValue(Point position) {
		double oldValue = getValue();
		// Maps touch y onto the usable track, as setThumb does. Height 200 with insets 10 and 10
		// and no pad gives a range of 180, and y = 100 gives (100 - 10) / 180 = 0.5.
		double tmpValue = (position.getYf() - thumbInsetTop - activeBackgroundImage.getY()) / (float) (sliderHeight - thumbInsetTop - thumbInsetBottom);
		if (tmpValue < 0)
			tmpValue = 0;
		if (tmpValue > 1)
			tmpValue = 1;
		// Only an actual change updates the value and the thumb, and listeners hear of it during a
		// drag only if the gauge is continuous.
		if (oldValue != tmpValue) {
			super.setValue(tmpValue);
			setThumb();
			if (isContinuous())
				notifyChanged();
		}
	}

	/**
	 * Update node state for specific properties of the given state.
	 * @param state
	 */
	@Override
	protected void stateChanged(int state) {
		// Swaps images and insets and rereads the sizes, but does not recompute the paddings or
		// the rect; only the thumb moves.
		backgroundImage.setImage(getBackgroundForState(state));
		activeBackgroundImage.setImage(getActiveBackgroundForState(state));
		thumbImage.setImage(getThumbForState(state));

		Insets.Int thumbInsets = getThumbInsetForState(state);
		if (thumbInsets == null) {
			thumbInsetRight = 0;
			thumbInsetLeft = 0;
			thumbInsetBottom = 0;
			thumbInsetTop = 0;
		} else {
			thumbInsetTop = thumbInsets.top;
			thumbInsetLeft = thumbInsets.left;
			thumbInsetBottom = thumbInsets.bottom;
			thumbInsetRight = thumbInsets.right;
		}

		sliderWidth = backgroundImage.getWidth();
		sliderHeight = backgroundImage.getHeight();

		setThumb();

	}

	/**
	 * Move the thumb to reflect the current value.
	 */
	@Override
	protected void setThumb() {
		int pad = activeBackgroundImage.getY();
		// With height 120, insets 6 and 14, pad 5 and value 0.25, this gives 6 + 5 + 100 * 0.25 =
		// 36, and the thumb is centered there. The crop becomes 120 - (36 - 5) = 89, so the
		// cropped amount shrinks as the value rises.
		int thumbPosition = (int) (thumbInsetTop + pad + (float) (sliderHeight - thumbInsetTop - thumbInsetBottom) * (float) value);
		thumbImage.setPosition(thumbImage.getX(), thumbPosition - thumbImage.getHeight() / 2);
		activeBackgroundImage.setCrop(0, 0, 0, sliderHeight - (thumbPosition - pad));
	}
}
