/*
 * Stand-in for the AdWhirl ad SDK's configuration manager, which can't be had. It fetches no
 * configuration; the expiry is only kept.
 */
package com.adwhirl;

public class AdWhirlManager {
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long millis) {
		configExpireTimeout = millis;
	}
}
