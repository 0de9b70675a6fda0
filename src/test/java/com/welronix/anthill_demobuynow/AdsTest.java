package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.welronix.ui.Director;
import com.welronix.ui.control.Button;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Before
	public void setUp() throws Exception {
		Game.startOrderServer();
	}

	@After
	public void tearDown() {
		Game.stopOrderServer();
	}

	@Test
	public void bannerShownWithGameSceneOnlyWhenOrdered() {
		ActivityController<AnthillApp> controller = Game.start();
		AnthillApp app = controller.get();
		Anthill anthill = Game.anthill();
		assertNotNull(app.adView.getParent());
		assertEquals(anthill.aboutButtonPos.getY() + 52, anthill.aboutButton.getY());
		// the ad arrived: buy now is hidden until an ad fails
		Game.idle(100);
		assertFalse(anthill.buyNowButton.isVisible());
		app.adView.rollover();
		assertTrue(anthill.buyNowButton.isVisible());

		controller.pause();
		assertNull(app.adView.getParent());
		controller.resume();
		assertNotNull(app.adView.getParent());

		Game.tap(anthill.aboutButton);
		assertNull(app.adView.getParent());
		Game.tap(Game.child(Director.getCurrentScene(), Button.class, 2)); // OK
		assertNotNull(app.adView.getParent());
	}

	@Test
	public void emptyOrderShowsNoBanner() {
		Game.order = new byte[0];
		AnthillApp app = Game.start().get();
		assertNull(app.adView.getParent());
		assertEquals(Game.anthill().aboutButtonPos.getY(), Game.anthill().aboutButton.getY());
		assertTrue(Game.anthill().buyNowButton.isVisible());
	}

	@Test
	public void failedOrderShowsBannerAnyway() {
		Game.stopAnswering();
		AnthillApp app = Game.start().get();
		assertNotNull(app.adView.getParent());
	}
}
