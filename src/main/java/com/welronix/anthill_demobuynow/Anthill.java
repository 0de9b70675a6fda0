/*
 * Builds the game scene from the "app.Anthill" dictionary of the selected layout, so a layout must
 * be selected before it is made. It reads the four settings from preferences and falls back to
 * defaults when the keys are absent. Button clicks come back through buttonClicked and are routed
 * by tag to the app. Holding plus or minus calls beginChangeAntCount; after that, each update
 * steps the count every ANT_COUNT_REPEAT seconds until endChangeAntCount, and every step also
 * turns the ant-o-meter dial. The settings stay in fields until saveGame writes them back.
 */
package com.welronix.anthill_demobuynow;

import android.content.Context;
import android.content.SharedPreferences;

import com.welronix.anthill_demobuynow.views.Antometer;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.control.Button;
import com.welronix.ui.scene.Scene;
import com.welronix.util.Point;

/**
 * The game scene: the about and buy-now buttons and the ant-o-meter, with the settings that the
 * ant-o-meter changes, kept in the activity's preferences. Ads are shown while it is current.
 */
public class Anthill extends Scene implements Button.Listener {
	/**
	 * The game's sounds; the first 33 are loaded when the splash ends.
	 */
	public static final String[] soundFiles = { "spider_drop.wav", "spider_eat.wav", "storm_rain.wav", "storm_thunder.wav",
			"fan_blow.wav", "freeze.wav", "freeze_shatter.wav", "flamethrower.wav", "flame_burn.wav", "magnet.wav",
			"laser.wav", "laser_zap.wav", "firecracker_fuse.wav", "firecracker_bang.wav", "mine_beep.wav",
			"mine_explode.wav", "magnify_burn.wav", "rock_drop.wav", "rock_hit.wav", "food_drop.wav", "hill_build.wav",
			"path_draw.wav", "race_start.wav", "race_win.wav", "ant_squish.wav", "ant_die.wav", "ant_fight.wav",
			"ant_eat.wav", "button_click.wav", "tab_slide.wav", "gauge_click.wav", "achievement.wav", "menu_open.wav" };

	/**
	 * Stored in each button's tag so that buttonClicked can tell the buttons apart.
	 */
	private static final int ABOUT = 1;
	private static final int BUY_NOW = 2;
	/**
	 * Upper bound of the ant count; changeAntCount clamps to it.
	 */
	private static final int MAX_ANTS = 100;
	/** Seconds between steps while plus or minus is held. */
	private static final float ANT_COUNT_REPEAT = 0.2f;

	public Button aboutButton;
	public Point aboutButtonPos;
	public Button buyNowButton;
	public Point antometerLeftPos;
	private Point antometerOpenPos;
	private Antometer antometer;

	public float blackAggressiveness;
	public float redAggressiveness;
	private int maxAnts;
	private float percentMaxRedAnts;
	/**
	 * Nonzero while a change is held; update repeats it.
	 */
	private int antCountDelta;
	/**
	 * Seconds since the last repeated step.
	 */
	private float antCountHeld;

	public Anthill() {
		SharedPreferences prefs = prefs();
		maxAnts = prefs.getInt(AnthillApp.maxAntsPref, 50);
		percentMaxRedAnts = prefs.getFloat(AnthillApp.percentMaxRedAntsPref, 0.5f);
		blackAggressiveness = prefs.getFloat(AnthillApp.blackAggressivenessPref, 0.5f);
		redAggressiveness = prefs.getFloat(AnthillApp.redAggressivenessPref, 0.5f);

		LayoutDictionary dict = Layout.getDefaultProperties().getChildDictionary("app.Anthill", false);
		aboutButtonPos = dict.getPoint("aboutButtonPos");
		aboutButton = new Button(null, "ui.Button.about");
		aboutButton.setPosition(aboutButtonPos);
		aboutButton.addListener(this);
		aboutButton.tag = ABOUT;
		addChild(aboutButton);

		// The button is only made when a buy-now URL is set, so buyNowButton may stay null.
		if (AnthillApp.getAnthillApp().buyNowURL != null) {
			buyNowButton = new Button(null, "ui.Button.buyNow");
			buyNowButton.setPosition(dict.getPoint("buyNowButtonPos"));
			buyNowButton.addListener(this);
			buyNowButton.tag = BUY_NOW;
			addChild(buyNowButton);
		}

		antometerLeftPos = dict.getPoint("antometerLeftPos");
		antometerOpenPos = dict.getPoint("antometerOpenPos");
		// The ant-o-meter starts at the closed position; openAntOMeter moves it.
		antometer = new Antometer(this, antometerLeftPos);
		addChild(antometer);
	}

