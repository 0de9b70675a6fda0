package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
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
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Game.startOrderServer();
	}

	@After
	public void tearDown() {
		Game.stopOrderServer();
	}

	@Test
	public void splashThenGameSceneWithBacktrackOffWhileInFront() throws Exception {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "backtrack_enabled", 1);
		ActivityController<AnthillApp> controller = Robolectric.buildActivity(AnthillApp.class).setup();
		Game.idle(1500);
		assertTrue(Director.getCurrentScene() instanceof SplashScene);
		Game.idle(1500);
		assertTrue(Director.getCurrentScene() instanceof Anthill);

		AnthillApp app = controller.get();
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
		controller.pause();
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
		controller.resume();
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), "backtrack_enabled"));
	}

	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void smallScreenIsLandscape() {
		AnthillApp app = Game.start().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
		assertEquals(320, Director.screenSize.width);
		assertEquals(240, Director.screenSize.height);
	}

	@Test
	public void settingsAreSavedAtShutdownAndRestored() {
		ActivityController<AnthillApp> controller = Game.start();
		Antometer antometer = Game.child(Game.anthill(), Antometer.class, 0);
		Game.tap(antometer.getChildren().get(1));
		Game.tap(Game.child(antometer, Button.class, 5)); // more red
		Game.tap(Game.child(antometer, Button.class, 8)); // more aggressive
		Point plus = Game.middle(Game.child(antometer, Button.class, 6));
		Game.touch(MotionEvent.ACTION_DOWN, plus.getX(), plus.getY());
		Game.touch(MotionEvent.ACTION_UP, plus.getX(), plus.getY());
		controller.pause().stop().destroy();

		assertEquals(51, Game.prefs().getInt(AnthillApp.maxAntsPref, 0));
		assertEquals(0.6f, Game.prefs().getFloat(AnthillApp.percentMaxRedAntsPref, 0), 1e-5);
		assertEquals(0.6f, Game.prefs().getFloat(AnthillApp.blackAggressivenessPref, 0), 1e-5);
		assertEquals(0.6f, Game.prefs().getFloat(AnthillApp.redAggressivenessPref, 0), 1e-5);

		Game.start();
		Anthill anthill = Game.anthill();
		assertEquals(51, anthill.maxAnts());
		assertEquals(0.6f, anthill.percentMaxRedAnts(), 1e-5);
		assertEquals(0.6f, anthill.blackAggressiveness, 1e-5);
		assertEquals(0.6f, anthill.redAggressiveness, 1e-5);
	}
}
