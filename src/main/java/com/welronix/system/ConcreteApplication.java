package com.welronix.system;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welronix.system.layout.Layout;
import com.welronix.ui.Director;

/**
 * The engine's activity. Games extend it and hang their work on its pause, resume and shutdown
 * hooks.
 */
public class ConcreteApplication extends Activity {
	private static ConcreteApplication concreteApplication;

	private final ArrayList<Runnable> beforePause = new ArrayList<Runnable>();
	private final ArrayList<Runnable> beforeResume = new ArrayList<Runnable>();
	private final ArrayList<Runnable> beforeShutdown = new ArrayList<Runnable>();
	private final ArrayList<Runnable> lastBeforeShutdown = new ArrayList<Runnable>();

	public static ConcreteApplication getConcreteApplication() {
		return concreteApplication;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		concreteApplication = this;
	}

	/**
	 * Resets the engine's statics, so that a second launch in the same process starts clean, then
	 * the game's own.
	 */
	protected void initAllStatics() {
		Director.initStatics();
		Layout.initStatics();
		Image.initStatics();
		initStatics();
	}

	protected void initStatics() {
	}

	public void runBeforePause(Runnable r) {
		beforePause.add(r);
	}

	public void runBeforeResume(Runnable r) {
		beforeResume.add(r);
	}

	/**
	 * Runs r when the activity is destroyed; the ones given last run after all the others.
	 */
	public void runBeforeShutdown(Runnable r, boolean last) {
		(last ? lastBeforeShutdown : beforeShutdown).add(r);
	}

	@Override
	protected void onPause() {
		runAll(beforePause);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		runAll(beforeResume);
	}

	@Override
	protected void onDestroy() {
		runAll(beforeShutdown);
		runAll(lastBeforeShutdown);
		super.onDestroy();
	}

	private static void runAll(ArrayList<Runnable> hooks) {
		for (Runnable r : hooks)
			r.run();
	}

	public void gotoURL(String URL) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
	}
}
