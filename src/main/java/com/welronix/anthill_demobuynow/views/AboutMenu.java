/*
 * Builds the content of the about page: a version label, five decorative stick sprites, two
 * heading sprites and sixteen info buttons. Each is added as a menu item and placed at a point
 * read from the "app.About" layout dictionary. The constructor runs setupMenu once. That method
 * gives every button a distinct tag and registers this menu as its listener. Clicks come back
 * through buttonClicked, which picks a text by tag and shows it in an alert dialog. The dead-ant
 * text is built from kill counters read at click time, so it shows the current totals on every
 * press.
 */
package com.welronix.anthill_demobuynow.views;

import com.welronix.anthill_demobuynow.AnthillApp;
import com.welronix.anthill_demobuynow.utility.Achievements;
import com.welronix.anthill_demobuynow.utility.Util;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.Director;
import com.welronix.ui.control.Button;
import com.welronix.ui.control.DialogView;
import com.welronix.ui.control.Menu;
import com.welronix.ui.control.MenuView;
import com.welronix.ui.node.Label;
import com.welronix.ui.node.Sprite;
import com.welronix.util.Point;
import com.welronix.util.RGBAColor;
import com.welronix.util.StringUtil;

public class AboutMenu extends Menu implements Button.Listener
{
	/**
	 * Tag values set on each button in setupMenu and matched in buttonClicked. They must stay
	 * distinct, because two buttons sharing a value would both show the text of whichever case
	 * matches first.
	 */
	private static final int SPIDER_BUTTON = 1;
	private static final int STORM_BUTTON = 2;
	private static final int FAN_BUTTON = 3;
	private static final int FREEZE_BUTTON = 4;
	private static final int FLAMETHROWER_BUTTON = 5;
	private static final int MAGNET_BUTTON = 6;
	private static final int LASER_BUTTON = 7;
	private static final int FIRECRACKER_BUTTON = 8;
	private static final int MINE_BUTTON = 9;
	private static final int MAG_BUTTON = 10;
	private static final int ROCK_BUTTON = 11;
	private static final int FOOD_BUTTON = 12;
	private static final int HILL_BUTTON = 13;
	private static final int PATH_BUTTON = 14;
	private static final int RACE_BUTTON = 15;
	private static final int DEAD_ANT_BUTTON = 16;

	private Button spiderButton;
	private Button stormButton;
	private Button fanButton;
	private Button freezeButton;
	private Button flamethrowerButton;
	private Button magnetButton;
	private Button laserButton;
	private Button firecrackerButton;
	private Button mineButton;
	private Button magButton;
	private Button rockButton;
	private Button foodButton;
	private Button hillButton;
	private Button pathButton;
	private Button raceButton;
	private Button deadAntButton;

	/**
	 * Passes null as the second base-class argument and builds every item straight away, so the
	 * menu is fully populated once construction returns.
	 */
	public AboutMenu(MenuView menuView)
	{
		super(menuView, null);
		setupMenu();
	}