	private static SharedPreferences prefs() {
		return AnthillApp.getAnthillApp().getPreferences(Context.MODE_PRIVATE);
	}

	public void buttonClicked(Button button) {
		switch (button.tag) {
			case ABOUT:
				AnthillApp.getAnthillApp().gotoAbout();
				break;
			case BUY_NOW:
				AnthillApp.getAnthillApp().gotoBuyNow();
				break;
		}
	}

	@Override
	public void onEnter() {
		// Ads follow the scene: the Director calls onEnter when the scene becomes current and
		// onExit when it is covered or replaced.
		AnthillApp.getAnthillApp().displayAds();
	}

	@Override
	public void onExit() {
		AnthillApp.getAnthillApp().hideAds();
	}

	public int maxAnts() {
		return maxAnts;
	}

	/**
	 * The most ants the ant-o-meter allows.
	 */
	public static int getMaxAnts() {
		return MAX_ANTS;
	}

	public float percentMaxRedAnts() {
		return percentMaxRedAnts;
	}

	public void openAntOMeter() {
		antometer.setPosition(antometerOpenPos);
		antometer.showButtons();
		antometer.setTabLeft();
	}

	public void closeAntOMeter() {
		antometer.setPosition(antometerLeftPos);
		antometer.hideButtons();
		antometer.setTabRight();
	}

	/**
	 * Changes the ant count by delta now, and again every few tenths of a second until
	 * endChangeAntCount.
	 */
	public void beginChangeAntCount(int delta) {
		antCountDelta = delta;
		// Reset so that the first repeat comes a full interval after the immediate step.
		antCountHeld = 0;
		changeAntCount(delta);
	}

	public void endChangeAntCount() {
		antCountDelta = 0;
	}

	@Override
	public void update(float dt) {
		if (antCountDelta != 0) {
			antCountHeld += dt;
			// Catches up after long frames: from 0 held, a dt of 0.5 gives two steps and leaves
			// 0.1.
			while (antCountHeld >= ANT_COUNT_REPEAT) {
				antCountHeld -= ANT_COUNT_REPEAT;
				changeAntCount(antCountDelta);
			}
		}
	}

	/**
	 * Keeps the count from 1 to getMaxAnts() and turns the dial as Antometer.setup does.
	 */
	private void changeAntCount(int delta) {
		// Clamps to 1..MAX_ANTS: 99 plus 5 gives 100, and 1 minus 1 stays 1. A stored count is
		// taken unclamped until the first step.
		maxAnts = Math.max(1, Math.min(MAX_ANTS, maxAnts + delta));
		// Maps the count linearly onto the dial: a count of 1 gives MIN_ANT_ROT and MAX_ANTS gives
		// MAX_ANT_ROT.
		antometer.setAntGaugeRot(Antometer.MIN_ANT_ROT + (Antometer.MAX_ANT_ROT - Antometer.MIN_ANT_ROT) * (maxAnts - 1) / (getMaxAnts() - 1));
	}

	/**
	 * Takes the red share from the ant-o-meter.
	 */
	public void changeAntRatio() {
		percentMaxRedAnts = antometer.getAntRatio();
	}

	public void saveGame() {
		// commit writes synchronously; changes made since construction are lost unless this runs.
		prefs().edit().putInt(AnthillApp.maxAntsPref, maxAnts).putFloat(AnthillApp.percentMaxRedAntsPref, percentMaxRedAnts)
				.putFloat(AnthillApp.blackAggressivenessPref, blackAggressiveness)
				.putFloat(AnthillApp.redAggressivenessPref, redAggressiveness).commit();
	}
}
