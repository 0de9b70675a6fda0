package com.welronix.ui.control;

import com.welronix.ui.View;
import com.welronix.util.Point;

/**
 * The content of a MenuView. Its height grows to hold its items.
 */
public class Menu extends View {
	/**
	 * menuView is the view that will show the menu; position is where (null: the top left).
	 */
	public Menu(MenuView menuView, Point position) {
		if (position != null)
			setPosition(position);
	}

	public void addMenuItem(View item) {
		addChild(item);
		sizeToFit();
	}
}
