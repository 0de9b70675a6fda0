/*
 * Loads layout.json and build.json from the assets lazily and keeps them in statics until
 * initStatics clears them. getDefaultProperties returns null until selectLayoutForScreenSize has
 * picked one of the size dictionaries, so that call must come first.
 */
package com.welronix.system.layout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.welronix.system.ConcreteApplication;
import com.welronix.util.Size;

/**
 * The layout data (assets layout.json: one dictionary per screen size, keyed "WIDTHxHEIGHT") and
 * the build data (assets build.json).
 */
public class Layout {
	private static Layout defaultLayout;
	private static LayoutDictionary build;

	private final JSONObject sizes;
	private LayoutDictionary selected;

	private Layout(JSONObject sizes) {
		this.sizes = sizes;
	}

	public static Layout getDefaultLayout() {
		if (defaultLayout == null)
			defaultLayout = new Layout(readAsset("layout.json"));
		return defaultLayout;
	}

	public static LayoutDictionary getDefaultProperties() {
		return getDefaultLayout().selected;
	}

	public static LayoutDictionary getBuild() {
		if (build == null)
			build = new LayoutDictionary(readAsset("build.json"));
		return build;
	}

	public static String getBuildName(String defaultName) {
		// Falls back to defaultName when build.json has no buildname.
		return getBuild().getString("buildname", defaultName);
	}

	public static void initStatics() {
		defaultLayout = null;
		build = null;
	}

	/**
	 * Selects the layout made for this size, or else the one nearest to it.
	 */
	public void selectLayoutForScreenSize(Size size) {
		// Picks the key with the smallest summed difference in width and height. For keys 480x320
		// and 800x480 on an 854x480 screen, the distances are 374+160=534 and 54+0=54, so 800x480
		// wins. Ties keep the first key met, and each key must be two integers joined by x.
		String best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (Iterator<String> keys = sizes.keys(); keys.hasNext();) {
			String key = keys.next();
			String[] wh = key.split("x");
			int distance = Math.abs(Integer.parseInt(wh[0]) - size.width) + Math.abs(Integer.parseInt(wh[1]) - size.height);
			if (distance < bestDistance) {
				best = key;
				bestDistance = distance;
			}
		}
		selected = new LayoutDictionary(sizes.optJSONObject(best));
	}

	private static JSONObject readAsset(String name) {
		try {
			InputStream in = ConcreteApplication.getConcreteApplication().getAssets().open(name);
			// The file is read whole and decoded as UTF-8; an unreadable or malformed file becomes
			// an unchecked exception.
			String text = new String(in.readAllBytes(), "UTF-8");
			in.close();
			return new JSONObject(text);
		} catch (IOException e) {
			throw new RuntimeException("No layout data " + name, e);
		} catch (JSONException e) {
			throw new RuntimeException("Bad layout data " + name, e);
		}
	}
}
