/*
 * A view that shows one line of text and sizes itself by measuring that text with an Android Paint
 * at a fixed text size of 14.
 */
package com.welronix.ui.node;

import android.graphics.Paint;

import com.welronix.ui.View;
import com.welronix.util.RGBAColor;

/**
 * A line of text.
 */
public class Label extends View {
	private static final float TEXT_SIZE = 14;

	private final String text;
	private RGBAColor color = new RGBAColor(0, 0, 0, 1);

	public Label(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setColor(RGBAColor color) {
		this.color = color;
	}

	/**
	 * Takes the size of the text as measured.
	 */
	@Override
	public void sizeToFit() {
		Paint paint = new Paint();
		paint.setTextSize(TEXT_SIZE);
		// Both measures are rounded up, so a fractional width or height never cuts off part of a
		// glyph. The width is the string's advance, and the height is the font's line spacing.
		setSize((int) Math.ceil(paint.measureText(text)), (int) Math.ceil(paint.getFontSpacing()));
	}
}
