/*
 * Decides once, through a background server request, whether the banner ad may show, then attaches
 * or detaches the ad layout from its parent view. Visibility requests, pause and resume hooks and
 * the layout's callbacks all lead into loadAdWhirl and setAdsVisible. These act only after the
 * server check has ended. The layout's attached state is kept in layoutParent: non-null means the
 * layout is detached and remembered for reattaching. The flags are written on the fetch thread and
 * read on the UI thread.
 */
package com.welronix.anthill_demobuynow;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.welronix.net.HttpRunner;
import com.welronix.ui.Director;

public class AdsManager implements AdWhirlLayout.AdWhirlInterface {
	private static final String SERVER_ADDRESS_INTER = "";
	private static final String SERVER_ADDRESS_BANNER = "http://www.vendor.example/marketing/13androidlitebannerandroid.dat";

	private static final int NONE_SERVER_TYPE = 0;
	private static final int AD_POINT_BANNER = 0;
	private static final int AD_POINT_INTER = 1;
	private static final int INTER_TYPE_ADMOB = 1;
	private static final int BANNER_TYPE_ADWHIRL = 1;
	
	protected boolean showAds = false;
	
	/**
	 * checking* is true while a request runs, checked* once it has ended, and shouldShow* holds
	 * the decision.
	 */
	private boolean checkingServerForBanner = false;
	private boolean checkingServerForInterstitial = false;
	
	private boolean checkedServerForBanner = false;
	private boolean checkedServerForInterstitial = false;
	
	private boolean shouldShowBanner = false;
	private boolean shouldShowInter = false;

	private ViewGroup layoutParent;
	/**
	 * Banner height in pixels, set when the layout is configured; zero until then.
	 */
	private int adHeight;
	
	private ConcreteAdWhirlLayout adWhirlLayout;
	/**
	 * The layout is detached at once, so no ad shows before the server answers. The hooks hide ads
	 * on pause and restore them on resume, only while the game scene is current.
	 */
	public AdsManager() {		
		adWhirlLayout = (ConcreteAdWhirlLayout) AnthillApp.getAnthillApp().findViewById(R.id.ad);
		
		removeAdView();
		loadAdWhirl();		
		AnthillApp.getAnthillApp().runBeforePause(new Runnable() {
			@Override
			public void run() {
				if(Director.getCurrentScene() instanceof Anthill) {
					setAdsVisible(false);
				}
			}
		});
		AnthillApp.getAnthillApp().runBeforeResume(new Runnable() {
			@Override
			public void run() {
				if(Director.getCurrentScene() instanceof Anthill) {
					setAdsVisible(true);
				}
			}
		});
	}
	
	public int getAdHeight() {
		return adHeight;
	}

