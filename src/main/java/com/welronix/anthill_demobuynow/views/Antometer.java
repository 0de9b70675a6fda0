/*
 * A slide-out control panel that lets the player adjust an Anthill: the total ant count, the
 * black-to-red ratio and the aggressiveness of each side. A tab stays visible and, on touch up,
 * asks the anthill to open or close the panel depending on where the panel sits. Thirteen controls
 * start hidden until showButtons reveals them. Clicks and gauge drags go through two shared
 * listeners to clickedMenuButton and changedGauge, which dispatch on each control's integer tag.
 * Every gauge holds one minus the anthill's value, so each write back to the anthill inverts it
 * again.
 */
package com.welronix.anthill_demobuynow.views;

import com.welronix.anthill_demobuynow.Anthill;
import com.welronix.anthill_demobuynow.utility.Achievements;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.View;
import com.welronix.ui.control.Button;
import com.welronix.ui.control.DialogView;
import com.welronix.ui.control.Gauge;
import com.welronix.ui.event.TouchEvent;
import com.welronix.ui.node.Sprite;
import com.welronix.util.Insets;
import com.welronix.util.Point;

public class Antometer extends View {
	/**
	 * Button tags and gauge tags are dispatched by separate switches, so they only need to be
	 * unique within their own kind; the values 2 and 3 appear in both sets without conflict.
	 */
	private static final int RATIO_ANTS_HELP = 2;
	private static final int TOTAL_ANTS_HELP = 1;
	private static final int AGGRESSIVE_ANTS_HELP = 3;
	private static final int RED_AGGRESSIVE_GAUGE = 2;
	private static final int BLACK_AGGRESSIVE_GAUGE = 3;
	private static final int TOTAL_ANTS_PLUS = 6;
	private static final int TOTAL_ANTS_MINUS = 7;
	private static final int MORE_BLACK = 4;
	private static final int MORE_RED = 5;
	private static final int MORE_AGGRESSIVE = 8;
	private static final int MORE_CALM = 9;
	private static final int RATIO_GAUGE = 1;

	private Button totalAntsHelp, ratioAntsHelp, aggressiveAntsHelp;
	private VerticalGauge ratioGauge, blackAggressiveGauge, redAggressiveGauge;
	private Button plus, minus, moreBlack, moreRed, moreAgg, moreCalm;
	private Sprite tabImg;
	private Sprite antGauge;
	private Anthill anthill;

	/**
	 * Needle rotations for the lowest and highest ant counts; they have equal size and opposite
	 * sign, so the needle swings evenly about zero.
	 */
	public static final float MIN_ANT_ROT = 0.6355932f;
	public static final float MAX_ANT_ROT = -0.6355932f;

	/**
	 * Forwards every click with the button's tag, so adding a button means giving it a new tag and
	 * a case in clickedMenuButton.
	 */
	private Button.Listener buttonListener = new Button.Listener() {
		@Override
		public void buttonClicked(Button b) {
			clickedMenuButton(b.tag, b);
		}
	};

	@SuppressWarnings("synthetic-access")
	private Gauge.Listener gaugeListener = new Gauge.Listener() {
		@Override
		public void gaugeChanged(Gauge gauge) {
			changedGauge(gauge.tag, gauge);
		}
	};

	/**
	 * The anthill is stored before setup runs, because setup reads its counts, ratio and
	 * aggressiveness to set the initial controls.
	 */
	public Antometer(Anthill anthill, Point startingPoint) {
		super();
		this.anthill = anthill;
		setPosition(startingPoint);
		setup();
	}

