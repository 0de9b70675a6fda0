package com.welronix.ui;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;

import com.welronix.ui.event.TouchEvent;
import com.welronix.ui.scene.Scene;
import com.welronix.ui.transition.FadeTransition;
import com.welronix.util.Point;
import com.welronix.util.Size;

/**
 * Runs the game: the scene stack, transitions, the game loop on the main looper and the touches.
 *
 * Stand-in for the renderer: the OpenGL renderer is not rebuilt. The game view is a plain android
 * View that draws nothing and only passes its touches on; the scenes keep their nodes, positions,
 * sizes and alphas as a renderer would read them.
 */
public class Director {
	public static final int LANDSCAPE = 16;
	public static final int PORTRAIT = 32;
	/** One frame; the loop never posts itself with no delay. */
	private static final long FRAME_MILLIS = 16;

	public static Size screenSize;
	private static int orientation;
	private static final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private static final ArrayList<Runnable> queue = new ArrayList<Runnable>();
	private static Scene nextScene;
	private static FadeTransition transition;
	private static View touchTarget;
	private static Handler handler;
	private static long lastFrame;

	private static final Runnable loop = new Runnable() {
		@Override
		public void run() {
			frame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static void initStatics() {
		if (handler != null)
			handler.removeCallbacks(loop);
		handler = null;
		screenSize = null;
		scenes.clear();
		queue.clear();
		nextScene = null;
		transition = null;
		touchTarget = null;
	}

	/**
	 * LANDSCAPE or PORTRAIT.
	 */
	public static void setScreenOrientation(int o) {
		orientation = o;
	}

	/**
	 * Makes the Director's own game view the activity's content.
	 */
	public static void initializeWithApplication(Activity activity) {
		android.view.View gameView = new android.view.View(activity);
		activity.setContentView(gameView);
		initialize(activity, gameView);
	}

	/**
	 * Sets the layout as the activity's content and uses its view glViewId as the game view.
	 */
	public static void initializeWithApplication(Activity activity, int layoutId, int glViewId) {
		activity.setContentView(layoutId);
		initialize(activity, activity.findViewById(glViewId));
	}

	@SuppressWarnings("deprecation")
	private static void initialize(Activity activity, android.view.View gameView) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int small = Math.min(display.getWidth(), display.getHeight());
		int large = Math.max(display.getWidth(), display.getHeight());
		screenSize = orientation == LANDSCAPE ? new Size(large, small) : new Size(small, large);
		gameView.setOnTouchListener(new android.view.View.OnTouchListener() {
			@Override
			public boolean onTouch(android.view.View v, MotionEvent e) {
				int action = e.getActionMasked() == MotionEvent.ACTION_DOWN ? TouchEvent.DOWN
						: e.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.MOVED : TouchEvent.UP;
				final TouchEvent event = new TouchEvent(action, new Point((int) e.getX(), (int) e.getY()));
				runOnMainThread(new Runnable() {
					@Override
					public void run() {
						dispatch(event);
					}
				});
				return true;
			}
		});
	}

	/**
	 * Runs r on the game loop's next frame.
	 */
	public static void runOnMainThread(Runnable r) {
		queue.add(r);
	}

	public static void start() {
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(loop, FRAME_MILLIS);
	}

	public static Scene getCurrentScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public static void pushScene(Scene scene) {
		Scene covered = getCurrentScene();
		scenes.add(scene);
		if (covered != null)
			covered.onExit();
		scene.onEnter();
	}

	public static void popScene() {
		scenes.remove(scenes.size() - 1).onExit();
		if (getCurrentScene() != null)
			getCurrentScene().onEnter();
	}

	/**
	 * The scene becomes current, in place of the current one, once the transition ends.
	 */
	public static void replaceScene(Scene scene, FadeTransition t) {
		nextScene = scene;
		transition = t;
	}

	private static void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(queue);
		queue.clear();
		for (Runnable r : runnables)
			r.run();
		if (transition != null && transition.update(dt, getCurrentScene(), nextScene)) {
			Scene old = scenes.isEmpty() ? null : scenes.remove(scenes.size() - 1);
			Scene entered = nextScene;
			scenes.add(entered);
			transition = null;
			nextScene = null;
			if (old != null)
				old.onExit();
			entered.onEnter();
		}
		if (getCurrentScene() != null)
			getCurrentScene().update(dt);
	}

	/**
	 * A touch down goes to the topmost view that takes it, which then gets the moves and the touch
	 * up; a touch up that no view took down goes to the topmost view that takes it up.
	 */
	private static void dispatch(TouchEvent event) {
		Scene scene = getCurrentScene();
		if (touchTarget == null) {
			if (scene != null && event.getAction() != TouchEvent.MOVED) {
				View taker = scene.dispatchTouch(event.getPoint(), event);
				if (event.getAction() == TouchEvent.DOWN)
					touchTarget = taker;
			}
			return;
		}
		TouchEvent.Touch touch = new TouchEvent.Touch(touchTarget.convertFromScreen(event.getPoint()));
		if (event.getAction() == TouchEvent.MOVED) {
			touchTarget.touchMoved(touch, event);
		} else {
			View target = touchTarget;
			touchTarget = null;
			target.touchUp(touch, event);
		}
	}
}
