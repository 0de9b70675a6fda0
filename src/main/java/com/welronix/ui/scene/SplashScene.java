package com.welronix.ui.scene;

import com.welronix.ui.node.Sprite;

/**
 * Shows the splash image for two seconds of the game loop's clock, then runs its Runnable once.
 */
public class SplashScene extends Scene {
	private static final float SECONDS = 2;

	private final Runnable whenDone;
	private float elapsed;

	public SplashScene(Runnable whenDone) {
		this.whenDone = whenDone;
		Sprite splash = new Sprite("splash.png");
		splash.setPosition((getWidth() - splash.getWidth()) / 2, (getHeight() - splash.getHeight()) / 2);
		addChild(splash);
	}

	@Override
	public void update(float dt) {
		if (elapsed < SECONDS) {
			elapsed += dt;
			if (elapsed >= SECONDS)
				whenDone.run();
		}
	}
}
