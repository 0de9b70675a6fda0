/*
 * Sets up the about screen as a menu scene. A clipped menu view, sized from the "app.About"
 * layout, holds an AboutMenu, with fixed sprites and link buttons placed around it. setupScene
 * runs from the constructor. buttonClicked routes each tag to one of three actions: leaving the
 * scene, opening a web page, or the more-apps action. The two social links log an analytics event
 * first. The app's mcg flag decides both whether the more-apps button exists and where the OK
 * button sits.
 */
package com.welronix.anthill_demobuynow.views;

import com.welronix.anthill_demobuynow.AnthillApp;
import com.welronix.system.FlurryInterface;
import com.welronix.system.layout.Layout;
import com.welronix.system.layout.LayoutDictionary;
import com.welronix.ui.Director;
import com.welronix.ui.control.Button;
import com.welronix.ui.control.MenuView;
import com.welronix.ui.node.Sprite;
import com.welronix.ui.scene.MenuScene;

public class AboutScene extends MenuScene implements Button.Listener
{
	private static final int MORE_APPS = 1;
	private static final int OK = 2;
	private static final int FEEDBACK = 3;
	private static final int TWITTER = 4;
	private static final int FACEBOOK = 5;
	private static final int FORUM = 6;

	private Button okButton;
	private Button moreAppsButton;
	private Button feedbackButton;
	private Button twitterButton;
	private Button facebookButton;

	public AboutScene()
	{
		setupScene();
	}

	private void setupScene()
	{
		LayoutDictionary dict = Layout.getDefaultProperties().getChildDictionary("app.About", false);

		MenuView menuView = getMenuView();
		menuView.setRect(dict.getRect("menuViewRect"));
		// Clipping keeps AboutMenu's items from drawing outside the rect set just above.
		menuView.setClippingEnabled(true);
		pushMenu(new AboutMenu(menuView), false);

		Sprite title = new Sprite("about_title.png");
		title.setPosition((getWidth()/2)-(title.getWidth()/2), 0);
		addChild(title);

		Sprite wood = new Sprite("hud_stick.png");
		wood.setPosition(dict.getPoint("bottomBorderPos"));
		addChild(wood);

		// The more-apps button is created only when mcg is set, so moreAppsButton stays null
		// otherwise.
		if(AnthillApp.getAnthillApp().mcg)
		{
			moreAppsButton = new Button(null, "ui.Button.moreApps");
			moreAppsButton.setPosition(dict.getPoint("moreAppsPos"));
			moreAppsButton.addListener(this);
			moreAppsButton.tag = MORE_APPS;
			addChild(moreAppsButton);
		}

		okButton = new Button(null, "ui.Button.ok");
		// Without mcg, the OK button is centred horizontally and keeps only the layout's y. For
		// example, screen width 480 and button width 120 give x = 180.
		if(!AnthillApp.getAnthillApp().mcg)
			okButton.setPosition((Director.screenSize.width - okButton.getWidth())/2, dict.getPoint("okPos").getY());
		else
			okButton.setPosition(dict.getPoint("okPos"));
		okButton.addListener(this);
		okButton.tag = OK;
		addChild(okButton);

		feedbackButton = new Button(null, "ui.Button.feedback");
		feedbackButton.setPosition(dict.getPoint("feedbackPos"));
		feedbackButton.addListener(this);
		feedbackButton.tag = FEEDBACK;
		addChild(feedbackButton);

		twitterButton = new Button(null, "ui.Button.twitter");
		twitterButton.setPosition(dict.getPoint("twitterPos"));
		twitterButton.addListener(this);
		twitterButton.tag = TWITTER;
		addChild(twitterButton);

		facebookButton = new Button(null, "ui.Button.facebook");
		facebookButton.setPosition(dict.getPoint("facebookPos"));
		facebookButton.addListener(this);
		facebookButton.tag = FACEBOOK;
		addChild(facebookButton);

		Sprite logo = new Sprite("about_logo.png");
		logo.setPosition(Director.screenSize.width - logo.getWidth(), Director.screenSize.height - logo.getHeight());
		addChild(logo);

		Sprite copyright = new Sprite("copyright_text.png");
		copyright.setPosition(0, Director.screenSize.height-copyright.getHeight());
		addChild(copyright);
	}

	public void buttonClicked(Button button)
	{
		switch(button.tag)
		{
			case MORE_APPS:
				AnthillApp.getAnthillApp().gotoMCG();
				break;
			case OK:
				Director.popScene();
				break;
			case FEEDBACK:
				AnthillApp.getAnthillApp().gotoURL("http://www.studio.example/redir/anthill_android_feedback.html");
				break;
			case TWITTER:
				// The social links log an analytics event before opening their page, while
				// feedback opens its page without logging.
				FlurryInterface.logFlurryEvent("F&M: User is going to Twitter", null);
				AnthillApp.getAnthillApp().gotoURL("http://twitter.com/ExampleStudio");
				break;
			case FACEBOOK:
				FlurryInterface.logFlurryEvent("F&M: User is going to Facebook", null);
				AnthillApp.getAnthillApp().gotoURL("http://www.studio.example/redir/anthill_android_facebook.html");
				break;
			default:
				break;
		}
	}
}
