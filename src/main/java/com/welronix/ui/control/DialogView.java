package com.welronix.ui.control;

import android.app.Activity;
import android.app.AlertDialog;

import com.welronix.system.ConcreteApplication;

public class DialogView {
	/**
	 * Shows text in an alert with an OK button, on the UI thread.
	 */
	public static void alert(final String text) {
		final Activity activity = ConcreteApplication.getConcreteApplication();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("OK", null).show();
			}
		});
	}
}
