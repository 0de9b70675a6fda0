/*
 * Caches one Image per asset name and reads only the PNG's bounds to record its width and height;
 * initStatics empties the cache, so the next request decodes again.
 */
package com.welronix.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.BitmapFactory;

/**
 * A PNG from the assets, loaded once by name. Only its size is kept: nothing draws it.
 */
public class Image {
	private static final HashMap<String, Image> images = new HashMap<String, Image>();

	private final int width;
	private final int height;

	private Image(String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes the header alone: no bitmap is allocated, and only outWidth and outHeight are
		// filled.
		options.inJustDecodeBounds = true;
		try {
			InputStream in = ConcreteApplication.getConcreteApplication().getAssets().open(name);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			// A missing asset fails with an unchecked exception naming the file.
			throw new RuntimeException("No image " + name, e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Image getImage(String name) {
		Image image = images.get(name);
		if (image == null) {
			image = new Image(name);
			images.put(name, image);
		}
		return image;
	}

	public static void initStatics() {
		images.clear();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