	private void setupMenu()
	{
		// Every position in this method is read from this one dictionary by key, so moving an item
		// means editing the layout data rather than this code.
		LayoutDictionary dict = Layout.getDefaultProperties().getChildDictionary("app.About", false);

		// The build string falls back to the given default text when the build properties have no
		// such key, giving a label like "Version <name> (Dev Build)".
		String buildVersion = Layout.getBuild().getString("buildversion", "(Dev Build)");
		Label version = new Label("Version "+AnthillApp.getAnthillApp().getVersionName() + " "+buildVersion);
		version.setColor(new RGBAColor(0, 0.26f, 0.13f, 1));
		// Sized to its text first, so the label's bounds match the full string before it is added
		// and positioned.
		version.sizeToFit();
		addMenuItem(version);
		version.setPosition(dict.getPoint("versionPos"));

		Sprite stick1 = new Sprite("hud_stick.png");
		Point stick1Pos = dict.getPoint("scrollStickPos1");
		// The first two crop arguments always add up to the sprite width minus the screen width,
		// and the layout x only shifts the split between them. For example, width 600, screen 480
		// and x = -40 give 40 and 80, which add up to 120.
		stick1.setCrop(-1*stick1Pos.getX(), stick1.getWidth()-Director.screenSize.width+stick1Pos.getX(), 0, 0);
		addMenuItem(stick1);
		// Only the y of the layout point is used for placement; the sprite itself always starts at
		// the left edge.
		stick1.setPosition(0, stick1Pos.getY());
		
		// Same crop-and-place steps as stick1. The five sticks differ only in the layout key they
		// read.
		Sprite stick2 = new Sprite("hud_stick.png");
		Point stick2Pos = dict.getPoint("scrollStickPos2");
		stick2.setCrop(-1*stick2Pos.getX(), stick2.getWidth()-Director.screenSize.width+stick2Pos.getX(), 0, 0);
		addMenuItem(stick2);
		stick2.setPosition(0, stick2Pos.getY());
		
		Sprite stick3 = new Sprite("hud_stick.png");
		Point stick3Pos = dict.getPoint("scrollStickPos3");
		stick3.setCrop(-1*stick3Pos.getX(), stick3.getWidth()-Director.screenSize.width+stick3Pos.getX(), 0, 0);
		addMenuItem(stick3);
		stick3.setPosition(0, stick3Pos.getY());
		
		Sprite stick4 = new Sprite("hud_stick.png");
		Point stick4Pos = dict.getPoint("scrollStickPos4");
		stick4.setCrop(-1*stick4Pos.getX(), stick4.getWidth()-Director.screenSize.width+stick4Pos.getX(), 0, 0);
		addMenuItem(stick4);
		stick4.setPosition(0, stick4Pos.getY());
		
		Sprite stick5 = new Sprite("hud_stick.png");
		Point stick5Pos = dict.getPoint("scrollStickPos5");
		stick5.setCrop(-1*stick5Pos.getX(), stick5.getWidth()-Director.screenSize.width+stick5Pos.getX(), 0, 0);
		addMenuItem(stick5);
		stick5.setPosition(0, stick5Pos.getY());

		// Heading images for the tool buttons and the statistics buttons, placed by their own
		// layout keys.
		Sprite tools = new Sprite("tools.png");
		addMenuItem(tools);
		tools.setPosition(dict.getPoint("toolLabelPos"));

		Sprite stats = new Sprite("statistics.png");
		addMenuItem(stats);
		stats.setPosition(dict.getPoint("statsLabelPos"));

		// Every button follows the same order: create it with a style key, set its tag, register
		// this menu as listener, add it, then position it. Without the addListener call, its
		// clicks would not reach buttonClicked here.
		spiderButton = new Button(null, "ui.Button.aboutSpider");
		spiderButton.tag = SPIDER_BUTTON;
		spiderButton.addListener(this);
		addMenuItem(spiderButton);
		spiderButton.setPosition(dict.getPoint("spiderButtonPos"));

		stormButton = new Button(null, "ui.Button.aboutStorm");
		stormButton.tag = STORM_BUTTON;
		stormButton.addListener(this);
		addMenuItem(stormButton);
		stormButton.setPosition(dict.getPoint("stormButtonPos"));

		fanButton = new Button(null, "ui.Button.aboutFan");
		fanButton.tag = FAN_BUTTON;
		fanButton.addListener(this);
		addMenuItem(fanButton);
		fanButton.setPosition(dict.getPoint("fanButtonPos"));

		freezeButton = new Button(null, "ui.Button.aboutFreeze");
		freezeButton.tag = FREEZE_BUTTON;
		freezeButton.addListener(this);
		addMenuItem(freezeButton);
		freezeButton.setPosition(dict.getPoint("freezeButtonPos"));

		flamethrowerButton = new Button(null, "ui.Button.aboutFlamethrower");
		flamethrowerButton.tag = FLAMETHROWER_BUTTON;
		flamethrowerButton.addListener(this);
		addMenuItem(flamethrowerButton);
		flamethrowerButton.setPosition(dict.getPoint("flamethrowerButtonPos"));

		magnetButton = new Button(null, "ui.Button.aboutMagnet");
		magnetButton.tag = MAGNET_BUTTON;
		magnetButton.addListener(this);
		addMenuItem(magnetButton);
		magnetButton.setPosition(dict.getPoint("magnetButtonPos"));

		laserButton = new Button(null, "ui.Button.aboutLaser");
		laserButton.tag = LASER_BUTTON;
		laserButton.addListener(this);
		addMenuItem(laserButton);
		laserButton.setPosition(dict.getPoint("laserButtonPos"));

		firecrackerButton = new Button(null, "ui.Button.aboutFirecracker");
		firecrackerButton.tag = FIRECRACKER_BUTTON;
		firecrackerButton.addListener(this);
		addMenuItem(firecrackerButton);
		firecrackerButton.setPosition(dict.getPoint("firecrackerButtonPos"));

		mineButton = new Button(null, "ui.Button.aboutMine");
		mineButton.tag = MINE_BUTTON;
		mineButton.addListener(this);
		addMenuItem(mineButton);
		mineButton.setPosition(dict.getPoint("mineButtonPos"));

		magButton = new Button(null, "ui.Button.aboutMag");
		magButton.tag = MAG_BUTTON;
		magButton.addListener(this);
		addMenuItem(magButton);
		magButton.setPosition(dict.getPoint("magButtonPos"));

		rockButton = new Button(null, "ui.Button.aboutRock");
		rockButton.tag = ROCK_BUTTON;
		rockButton.addListener(this);
		addMenuItem(rockButton);
		rockButton.setPosition(dict.getPoint("rockButtonPos"));

		foodButton = new Button(null, "ui.Button.aboutFood");
		foodButton.tag = FOOD_BUTTON;
		foodButton.addListener(this);
		addMenuItem(foodButton);
		foodButton.setPosition(dict.getPoint("foodButtonPos"));

		hillButton = new Button(null, "ui.Button.aboutHill");
		hillButton.tag = HILL_BUTTON;
		hillButton.addListener(this);
		addMenuItem(hillButton);
		hillButton.setPosition(dict.getPoint("hillButtonPos"));

		pathButton = new Button(null, "ui.Button.aboutPath");
		pathButton.tag = PATH_BUTTON;
		pathButton.addListener(this);
		addMenuItem(pathButton);
		pathButton.setPosition(dict.getPoint("pathButtonPos"));

		raceButton = new Button(null, "ui.Button.aboutRace");
		raceButton.tag = RACE_BUTTON;
		raceButton.addListener(this);
		addMenuItem(raceButton);
		raceButton.setPosition(dict.getPoint("raceButtonPos"));

		// The layout key is spelled "deadAntsButtonPos", in plural form, unlike the field and tag
		// names.
		deadAntButton = new Button(null, "ui.Button.aboutDeadAnts");
		deadAntButton.tag = DEAD_ANT_BUTTON;
		deadAntButton.addListener(this);
		addMenuItem(deadAntButton);
		deadAntButton.setPosition(dict.getPoint("deadAntsButtonPos"));
	}

