package com.welronix.ui.node;

import com.welronix.system.Image;
import com.welronix.ui.View;

/**
 * An image, sized as the image less its crop.
 */
public class Sprite extends View {
	private Image image;
	private int cropLeft, cropRight, cropTop, cropBottom;
	private float anchorX, anchorY;
	private float rotation;

	public Sprite() {
	}

	public Sprite(String imageName) {
		setImageName(imageName);
	}

	public void setImageName(String imageName) {
		setImage(Image.getImage(imageName));
	}

	public void setImage(Image image) {
		this.image = image;
		sizeToFit();
	}

	/**
	 * Leaves out that much of the image at each edge.
	 */
	public void setCrop(int left, int right, int top, int bottom) {
		cropLeft = left;
		cropRight = right;
		cropTop = top;
		cropBottom = bottom;
		sizeToFit();
	}

	@Override
	public void sizeToFit() {
		setSize(image.getWidth() - cropLeft - cropRight, image.getHeight() - cropTop - cropBottom);
	}

	/**
	 * The point of the image, as fractions of its size, that its position and rotation refer to.
	 */
	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public float getRotation() {
		return rotation;
	}

	/**
	 * In radians, about the anchor point.
	 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
}
