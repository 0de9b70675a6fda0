/*
 * Taps through the buy now link and the about screen, checking the intents the app starts and the
 * alert texts it shows. It covers the version label, the link buttons, OK back to the game, and
 * the about menu's buttons. One of those buttons can only be reached after a drag scrolls the
 * menu, and its message changes wording with the saved kill count.
 */
package com.welronix.anthill_demobuynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welronix.anthill_demobuynow.views.AboutMenu;
import com.welronix.anthill_demobuynow.views.AboutScene;
import com.welronix.ui.Director;
import com.welronix.ui.control.Button;
import com.welronix.ui.control.MenuView;
import com.welronix.ui.node.Label;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Game {
	/**
	 * The test runner records started activities rather than launching them; this takes the next
	 * recorded intent, so each call sees a newer one.
	 */
	private static Intent nextStarted() {
		return shadowOf(AnthillApp.getAnthillApp()).getNextStartedActivity();
	}

	@Test
	public void buyNowOpensTheLink() {
		// An empty order leaves buy now visible, so it can be tapped.
		order = new byte[0];
		start();
		tap(anthill().buyNowButton);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AnthillApp.getAnthillApp().buyNowURL, intent.getDataString());
	}

	@Test
	public void aboutScreenShowsVersionGoesBackAndLinks() {
		start();
		Anthill anthill = anthill();
		tap(anthill.aboutButton);
		AboutScene about = (AboutScene) Director.getCurrentScene();
		// The about menu is the menu view's first child, the one MenuView.setMenu adds.
		AboutMenu menu = (AboutMenu) about.getMenuView().getChildren().get(0);
		assertEquals("Version 1.0 (Dev Build)", child(menu, Label.class, 0).getText());

		tap(child(about, Button.class, 4)); // twitter
		assertEquals("http://twitter.com/ExampleStudio", nextStarted().getDataString());
		tap(child(about, Button.class, 1)); // more apps: mcg builds
		assertEquals("http://www.vendor.example/redir/allapps_android_mcg.html", nextStarted().getDataString());
		tap(child(about, Button.class, 2)); // OK
		// OK returns to the very same Anthill instance, not a new one.
		assertSame(anthill, Director.getCurrentScene());
	}

	@Test
	public void aboutMenuButtonsShowTheirTextAndScroll() {
		start();
		tap(anthill().aboutButton);
		AboutScene about = (AboutScene) Director.getCurrentScene();
		MenuView menuView = about.getMenuView();
		AboutMenu menu = (AboutMenu) menuView.getChildren().get(0);
		tap(child(menu, Button.class, 3)); // fan
		assertEquals("The ants are my friends.  They're blowin' in the wind.  The ants are a-blowin' in the wind.", alertText());

		// dead ants lies below the menu view: not reached until a drag scrolls the menu up
		Button deadAnts = child(menu, Button.class, 16);
		// The kill total is written before each tap, and later taps with new values show new text,
		// so it is read at tap time.
		prefs().edit().putInt(AnthillApp.antsDiedPref, 4500).commit();
		tap(deadAnts);
		// Before the scroll, the tap does not reach the button, so the fan message is still the
		// latest alert.
		assertTrue(alertText().startsWith("The ants are my friends."));
		// Dragging up 100 from y 300: the first 50-pixel move passes the drag slop of 8, so the
		// menu follows the finger and ends at -100, within the clamp that MenuView applies.
		touch(MotionEvent.ACTION_DOWN, 160, 300);
		touch(MotionEvent.ACTION_MOVE, 160, 250);
		touch(MotionEvent.ACTION_MOVE, 160, 200);
		touch(MotionEvent.ACTION_UP, 160, 200);
		assertEquals(-100, menu.getY());
		tap(deadAnts);
		// The message shows the saved 4500 overall and 0 for this session.
		assertEquals("Do you have any idea how many ants you've killed?  I do.  4500 overall, and 0 just now.  A good start.", alertText());

		// The counts sit on both sides of 10 and 1000, and the four of them get four different
		// endings; 1000 ends the same way as 4500.
		int[] kills = { 9, 10, 999, 1000 };
		String[] exclamations = { "Have you played this game before?", "My grandma could do better!", "Bah! Novice work.", "A good start." };
		for (int i = 0; i < kills.length; i++) {
			prefs().edit().putInt(AnthillApp.antsDiedPref, kills[i]).commit();
			tap(deadAnts);
			assertTrue(alertText(), alertText().endsWith(kills[i] + " overall, and 0 just now.  " + exclamations[i]));
		}
	}
}
