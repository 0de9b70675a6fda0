package com.welronix.anthill_demobuynow.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.welronix.anthill_demobuynow.AnthillApp;
import com.welronix.ui.control.DialogView;

/**
 * Kill counts and the aggression achievements, kept in the activity's preferences.
 */
public class Achievements {
	private static int sessionAntsKilled = 0;

	private static SharedPreferences prefs() {
		return AnthillApp.getAnthillApp().getPreferences(Context.MODE_PRIVATE);
	}

	/**
	 * The stored count of earlier sessions plus this session's.
	 */
	public static int totalAntsKilled() {
		return prefs().getInt(AnthillApp.antsDiedPref, 0) + sessionAntsKilled;
	}

	public static int sessionAntsKilled() {
		return sessionAntsKilled;
	}

	/**
	 * Both aggressiveness values at 1 earn "All-out war", both at 0 "United Hills Peace Summit";
	 * each is awarded once.
	 */
	public static void checkAggression(float red, float black) {
		if (red == 1 && black == 1)
			award("All-out war");
		else if (red == 0 && black == 0)
			award("United Hills Peace Summit");
	}

	private static void award(String name) {
		if (prefs().getBoolean(name, false))
			return;
		prefs().edit().putBoolean(name, true).commit();
		DialogView.alert("Achievement earned: " + name);
	}
}
