/*
 * Stand-in for the AdWhirl ad SDK's banner view, which can't be had: it serves one plain
 * placeholder ad each time it is attached to a window, and has no second network to roll over to.
 * Only the members that the game calls.
 */
package com.adwhirl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/** The network to try after a failed ad; always null here. */
	public Object nextRation;
	protected AdWhirlInterface adWhirlInterface;
	private int maxWidth;
	private int maxHeight;

	public AdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity);
	}

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface i) {
		adWhirlInterface = i;
	}

	public void setMaxWidth(int width) {
		maxWidth = width;
	}

	public void setMaxHeight(int height) {
		maxHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxWidth > 0)
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)), MeasureSpec.AT_MOST);
		if (maxHeight > 0)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// served later on the UI thread, as a fetched ad would be
		post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout ad = new RelativeLayout(getContext());
				ad.setBackgroundColor(Color.DKGRAY);
				pushSubView(ad);
			}
		});
	}

	/**
	 * Shows subView as the ad.
	 */
	public void pushSubView(ViewGroup subView) {
		removeAllViews();
		addView(subView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Moves on to the next network after a failed ad; there is none.
	 */
	public void rollover() {
	}
}
