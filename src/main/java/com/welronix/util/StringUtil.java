package com.welronix.util;

public class StringUtil {
	/**
	 * Replaces every occurrence of target in s.
	 */
	public static String replace(String s, String target, String replacement) {
		return s.replace(target, replacement);
	}
}
