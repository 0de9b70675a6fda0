/*
 * A button whose normal and selected backgrounds come from one filename pattern. It can be hidden,
 * then shown again with its state and size refreshed.
 */
package com.welronix.anthill_demobuynow.views;

import com.welronix.system.Image;
import com.welronix.ui.control.Button;
import com.welronix.util.StringUtil;

public class AnimateButton extends Button
{
	public AnimateButton()
	{
		super();
	}

	public void setAnimation(String fmt, int frames)
	{
		// state 4: selected, state 0: normal
		setBackgroundForState(4, Image.getImage(StringUtil.replace(fmt, "%@", "selected")));
		// For example, fmt "b_%@.png" with frames 3 loads "b_3.png".
		setBackgroundForState(0, Image.getImage(StringUtil.replace(fmt, "%@", String.valueOf(frames))));
		sizeToFit();
	}

	public void showUp()
	{
		setVisible(true);
		refreshState();
		sizeToFit();
	}
	
	public void goAway()
	{
		setVisible(false);
	}
}
