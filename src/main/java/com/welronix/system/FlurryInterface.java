/*
 * Passes session start, events and session end to FlurryAgent. The session calls use the activity
 * stored by ConcreteApplication.onCreate, so they must come after it.
 */
package com.welronix.system;

import java.util.Map;

import com.flurry.android.FlurryAgent;

/**
 * The engine's analytics calls, handed on to the Flurry SDK.
 */
public class FlurryInterface {
	public static void startFlurry(String key) {
		FlurryAgent.onStartSession(ConcreteApplication.getConcreteApplication(), key);
	}

	public static void logFlurryEvent(String name, Map<String, String> params) {
		FlurryAgent.logEvent(name, params);
	}

	public static void destroyFlurry() {
		FlurryAgent.onEndSession(ConcreteApplication.getConcreteApplication());
	}
}
