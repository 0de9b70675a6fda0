/*
 * Ad layout that reports to AdsManager: a pushed sub view counts as a received ad and a rollover
 * as a failure, with nothing reported before setManager.
 */
package com.welronix.anthill_demobuynow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.adwhirl.AdWhirlLayout;

public class ConcreteAdWhirlLayout extends AdWhirlLayout {

	private AdsManager manager;
	public ConcreteAdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity, keyAdWhirl);
	}
	
    public ConcreteAdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public void setManager(AdsManager m) {
		manager = m;
	}
	
	@Override
	public void pushSubView(ViewGroup subView) {
		super.pushSubView(subView);
		if(manager != null) {
			manager.adRecieved();
		}
	}
	
	@Override
	public void rollover() {
		super.rollover();
		if(manager != null) {
			// More tries remain when another ration is queued.
			manager.adFailed(nextRation != null);
		}
	}
}