	public void loadAdWhirl() {
		// Three states: while a check runs, nothing happens; before any check, one is started and
		// its result calls back here; after it, the banner is configured only if allowed.
		if(!checkingServerForBanner) {
			if(!checkedServerForBanner) {
				getOrderFromServer(AD_POINT_BANNER);
			} else {
				if (shouldShowBanner) {
					AnthillApp.getAnthillApp().runOnUiThread(new Runnable() {
						public void run() {
							int width = 320;
							int height = 52;
							final DisplayMetrics dm = AnthillApp.getAnthillApp().getResources().getDisplayMetrics();
							final float scale = dm.density;
							// 320x52 density-independent units become pixels, e.g. density 1.5
							// gives 480x78.
							width = (int) (width * scale);
							height = (int) (height * scale);
							
							adHeight = height;
							
							AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5); // five minutes
							adWhirlLayout.setManager(AdsManager.this);
							adWhirlLayout.setAdWhirlInterface(AdsManager.this);
							adWhirlLayout.setGravity(Gravity.CENTER_HORIZONTAL);
							adWhirlLayout.setMaxWidth(width);
							adWhirlLayout.setMaxHeight(height);
							// Configuration leaves the layout detached; displayAds reattaches it
							// through setAdsVisible when ads are wanted.
							removeAdView();
							if (showAds) {
								AnthillApp.getAnthillApp().displayAds();
							}
						}			
					});
				}
			}
		}
	}
	
	public void setAdsVisible(boolean visible) {
		showAds = visible;
		// Before the check ends the flag is only stored; loadAdWhirl reads it when configuration
		// runs.
		if(!checkedServerForBanner) {
			loadAdWhirl();
		} else {
			if (showAds)
				makeAdVisible();
			else {
				makeAdDisappear();
			}
		}
	}
	
	public void jumptapAdapter() {
	}

	/**
	 * Debug helper that prints each view's screen position, visible rectangle and size, indented
	 * two spaces per depth, then recurses into the children in order.
	 */
	public static void exploreChildren(View v, int depth) {
		String tab = "";
		int i;
		
		for(i = 0; i < depth; i++)
			tab += "  ";
		
		int [] loc = new int[2];
		v.getLocationOnScreen(loc);
		System.out.println(tab + v.getClass().getName() + " location on screen: (" + loc[0] +", " + loc[1] + ")");
		
		Rect r = new Rect();
		v.getLocalVisibleRect(r);
		System.out.println(tab + v.getClass().getName() + " local visible rect: (" + r.left +", " + r.top + ", " + r.width() + ", " + r.height()+ ")");
		
		System.out.println(tab + v.getClass().getName() + " size: (" + v.getWidth() + ", " + v.getHeight() + ")");
		
		if(v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)v;
			for(i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				exploreChildren(child, depth+1);
			}
		}
	}

	private void removeAdView() {
		// Detaches only while attached, so repeated calls are harmless. The parent is kept so
		// addAdView can put the layout back as its last child.
		if(layoutParent == null) {
			ViewParent parent = adWhirlLayout.getParent();
			if(parent instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(adWhirlLayout);
				layoutParent = group;
			}
		}
	}
	
	private void addAdView() {
		if(layoutParent != null) {
			layoutParent.addView(adWhirlLayout);
			layoutParent = null;
		}
	}
	
	private void makeAdVisible() {
		// Ads appear only in demo builds and only on the game scene; any other scene forces
		// hiding.
		if(!AnthillApp.getAnthillApp().demoMode) return;
		if (Director.getCurrentScene() instanceof Anthill) {
			if (!checkedServerForBanner) {
				loadAdWhirl();
			} else {
				if (shouldShowBanner) {
					System.out.println("AdsManager: Making ad appear!");
					AnthillApp.getAnthillApp().runOnUiThread(new Runnable() {
						public void run() {
							addAdView();
						}			
					});
				}
			}
		} else {
			System.out.println("Not game scene");
			makeAdDisappear();
		}
	}
	
	private void makeAdDisappear() {
		System.out.println("AdsManager: Making ad disappear!");
		AnthillApp.getAnthillApp().runOnUiThread(new Runnable() {
			public void run() {
				removeAdView();
			}			
		});
	}
	
	@Override
	public void adWhirlGeneric() {
		Log.e("AdWhirl SDK", "In adWhirlGeneric()");
	}

	/**
	 * Layout callback for a newly shown ad; reporting visibility to the app also hides the buy-now
	 * button.
	 */
	public void adRecieved() {
		System.out.println("AdsManager: Ad received!");
		if (showAds)
			makeAdVisible();
		AnthillApp.getAnthillApp().adsAreVisible(true);
	}
	
	public void adFailed(boolean willTryMore) {
		if (!willTryMore)
			System.out.println("AdsManager: Ad failed, not trying more!");
		else
			System.out.println("AdsManager: Ad failed, trying more!");
		AnthillApp.getAnthillApp().adsAreVisible(false);
	}
	
	/**
	 * The in-progress flag is set before the thread starts, so a loadAdWhirl call made meanwhile
	 * does nothing instead of sending a second request.
	 */
	private void getOrderFromServer(final int adPoint) {
	   	// mark the request for this ad point as in progress
	   	if(adPoint == AD_POINT_BANNER)
	   		checkingServerForBanner = true;
	   	else
	   		checkingServerForInterstitial = true;
	   	new Thread(new Runnable() {
			
			@Override
			public void run() {
			     String adURL = null;
			     if (adPoint == AD_POINT_BANNER) {
			    	 adURL = SERVER_ADDRESS_BANNER;
			     } else {
			    	 adURL = SERVER_ADDRESS_INTER;
			     }
				 HttpRunner getter = new HttpRunner(adURL, 0);
				 getter.run();
				 byte[] response = null;
				 boolean success = false;
				 try {
					 response = getter.getResponseAsByteArray();
					 success = true;
				 }catch(Exception e) {}
				 
				 if (adPoint == AD_POINT_BANNER) {
					 checkingServerForBanner = false;
				 } else {
					 checkingServerForInterstitial = false;
				 }
				 
				 if(success) {
					 if (adPoint == AD_POINT_BANNER) {
						 checkedServerForBanner = true;
						 // The first response byte selects the banner: only the value 1 shows it,
						 // and an empty body means no banner.
						 shouldShowBanner = response.length > 0 && response[0] == BANNER_TYPE_ADWHIRL;
						 // The result is applied on the UI thread. A yes reruns loadAdWhirl, now
						 // past the check, to configure the layout; a no keeps it detached.
						 AnthillApp.getAnthillApp().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (shouldShowBanner) {
									System.out.println("Response says adwhirl!");
									loadAdWhirl();
								} else {
									removeAdView();
								}
							}
						});
					 } else {
						 checkedServerForInterstitial = true;
						 shouldShowInter = response.length > 0 && response[0] == INTER_TYPE_ADMOB;
						 AnthillApp.getAnthillApp().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (shouldShowInter) {
									System.out.println("Response says admob!");
								}
							}
						});
					 }		
				 } else {
					 // When no response can be read, the banner defaults to shown and
					 // configuration starts straight away.
					 System.out.println("Ad Order Retrieval Failed!");
					 checkedServerForBanner = true;
					 shouldShowBanner = true;
					 loadAdWhirl();
				 }
			}
		}, "Ad Order Retrieval Thread").start();
	   }

}
