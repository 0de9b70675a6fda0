package com.welronix.anthill_demobuynow.utility;

import java.util.Random;

public class Util {
	private static final Random random = new Random();

	/**
	 * A random int from min to max, both included.
	 */
	public static int rnd(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
