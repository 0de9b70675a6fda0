/*
 * Checks the launch path. The splash scene comes first, then the Anthill scene. A system setting
 * is turned off while the activity is in front and turned back on when it pauses. A 320x240 screen
 * gets a landscape layout with the about button mirrored. The antometer settings are saved to
 * preferences when the activity ends and restored on the next start.
 */
package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.welronix.anthill_demobuynow.views.Antometer;
import com.welronix.ui.Director;
import com.welronix.ui.control.Button;
import com.welronix.ui.scene.SplashScene;
import com.welronix.util.Point;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Game {
	@Test
	public void splashThenGameSceneWithBacktrackOffWhileInFront() throws Exception {
		// Set to 1 before launch, so the test can see the app switch it to 0 and back to 1.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "backtrack_enabled", 1);
		// Built here rather than with start(), which would run the clock past the splash. After
		// 1.5 seconds the splash is still showing; after 3 seconds in all, its two seconds and the
		// fade are over.
		ActivityController<AnthillApp> controller = Robolectric.buildActivity(AnthillApp.class).setup();
		idle(1500);
		assertTrue(Director.getCurrentScene() instanceof SplashScene);
		idle(1500);
		assertTrue(Director.getCurrentScene() instanceof Anthill);

		AnthillApp app = controller.get();
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
		controller.pause();
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
		controller.resume();
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
	}

	/**
	 * The qualifiers give the activity a 320dp by 240dp screen.
	 */
	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void smallScreenIsLandscape() {
		AnthillApp app = start().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
		assertEquals(320, Director.screenSize.width);
		assertEquals(240, Director.screenSize.height);
		// the banner's about button is mirrored to the right edge
		Anthill anthill = anthill();
		// The mirrored x is the screen width minus the stored x minus the button width; for
		// example, a stored x of 10 and a width of 40 give 270.
		assertEquals(320 - anthill.aboutButtonPos.getX() - anthill.aboutButton.getWidth(), anthill.aboutButton.getX());
	}

	@Test
	public void settingsAreSavedAtShutdownAndRestored() {
		ActivityController<AnthillApp> controller = start();
		Antometer antometer = child(anthill(), Antometer.class, 0);
		tap(antometer.getChildren().get(1));
		tap(child(antometer, Button.class, 5)); // more red
		tap(child(antometer, Button.class, 8)); // more aggressive
		// A quick press on plus, unlike the one-second hold in AntometerTest, takes the count only
		// to 51.
		Point plus = middle(child(antometer, Button.class, 6));
		touch(MotionEvent.ACTION_DOWN, plus.getX(), plus.getY());
		touch(MotionEvent.ACTION_UP, plus.getX(), plus.getY());
		// Taking the activity through pause, stop and destroy is what saves the values, and they
		// are checked in preferences before any new start reads them.
		controller.pause().stop().destroy();

		assertEquals(51, prefs().getInt(AnthillApp.maxAntsPref, 0));
		assertEquals(0.6f, prefs().getFloat(AnthillApp.percentMaxRedAntsPref, 0), 1e-5);
		assertEquals(0.6f, prefs().getFloat(AnthillApp.blackAggressivenessPref, 0), 1e-5);
		assertEquals(0.6f, prefs().getFloat(AnthillApp.redAggressivenessPref, 0), 1e-5);

		// A fresh start must load all four values into the new Anthill scene.
		start();
		Anthill anthill = anthill();
		assertEquals(51, anthill.maxAnts());
		assertEquals(0.6f, anthill.percentMaxRedAnts(), 1e-5);
		assertEquals(0.6f, anthill.blackAggressiveness, 1e-5);
		assertEquals(0.6f, anthill.redAggressiveness, 1e-5);
	}
}
