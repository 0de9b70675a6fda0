package com.welronix.ui.transition;

import com.welronix.ui.scene.Scene;

/**
 * Fades the old scene out and the new one in over duration seconds: through black (the old one
 * out, then the new one in) or crossing.
 */
public class FadeTransition {
	private final float duration;
	private final boolean throughBlack;
	private float elapsed;

	public FadeTransition(float duration, boolean throughBlack) {
		this.duration = duration;
		this.throughBlack = throughBlack;
	}

	/**
	 * Advances the fade by dt seconds; true once it is over.
	 */
	public boolean update(float dt, Scene from, Scene to) {
		elapsed += dt;
		float t = Math.min(1, elapsed / duration);
		if (from != null)
			from.setAlpha(throughBlack ? Math.max(0, 1 - 2 * t) : 1 - t);
		to.setAlpha(throughBlack ? Math.max(0, 2 * t - 1) : t);
		return t >= 1;
	}
}