	@SuppressWarnings("boxing")
	private void setup() {
		LayoutDictionary dict = Layout.getDefaultProperties().getChildDictionary("app.Antometer", false);
		addChild(new Sprite("antometer_tab.png"));
		sizeToFit();

		// The tab consumes every touch up. If no child handles it, the tab checks whether the
		// panel (its parent) sits at the anthill's left position and calls openAntOMeter if so, or
		// closeAntOMeter otherwise.
		View tab = new View() {

			@SuppressWarnings("synthetic-access")
			@Override
			public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
				if (!super.touchUp(touch, event)) {
					if (parent.getPosition().equals(anthill.antometerLeftPos)) {
						anthill.openAntOMeter();
					} else
						anthill.closeAntOMeter();
				}
				return true;
			}

		};
		tab.setRect(dict.getRect("tabRect"));
		tabImg = new Sprite("tab_arrow_right.png");
		// Centers the arrow in the tab with integer division; a 40-wide tab and a 16-wide arrow
		// give x = 20 - 8 = 12.
		tabImg.setPosition(tab.getWidth() / 2 - tabImg.getWidth() / 2, tab.getHeight() / 2 - tabImg.getHeight() / 2);

		tab.addChild(tabImg);
		addChild(tab);

		// Each help button shows a fixed alert through clickedMenuButton and stays hidden until
		// showButtons runs.
		totalAntsHelp = new Button(null, "ui.Button.question");
		totalAntsHelp.setPosition(dict.getPoint("totalAntHelpPos"));
		totalAntsHelp.setVisible(false);
		totalAntsHelp.addListener(buttonListener);
		totalAntsHelp.tag = TOTAL_ANTS_HELP;
		addChild(totalAntsHelp);

		ratioAntsHelp = new Button(null, "ui.Button.leftQuestion");
		ratioAntsHelp.setPosition(dict.getPoint("ratioHelpPos"));
		ratioAntsHelp.setVisible(false);
		ratioAntsHelp.addListener(buttonListener);
		ratioAntsHelp.tag = RATIO_ANTS_HELP;
		addChild(ratioAntsHelp);

		aggressiveAntsHelp = new Button(null, "ui.Button.rightQuestion");
		aggressiveAntsHelp.setPosition(dict.getPoint("aggressiveHelpPos"));
		aggressiveAntsHelp.setVisible(false);
		aggressiveAntsHelp.addListener(buttonListener);
		aggressiveAntsHelp.tag = AGGRESSIVE_ANTS_HELP;
		addChild(aggressiveAntsHelp);

		antGauge = new Sprite("ant_gauge.png");
		antGauge.setAnchorPoint(0.0f, 0.5f);
		antGauge.setPosition(dict.getPoint("antGaugePos"));
		antGauge.setVisible(false);
		// Interpolates linearly from MIN_ANT_ROT at one ant to MAX_ANT_ROT at
		// Anthill.getMaxAnts(). The arithmetic stays in float, so if the limit were 101 and the
		// current count 51, the rotation would be 0.6356 + (-1.2712 * 50) / 100 = 0.
		setAntGaugeRot(MIN_ANT_ROT + (MAX_ANT_ROT - MIN_ANT_ROT) * (anthill.maxAnts() - 1) / (Anthill.getMaxAnts() - 1));
		addChild(antGauge);

		// The gauge starts at one minus the anthill's red share, the same inversion that
		// setAntRatio(float) and getAntRatio use.
		ratioGauge = new VerticalGauge(dict.getPoint("ratioPos"), 1.0f - anthill.percentMaxRedAnts(), 0, 1.0f, "ui.VerticalGauge.ratioGauge");
		ratioGauge.setVisible(false);
		ratioGauge.tag = RATIO_GAUGE;
		ratioGauge.addListener(gaugeListener);
		addChild(ratioGauge);

		moreBlack = new Button(null, "ui.Button.blackRatio");
		moreBlack.setPosition(dict.getPoint("moreBlackButtonPos"));
		moreBlack.setVisible(false);
		moreBlack.addListener(buttonListener);
		moreBlack.tag = MORE_BLACK;
		addChild(moreBlack);

		moreRed = new Button(null, "ui.Button.redRatio");
		moreRed.setPosition(dict.getPoint("moreRedButtonPos"));
		moreRed.setVisible(false);
		moreRed.addListener(buttonListener);
		moreRed.tag = MORE_RED;
		addChild(moreRed);