	/**
	 * Chooses the dialog text by the clicked button's tag and always ends in a single alert. A tag
	 * that no case matches leaves msg as the empty string, so an empty alert is still shown.
	 */
	public void buttonClicked(Button button)
	{
		String msg = "";
		switch(button.tag)
		{
			case SPIDER_BUTTON:
				msg = "     Spider Ant, Spider Ant Doesn't do things spiders can't Drops a thread down onto ants Eats 'em up like Gus Pemberly. Look Out! Here comes a spider ant. ";
				break;
			case STORM_BUTTON:
				msg = "Just how bad is it?  Some call DHMO the invisible killer.  It is a major component of acid rain.  Inhaling DHMO can be deadly.  It is found in lakes and rivers all across the country, yet no process exists that can clean DHMO from the water.";
				break;
			case FAN_BUTTON:
				msg = "The ants are my friends.  They're blowin' in the wind.  The ants are a-blowin' in the wind.";
				break;
			case FREEZE_BUTTON:
				// Nine lines at indices 0 to 8. The index comes from Util.rnd(0,8), so repeated
				// clicks can show different lines.
				String[] strings = {"Cool Party.", "Let's kick some ice.", "What killed the dinosaurs?  The ice age!", "No matter what anyone tells you, it really is the size of your gun that counts.", "Allow me to break the ice.", "The Ice Man Cometh", "Tonight's forecast... a freeze is coming", "Let's put them on ice", "Stay cool, buddy"};
				msg = strings[Util.rnd(0,8)];
				break;
			case FLAMETHROWER_BUTTON:
				msg = "I'm not making any accusations, but those flamethrower burgers sure are crunchy.";
				break;
			case MAGNET_BUTTON:
				msg = "Wooly Willy's got nothing on this live, squirming version!";
				break;
			case LASER_BUTTON:
				msg = "Lasering* Ants Stimulates Effervescent Recreation.\n\n* - Lasering is, in fact, a word.";
				break;
			case FIRECRACKER_BUTTON:
				msg = "Welcome to Antville, here's your Firecracker!  Don't use it all up at once.  Or do.  You've got plenty.";
				break;
			case MINE_BUTTON:
				msg = "T'was brillig, and the slithy toves did gyre and gimble in the wabe, all totally blown up were the ants, and the momewraths outgrabe.";
				break;
			case MAG_BUTTON:
				msg = "The magnifying glass, originally designed to be a tool for viewing objects up close, now sells over 30 billion a day for tiny insect mutilation purposes.  Look it up.";
				break;
			case ROCK_BUTTON:
				msg = "Turn your hill party into a PAR-TAY with famous heavy metal rock impersonators such as Micalica, The Rolling Quartz, and the whole Lanthanoid series!";
				break;
			case FOOD_BUTTON:
				msg = "What would a picnic be without ants to ruin it?  Not that you'd eat nothing but strawberries at a picnic, but do you really expect any self-respecting ant to get into the Cool Hwip?";
				break;
			case HILL_BUTTON:
				msg = "They all look like ants from up here!  You can choose to build a shiny new red ant or black ant hill, but be careful: the two warring factions don't always get along.  Also, the hills... they're not actually all that shiny.  At all.";
				break;
			case PATH_BUTTON:
				msg = "The ants go marching, but a bad sense of direction means you'll have to draw their path.  They're counting on you not to LEAD THEM INTO A TRAP, if you get my drift.";
				break;
			case RACE_BUTTON:
				msg = "Race two teams of ants to the death... or to being really full.  But who's going to have an eating contest when you can have a FLAMETHROWER BATTLE!?!";
				break;
			case DEAD_ANT_BUTTON:
				// Both counters are read on each click, so the text reflects kills up to this
				// moment. It reports the overall total and the current session separately.
				int killCount = Achievements.totalAntsKilled();
				int sessionKillCount = Achievements.sessionAntsKilled();
				String exclamation;
				// Picks the remark by the number of decimal digits in the total. Math.max clamps
				// zero or negative counts to 1, whose log10 is 0. For example, 1234 gives log10 of
				// about 3.09, which truncates to 3 and selects "A good start." Java's log10
				// returns exact integers for powers of ten, so 1000 lands in case 3 as well.
				switch ((int)Math.log10(Math.max(1,killCount)))
				{
				case 0: exclamation = "Have you played this game before?"; break; // 0-9 ants
				case 1: exclamation = "My grandma could do better!"; break; // 10-99 ants
				case 2: exclamation = "Bah! Novice work."; break; // 100-999 ants
				case 3: exclamation = "A good start."; break;
				case 4: exclamation = "Things are starting to heat up"; break;
				case 5: exclamation = "Pretty Impressive"; break;
				case 6: exclamation = "Do you have something against ants?"; break;
				case 7: exclamation = "So, how does it feel to know that " + "you've personally rid the Earth of .000001%"
						+ " of all ants?"; break;
				case 8: exclamation = "Your mother would not be proud.  Your father, on the other hand, would totally be " +
						"all over that."; break;
				// Reached for totals of 1,000,000,000 and above. Since an int tops out near 2.1
				// billion, the truncated log10 can be at most 9 here.
				default: exclamation = "You'd better stop now, or the ant counter will overflow and you " +
						"will only have killed negative two billion ants.";
				}
				// Each placeholder is replaced in turn on the growing string. For example, 1234
				// overall and 56 this session yield "...  1234 overall, and 56 just now.  A good
				// start."
				msg = StringUtil.replace("Do you have any idea how many ants you've killed?  I do.  %a overall, and %b just now.  %c",
					"%a", String.valueOf(killCount));
				msg = StringUtil.replace(msg,
					"%b", String.valueOf(sessionKillCount));
				msg = StringUtil.replace(msg,
					"%c", exclamation);
				break;
		}
		
		// Every path through the switch reaches this one alert, including tags that match no case.
		DialogView.alert(msg);
	}
}
