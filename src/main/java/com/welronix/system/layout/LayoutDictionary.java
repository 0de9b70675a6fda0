package com.welronix.system.layout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welronix.util.Insets;
import com.welronix.util.Point;
import com.welronix.util.Rect;

/**
 * One dictionary of the layout data. Points are [x, y], rects [x, y, width, height] and insets
 * [top, left, bottom, right].
 */
public class LayoutDictionary {
	private final JSONObject json;

	LayoutDictionary(JSONObject json) {
		this.json = json;
	}

	/**
	 * Walks a dotted path such as "app.About"; a missing dictionary is made when create is set,
	 * else null is returned.
	 */
	public LayoutDictionary getChildDictionary(String path, boolean create) {
		JSONObject node = json;
		for (String key : path.split("\\.")) {
			JSONObject child = node.optJSONObject(key);
			if (child == null) {
				if (!create)
					return null;
				child = new JSONObject();
				try {
					node.put(key, child);
				} catch (JSONException e) {
					throw new IllegalArgumentException(e);
				}
			}
			node = child;
		}
		return new LayoutDictionary(node);
	}

	public String getString(String key, String defaultValue) {
		return json.optString(key, defaultValue);
	}

	public Point getPoint(String key) {
		JSONArray a = json.optJSONArray(key);
		return new Point(a.optInt(0), a.optInt(1));
	}

	public Rect getRect(String key) {
		JSONArray a = json.optJSONArray(key);
		return new Rect.Float(a.optInt(0), a.optInt(1), a.optInt(2), a.optInt(3));
	}

	/**
	 * Null when the key is missing.
	 */
	public Insets.Int getInsets(String key) {
		JSONArray a = json.optJSONArray(key);
		return a == null ? null : new Insets.Int(a.optInt(0), a.optInt(1), a.optInt(2), a.optInt(3));
	}
}
