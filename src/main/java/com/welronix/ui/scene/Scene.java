package com.welronix.ui.scene;

import com.welronix.ui.Director;
import com.welronix.ui.View;

/**
 * A whole screen of nodes, run by the Director.
 */
public class Scene extends View {
	public Scene() {
		setSize(Director.screenSize.width, Director.screenSize.height);
	}

	/**
	 * Called every frame while the scene is current, with the seconds since the last frame.
	 */
	public void update(float dt) {
	}

	/**
	 * Called when the scene becomes the current one.
	 */
	public void onEnter() {
	}

	/**
	 * Called when the scene stops being the current one: covered, popped or replaced.
	 */
	public void onExit() {
	}
}