		// The count change runs from touchDown to touchUp rather than on click, so holding the
		// button keeps changing the count. clickedMenuButton has no case for this tag, so the
		// click itself does nothing.
		plus = new Button(null, "ui.Button.plus") {
			@SuppressWarnings("synthetic-access")
			@Override
			public boolean touchDown(TouchEvent.Touch touch, TouchEvent event) {
				anthill.beginChangeAntCount(1);
				return true;
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
				anthill.endChangeAntCount();
				return super.touchUp(touch, event);
			}
		};
		plus.setPosition(dict.getPoint("plusPos"));
		plus.setVisible(false);
		plus.addListener(buttonListener);
		plus.tag = TOTAL_ANTS_PLUS;
		addChild(plus);

		minus = new Button(null, "ui.Button.minus") {
			@SuppressWarnings("synthetic-access")
			@Override
			public boolean touchDown(TouchEvent.Touch touch, TouchEvent event) {
				anthill.beginChangeAntCount(-1);
				return true;
			}

			@SuppressWarnings("synthetic-access")
			@Override
			public boolean touchUp(TouchEvent.Touch touch, TouchEvent event) {
				anthill.endChangeAntCount();
				return super.touchUp(touch, event);
			}
		};
		minus.setPosition(dict.getPoint("minusPos"));
		minus.setVisible(false);
		minus.addListener(buttonListener);
		minus.tag = TOTAL_ANTS_MINUS;
		addChild(minus);

		moreAgg = new Button(null, "ui.Button.moreAgg");
		moreAgg.setPosition(dict.getPoint("moreAggressivePos"));
		Insets moreAggressiveInsets = dict.getInsets("moreAggressiveInsets");
		moreAgg.setClickAreaPadding(moreAggressiveInsets.getTop(), moreAggressiveInsets.getBottom(), moreAggressiveInsets.getLeft(), moreAggressiveInsets.getRight());
		moreAgg.setVisible(false);
		moreAgg.addListener(buttonListener);
		moreAgg.tag = MORE_AGGRESSIVE;
		addChild(moreAgg);

		moreCalm = new Button(null, "ui.Button.moreCalm");
		moreCalm.setPosition(dict.getPoint("moreCalmPos"));
		Insets moreCalmInsets = dict.getInsets("moreAggressiveInsets");
		moreCalm.setClickAreaPadding(moreCalmInsets.getTop(), moreCalmInsets.getBottom(), moreCalmInsets.getLeft(), moreCalmInsets.getRight());
		moreCalm.setVisible(false);
		moreCalm.addListener(buttonListener);
		moreCalm.tag = MORE_CALM;
		addChild(moreCalm);

		// Both aggressiveness gauges are inverted, so an anthill value of 0.3 displays as 0.7.
		blackAggressiveGauge = new VerticalGauge(dict.getPoint("blackAggressiveSliderPos"), 1.0f - anthill.blackAggressiveness, 0, 1.0f, "ui.VerticalGauge.blackAggressiveGauge");
		blackAggressiveGauge.setVisible(false);
		blackAggressiveGauge.tag = BLACK_AGGRESSIVE_GAUGE;
		blackAggressiveGauge.addListener(gaugeListener);
		addChild(blackAggressiveGauge);

