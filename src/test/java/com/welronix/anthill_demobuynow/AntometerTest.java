/*
 * Exercises the antometer panel of the game scene through touches on the game view. The tab opens
 * the panel, buttons found by tag change the ant count, red share and aggressiveness, and the
 * ratio gauge follows a drag. setUp starts the game and taps the tab, so every test begins with
 * the panel open. Results are read back from the Anthill scene, the panel's child views and the
 * alert dialogs that were shown.
 */
package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.welronix.anthill_demobuynow.views.AnimateButton;
import com.welronix.anthill_demobuynow.views.Antometer;
import com.welronix.anthill_demobuynow.views.VerticalGauge;
import com.welronix.system.Image;
import com.welronix.ui.View;
import com.welronix.ui.control.Button;
import com.welronix.ui.event.TouchEvent;
import com.welronix.ui.node.Sprite;
import com.welronix.util.Insets;
import com.welronix.util.Point;

@RunWith(RobolectricTestRunner.class)
public class AntometerTest extends Game {
	// the panel's button tags
	private static final int TOTAL_ANTS_HELP = 1, MORE_RED = 5, PLUS = 6, MINUS = 7, MORE_AGGRESSIVE = 8;

	private Anthill anthill;
	private Antometer antometer;

	@Before
	public void setUp() {
		start();
		anthill = anthill();
		// The antometer is the game scene's child with tag 0.
		antometer = child(anthill, Antometer.class, 0);
		tap(antometer.getChildren().get(1)); // the tab
	}

	private Button button(int tag) {
		return child(antometer, Button.class, tag);
	}

	/**
	 * Keeps the finger down on the button's middle while the main looper's clock advances millis,
	 * then lifts it; time passes only through idle.
	 */
	private static void hold(View button, long millis) {
		Point p = middle(button);
		touch(MotionEvent.ACTION_DOWN, p.getX(), p.getY());
		idle(millis);
		touch(MotionEvent.ACTION_UP, p.getX(), p.getY());
	}

	@Test
	public void tabOpensAndClosesThePanel() {
		// When open, the panel sits at (0, 110). A second tap on the tab moves it back to
		// antometerLeftPos and hides its buttons.
		assertEquals(new Point(0, 110), antometer.getPosition());
		assertTrue(button(PLUS).isVisible());
		tap(button(TOTAL_ANTS_HELP));
		assertTrue(alertText().startsWith("Are the ants running away"));

		tap(antometer.getChildren().get(1));
		assertEquals(anthill.antometerLeftPos, antometer.getPosition());
		assertFalse(button(PLUS).isVisible());
	}

	@Test
	public void holdingPlusOrMinusChangesTheAntCount() {
		Sprite dial = (Sprite) antometer.getChildren().get(5);
		// One second of holding plus gives 56 ants. The dial moves linearly with maxAnts - 1 in
		// steps of 1/99 of its range, so 56 is 55/99 of the way from MIN_ANT_ROT to MAX_ANT_ROT.
		hold(button(PLUS), 1000);
		assertEquals(56, anthill.maxAnts());
		float rotation = Antometer.MIN_ANT_ROT + (Antometer.MAX_ANT_ROT - Antometer.MIN_ANT_ROT) * 55 / 99;
		assertEquals(rotation, dial.getRotation(), 1e-6);

		// Twenty seconds on minus bring the count down to 1, where the dial rests at MIN_ANT_ROT.
		hold(button(MINUS), 20000);
		assertEquals(1, anthill.maxAnts());
		assertEquals(Antometer.MIN_ANT_ROT, dial.getRotation(), 1e-6);
	}

	@Test
	public void ratioAndAggressivenessButtons() {
		tap(button(MORE_RED));
		assertEquals(0.6f, anthill.percentMaxRedAnts(), 1e-5);

		// Eight taps take both aggressiveness values to 1. The all-out war message is counted over
		// every dialog shown and must appear exactly once in all eight taps.
		for (int i = 0; i < 8; i++)
			tap(button(MORE_AGGRESSIVE));
		assertEquals(1f, anthill.blackAggressiveness, 0);
		assertEquals(1f, anthill.redAggressiveness, 0);
		int shown = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (shadowOf((AlertDialog) d).getMessage().toString().contains("All-out war"))
				shown++;
		assertEquals(1, shown);
	}

	@Test
	public void draggingTheRatioGaugeSetsTheRedShare() {
		VerticalGauge gauge = child(antometer, VerticalGauge.class, 1);
		Point top = middle(gauge);
		// Moves from the gauge's middle up by half its height to its top edge on screen; the press
		// is 30 below that, and the drag ends 90 below it.
		top = new Point(top.getX(), top.getY() - gauge.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, top.getX(), top.getY() + 30);
		touch(MotionEvent.ACTION_MOVE, top.getX(), top.getY() + 90);
		touch(MotionEvent.ACTION_UP, top.getX(), top.getY() + 90);
		// Here the red share is 1 minus the gauge value: 0.75 gives 0.25.
		assertEquals(0.75, gauge.getValue(), 1e-6);
		assertEquals(0.25f, anthill.percentMaxRedAnts(), 1e-6);
		assertEquals(90, gauge.getChildren().get(1).getHeight()); // the active part
		// The thumb's y is 8 less than the finger's offset from the top, so its middle stays under
		// the finger.
		assertEquals(90 - 8, gauge.getChildren().get(2).getY()); // the thumb's middle at 90

		// with top and bottom thumb insets the thumb still stays under the finger
		VerticalGauge inset = new VerticalGauge(new Point(0, 0), 0, "ui.VerticalGauge.ratioGauge") {
			@Override
			protected Insets.Int getThumbInsetForState(int state) {
				return new Insets.Int(10, 5, 10, 5);
			}
		};
		// touchDown is called directly with a point in the gauge's own coordinates and no event;
		// even with 10-pixel top and bottom insets, the thumb's middle ends at y 60.
		inset.touchDown(new TouchEvent.Touch(new Point(20, 60)), null);
		assertEquals(0.5, inset.getValue(), 1e-6);
		assertEquals(60 - 8, inset.getChildren().get(2).getY());
	}

	@Test
	public void animateButtonSizesShowsAndHides() {
		AnimateButton button = new AnimateButton();
		// The size comes from the first frame: the pattern's %@ with frame 0 names ok_0.png.
		button.setAnimation("ok_%@.png", 0);
		assertEquals(Image.getImage("ok_0.png").getWidth(), button.getWidth());
		assertEquals(Image.getImage("ok_0.png").getHeight(), button.getHeight());
		button.goAway();
		assertFalse(button.isVisible());
		button.showUp();
		assertTrue(button.isVisible());
	}
}
