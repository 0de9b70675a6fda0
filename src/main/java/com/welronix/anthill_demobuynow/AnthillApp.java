/*
 * Main activity of the ant game. onCreate maps the build name to the demo, mcg and buy-now
 * settings. startApp then changes a system setting, fixes the orientation, starts analytics and
 * the Director, and shows a splash scene that loads sounds and swaps in the game scene. In demo
 * builds it owns the AdsManager and moves the about and buy-now buttons as ads appear or fail.
 * Other methods open links, push the about scene and report the version name.
 */
package com.welronix.anthill_demobuynow;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;

import com.welronix.anthill_demobuynow.utility.Sound;
import com.welronix.anthill_demobuynow.views.AboutScene;
import com.welronix.system.ConcreteApplication;
import com.welronix.system.FlurryInterface;
import com.welronix.system.layout.Layout;
import com.welronix.ui.Director;
import com.welronix.ui.scene.SplashScene;
import com.welronix.ui.transition.FadeTransition;

public class AnthillApp extends ConcreteApplication {
	
	public static final String concreteURL = "http://www.vendor.example/redir/anthill_android_concrete.html";
	public static final String twitterURL = "http://twitter.com/ExampleVendor";
	public static final String demoReviewURL = "http://www.vendor.example/redir/anthill_android_demo_review.html";
	public static final String fullReviewURL = "http://www.vendor.example/redir/anthill_android_full_review.html";
	public static final String facebookURL = "http://www.vendor.example/redir/anthill_android_facebook.html";
	
	public static final String SavedNamePref = "savedName";
	public static final String SavedEmailPref = "savedEmail";
	public static final String SoundPromptDisabledPref = "dontPromptSound";
	
	public static final String maxAntsPref = "maxAnts";
	public static final String racesPref = "races";
	public static final String blackAggressivenessPref = "blackAggressiveness";
	public static final String redAggressivenessPref = "redAggressiveness";
	public static final String lasersPref = "lasers";
	public static final String antsFrozenPref = "antsFrozen";
	public static final String explosionsPref = "explosions";
	public static final String rocksPref = "rocks";
	public static final String percentMaxRedAntsPref = "percentMaxRedAntsPref";
	public static final String antsZappedPref = "antsZapped";
	public static final String strawberriesPref = "strawberries";
	public static final String antsBurnedPref = "antsBurned";
	public static final String antsDiedPref = "antsDied";
	public static final String firstLaunch = "firstLaunch";
	public static final String isFastDevice = "isFastDevice";
	public static boolean disableCharmBacktrack = false;
	
	private Anthill anthill;
	private boolean flurryStarted = false;
	public boolean demoMode;
	public boolean mcg;
	public String buyNowURL;
	public AdsManager adManager;
	public ConcreteAdWhirlLayout adView;
	private boolean adwhirlAdsVisible = false;
	
