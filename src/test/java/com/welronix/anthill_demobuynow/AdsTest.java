/*
 * Checks when the ad banner view is attached, driven by the order bytes that the local order
 * server in Game returns. The default order attaches the banner and moves the about button down.
 * An empty order keeps the banner detached, and a server that does not answer still leads to a
 * banner. Pausing and the about screen detach the banner, and resuming or going back attaches it
 * again.
 */
package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.welronix.ui.Director;
import com.welronix.ui.control.Button;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Game {
	@Test
	public void bannerShownWithGameSceneOnlyWhenOrdered() {
		ActivityController<AnthillApp> controller = start();
		AnthillApp app = controller.get();
		Anthill anthill = anthill();
		assertNotNull(app.adView.getParent());
		// With the banner shown, the about button sits 52 below its stored position.
		assertEquals(anthill.aboutButtonPos.getY() + 52, anthill.aboutButton.getY());
		// the ad arrived: buy now is hidden until an ad fails
		assertFalse(anthill.buyNowButton.isVisible());
		// rollover stands for a failed ad, and only after it does buy now show.
		app.adView.rollover();
		assertTrue(anthill.buyNowButton.isVisible());

		controller.pause();
		assertNull(app.adView.getParent());
		controller.resume();
		assertNotNull(app.adView.getParent());

		// The about scene detaches the banner; OK back to the game attaches it again.
		tap(anthill.aboutButton);
		assertNull(app.adView.getParent());
		tap(child(Director.getCurrentScene(), Button.class, 2)); // OK
		assertNotNull(app.adView.getParent());
	}

	@Test
	public void emptyOrderShowsNoBanner() {
		// With an empty order, the server sends length -1, which means a response with no body.
		order = new byte[0];
		AnthillApp app = start().get();
		assertNull(app.adView.getParent());
		assertEquals(anthill().aboutButtonPos.getY(), anthill().aboutButton.getY());
		assertTrue(anthill().buyNowButton.isVisible());
	}

	@Test
	public void failedOrderShowsBannerAnyway() {
		// The server stops before the app starts, so the order request gets no answer.
		stopAnswering();
		AnthillApp app = start().get();
		assertNotNull(app.adView.getParent());
	}
}