		redAggressiveGauge = new VerticalGauge(dict.getPoint("redAggressiveSliderPos"), 1.0f - anthill.redAggressiveness, 0, 1.0f, "ui.VerticalGauge.redAggressiveGauge");
		redAggressiveGauge.setVisible(false);
		redAggressiveGauge.tag = RED_AGGRESSIVE_GAUGE;
		redAggressiveGauge.addListener(gaugeListener);
		addChild(redAggressiveGauge);

	}

	/**
	 * Must list the same thirteen controls that setup hides and hideButtons hides again; the tab
	 * and the background are never toggled.
	 */
	public void showButtons() {
		totalAntsHelp.setVisible(true);
		ratioAntsHelp.setVisible(true);
		aggressiveAntsHelp.setVisible(true);
		antGauge.setVisible(true);
		moreBlack.setVisible(true);
		moreRed.setVisible(true);
		plus.setVisible(true);
		minus.setVisible(true);
		blackAggressiveGauge.setVisible(true);
		redAggressiveGauge.setVisible(true);
		ratioGauge.setVisible(true);
		moreCalm.setVisible(true);
		moreAgg.setVisible(true);
	}

	public void hideButtons() {
		totalAntsHelp.setVisible(false);
		ratioAntsHelp.setVisible(false);
		aggressiveAntsHelp.setVisible(false);
		antGauge.setVisible(false);
		moreBlack.setVisible(false);
		moreRed.setVisible(false);
		plus.setVisible(false);
		minus.setVisible(false);
		blackAggressiveGauge.setVisible(false);
		redAggressiveGauge.setVisible(false);
		ratioGauge.setVisible(false);
		moreCalm.setVisible(false);
		moreAgg.setVisible(false);
	}

	/**
	 * Callers are expected to pass a value between MIN_ANT_ROT and MAX_ANT_ROT, as setup does.
	 */
	public void setAntGaugeRot(float rotation) {
		antGauge.setRotation(rotation);
	}

	/**
	 * Takes the anthill-side value, and getAntRatio undoes the inversion, so setting 0.3 stores
	 * 0.7 on the gauge and reads back as 0.3.
	 */
	public void setAntRatio(float value) {
		//the gauge runs opposite to the stored value
		ratioGauge.setValue(1.0 - value);
	}

	/**
	 * Same inversion as setAntRatio, applied to the red gauge; a value of 0.25 displays as 0.75.
	 */
	public void setRedAgg(float value) {
		//the gauge runs opposite to the stored value
		redAggressiveGauge.setValue(1.0 - value);
	}

	public void setBlackAgg(float value) {
		//the gauge runs opposite to the stored value
		blackAggressiveGauge.setValue(1.0 - value);
	}

	/**
	 * Returns the anthill-side ratio by inverting the gauge value back.
	 */
	public float getAntRatio() {
		return (float) (1.0 - ratioGauge.getValue());
	}

	public void setTabRight() {
		tabImg.setImageName("tab_arrow_right.png");
	}

	public void setTabLeft() {
		tabImg.setImageName("tab_arrow_left.png");
	}

	/**
	 * The three explain methods only show fixed alert text; each is reached through a help button
	 * tag.
	 */
	private void explainRatio() {
		DialogView.alert("Like a game of checkers, there are red and black pieces.  Unlike a game of checkers, they don't jump, there are no kings,"
				+ "they can travel in any direction, they respawn after death, and this controls how many there are on each side.");

	}

	private void explainAggressiveness() {
		DialogView.alert("All-out war or a United Hills Peace Summit? These sliders use parasitic secretions to turn the most obliging of black ants into a raging bull ant, "
				+ "but can also place chemicals into the air processors to pacify even the most frenzied of red ants.");
	}

	private void explainAntometer() {
		DialogView
				.alert("Are the ants running away from your evil machinations too quickly?  Or are there simply too many to keep track of the love triangle between Alice, Bob, and Pierre?  Add or remove ants with this.");
	}

	/**
	 * Control the black and red aggressiveness sliders. If count >= 2 they
	 * are set to min or max depending on the tag. Otherwise, they move by .1
	 * toward that end.
	 * @param tag
	 * @param count
	 */
	@SuppressWarnings("boxing")
	private void setAggressiveness(int tag, int count) {
		float newBlack, newRed;
		// MORE_AGGRESSIVE drives both gauges toward 0, which becomes aggressiveness 1 after the
		// inversion below.
		if (count >= 2) {
			if (tag == MORE_AGGRESSIVE) {
				newBlack = 0.0f;
				newRed = 0.0f;
			} else {
				newBlack = 1.0f;
				newRed = 1.0f;
			}
		} else {
			// Both gauges move by the same step but are clamped separately. A black gauge at 0.05
			// with MORE_AGGRESSIVE gives -0.05, which clamps to 0, so the anthill value becomes
			// 1.0.
			float change = 0.1f;
			if (tag == MORE_AGGRESSIVE)
				change = -change;
			newBlack = (float) blackAggressiveGauge.getValue() + change;
			newRed = (float) redAggressiveGauge.getValue() + change;
			if (newBlack < 0)
				newBlack = 0;
			if (newBlack > 1)
				newBlack = 1;
			if (newRed < 0)
				newRed = 0;
			if (newRed > 1)
				newRed = 1;
		}
		blackAggressiveGauge.setValue(newBlack);
		redAggressiveGauge.setValue(newRed);
		// Reads the values back from the gauges rather than from newBlack and newRed, so the
		// anthill matches what the gauges display.
		anthill.blackAggressiveness = (float) (1.0f - blackAggressiveGauge.getValue());
		anthill.redAggressiveness = (float) (1.0f - redAggressiveGauge.getValue());
		// Runs only after both fields are updated, and takes red first, then black.
		Achievements.checkAggression(anthill.redAggressiveness, anthill.blackAggressiveness);
	}

	/**
	 * Control the black:red ant ratio slider. If count >= 2 it is set to min
	 * or max depending on the tag. Otherwise, it moves by .1 toward that end.
	 * @param tag
	 * @param count
	 */
	@SuppressWarnings("boxing")
	private void setAntRatio(int tag, int count) {
		float newValue;
		// MORE_RED lowers the gauge, which raises the red share. A gauge at 0.4 steps to 0.3, and
		// getAntRatio then returns 0.7.
		if (count >= 2)
		{
			if (tag == MORE_RED)
				newValue = 0.0f;
			else
				newValue = 1.0f;
		} else {
			float change = 0.1f;
			if (tag == MORE_RED)
				change = -change;
			newValue = (float) ratioGauge.getValue() + change;
			if (newValue < 0)
				newValue = 0;
			if (newValue > 1)
				newValue = 1;
		}
		ratioGauge.setValue(newValue);
		// Called after the gauge is updated, so any read of the gauge by the anthill sees the new
		// value.
		anthill.changeAntRatio();
	}

	/**
	 * Handles drags: the ratio change is left to the anthill, while each aggressiveness drag
	 * writes the inverted value and rechecks achievements. Unknown tags are ignored.
	 */
	protected void changedGauge(int tag, Gauge gauge) {
		switch (tag) {
			case RATIO_GAUGE:
				anthill.changeAntRatio();
				break;
			case RED_AGGRESSIVE_GAUGE:
				anthill.redAggressiveness = (float) (1 - gauge.getValue());
				Achievements.checkAggression(anthill.redAggressiveness, anthill.blackAggressiveness);
				break;
			case BLACK_AGGRESSIVE_GAUGE:
				anthill.blackAggressiveness = (float) (1 - gauge.getValue());
				Achievements.checkAggression(anthill.redAggressiveness, anthill.blackAggressiveness);
				break;
		}
	}

	/**
	 * Each step button passes a count of 1, so one click moves a gauge by 0.1. The plus and minus
	 * tags have no case because their work happens in their touch overrides.
	 */
	protected void clickedMenuButton(int tag, Button b) {
		switch (tag) {
			case TOTAL_ANTS_HELP:
				explainAntometer();
				break;
			case RATIO_ANTS_HELP:
				explainRatio();
				break;
			case AGGRESSIVE_ANTS_HELP:
				explainAggressiveness();
				break;
			case MORE_RED:
				setAntRatio(MORE_RED, 1);
				break;
			case MORE_BLACK:
				setAntRatio(MORE_BLACK, 1);
				break;
			case MORE_AGGRESSIVE:
				setAggressiveness(MORE_AGGRESSIVE, 1);
				break;
			case MORE_CALM:
				setAggressiveness(MORE_CALM, 1);
				break;
		}
	}

}