	public void startApp() {
		/*
		 * Turn off the Charm backtrack setting while the game runs, and restore it on pause.
		 */
		try {
			// A missing setting throws and leaves the flag false, so the setting is never written.
			int backtrackEnabled = Settings.System.getInt(getContentResolver(), "backtrack_enabled");
			if(backtrackEnabled == 1) disableCharmBacktrack = true;
		} catch (Settings.SettingNotFoundException e) {
			// Do nothing for now
		}
		if (disableCharmBacktrack) {
			Settings.System.putInt(getContentResolver(), "backtrack_enabled", 0);
		}
		// The pause hook restores the setting to 1 and the resume hook clears it again, so it is
		// off only while the game is in front.
		runBeforePause(new Runnable() {
			@Override
			public void run() {
				if (disableCharmBacktrack) {
					Settings.System.putInt(AnthillApp.this.getContentResolver(), "backtrack_enabled", 1);
				}
			}
		});
		runBeforeResume(new Runnable() {
			@Override
			public void run() {
				if (disableCharmBacktrack) {
					Settings.System.putInt(AnthillApp.this.getContentResolver(), "backtrack_enabled", 0);
				}
			}
		});
		
		// 320x240 screens get a different orientation setup
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// Only a 320x240 display, in either orientation, is locked to landscape, in both the
		// Director and the activity; all other sizes use portrait.
		if((width == 320 && height == 240) || (height == 320 && width == 240)) {
			Director.setScreenOrientation(Director.LANDSCAPE);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else
			Director.setScreenOrientation(Director.PORTRAIT);
		
		startFlurry();
		// Demo builds load a layout that holds the GL view and the ad view. AdsManager must be
		// created after that, since its constructor finds R.id.ad in that content.
		if (demoMode){
			Director.initializeWithApplication(this, R.layout.admob, R.id.glview);
			// Looked up before AdsManager detaches the view from the content.
			adView = (ConcreteAdWhirlLayout) findViewById(R.id.ad);
			adManager = new AdsManager();
		}
		else
			Director.initializeWithApplication(this);
		
		Layout.getDefaultLayout().selectLayoutForScreenSize(Director.screenSize);
		Director.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The splash callback runs when the splash ends: sounds load first, then the game
				// scene replaces the splash.
				SplashScene splash = new SplashScene(new Runnable() {
					@Override
					public void run() {
						loadSounds();
						finishConcreteSplash();
					}
				});
				
				Director.pushScene(splash);
			}
		});
		// go Director, go!
		Director.start();
		runBeforeShutdown(new Runnable() {
		@Override
		public void run() {
				FlurryInterface.destroyFlurry();
			}
		}, true);
	}
	
	private void loadSounds() {
		// Loads the first 33 names of Anthill.soundFiles, so the array must hold at least that
		// many.
		for (int i = 0; i < 33; i++) {
			Sound sound = Sound.getSoundNamed(Anthill.soundFiles[i]);
			sound.load();
		}
	}
	
	private void finishConcreteSplash() {
		// The game fades in over half a second. Its save hook is registered here because anthill
		// exists only from this point on.
		anthill = new Anthill();
		Director.replaceScene(anthill, new FadeTransition(.5f, true));
		runBeforeShutdown(new Runnable() {
		@Override
		public void run() {
				anthill.saveGame();
			}
		}, false);
	}
	
	private void startFlurry() {
		// Guarded so analytics starts once per activity instance, with the key chosen by demoMode.
		if (!flurryStarted) {
			flurryStarted = true;
			if (demoMode)
				FlurryInterface.startFlurry("YOUR_FLURRY_DEMO_API_KEY");
			else
				FlurryInterface.startFlurry("YOUR_FLURRY_FULL_API_KEY");
		}
	}

	public static AnthillApp getAnthillApp() {
		return (AnthillApp)ConcreteApplication.getConcreteApplication();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initAllStatics();		
		
		// The theme is set before super.onCreate, so the window is built fullscreen without a
		// title bar.
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		
		demoMode = false;
		mcg = false;
		buyNowURL = null;
		// "demo" is a demo with no buy link, and "mcg" is a full build with mcg set. The two
		// buy-now names are demos with mcg and their own buy URL. Any other name, such as "full",
		// gives a plain full build.
		String buildname = Layout.getBuildName("full");
		if(buildname.equals("mcg")) {
			demoMode = false;
			mcg = true;
			buyNowURL = null;
		} else if(buildname.equals("demo")) {
			demoMode = true;
			mcg = false;
			buyNowURL = null;
		} else if(buildname.equals("demobuynow")) {
			demoMode = true;
			mcg = true;
			buyNowURL = "http://www.vendor.example/redir/anthill_android_buynow.html";
		} else if(buildname.equals("demobuynow_verizon")) {
			demoMode = true;
			mcg = true;
			buyNowURL = "http://www.vendor.example/redir/anthill_android_buynow_verizon.html";
		} else {
			demoMode = false;
			mcg = false;
			buyNowURL = null;
		}
		
		startApp();
	}
	
	@Override
	protected void initAllStatics() {
		super.initAllStatics();
		
		// Do any static initialization that you need to do here
	}
	
	@Override
	protected void initStatics() {
		super.initStatics();

		// Do any static initialization that you need to do here
	}
	
	public void displayAds() {
		// Acts only in demo builds while the game scene is current, where adManager exists.
		if (demoMode && Director.getCurrentScene() == anthill) {
			adManager.setAdsVisible(true);
			// Zero until AdsManager has configured the banner, so the button then stays at its
			// base position.
			final int offset = adManager.getAdHeight();
			if (Director.screenSize.height <= 240) {

				// On screens 240 pixels high or less, the about button is mirrored to the right
				// edge: width 320, base x 10 and button width 40 give x 270.
				anthill.aboutButton.setX(Director.screenSize.width - anthill.aboutButtonPos.getX() - anthill.aboutButton.getWidth());
			}

			// Moved down by the banner height, e.g. base y 5 plus 78 gives 83.
			anthill.aboutButton.setY(anthill.aboutButtonPos.getY() + offset);
		}
	}
	
	public void hideAds() {
		if (adManager != null)
			adManager.setAdsVisible(false);
	}
	
	public void adsAreVisible(boolean areVisible) {
		adwhirlAdsVisible = areVisible;
		// In demo builds, once the game and its button exist, the buy-now button shows exactly
		// when no ad is showing.
		if (demoMode && anthill != null && anthill.buyNowButton != null) {
			anthill.buyNowButton.setVisible(!areVisible);
		}
	}
	
	public boolean areAdsVisible() {
		return adwhirlAdsVisible;
	}
	
	public void gotoBuyNow() {
	    FlurryInterface.logFlurryEvent("User clicked Buy Now", null);
	    gotoURL(buyNowURL);
	}
	
	public void gotoMCG() {
		gotoURL("http://www.vendor.example/redir/allapps_android_mcg.html");
	}
	
	@Override
	public void gotoURL(String URL) {
		// Both branches open the URL in an external viewer; on one device model the activity also
		// finishes.
		if (Build.MODEL.equals("HTC Wildfire")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
			finish();
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));		
		}
	}
	
	public void gotoAbout() {
		Director.pushScene(new AboutScene());
	}
	
	public String getVersionName() {
		String s = null;
		
	    try {
	        ComponentName comp = new ComponentName(this.getApplicationContext(), this.getClass());
	        PackageInfo pinfo = this.getApplicationContext().getPackageManager().getPackageInfo(comp.getPackageName(), 0);
	        s = pinfo.versionName;
	       }
	    catch(android.content.pm.PackageManager.NameNotFoundException e) {}
	    
	    // Null when the package manager cannot find this package.
	    return s;
	}
}
