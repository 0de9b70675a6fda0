package com.welronix.ui.scene;

import com.welronix.ui.control.Menu;
import com.welronix.ui.control.MenuView;

/**
 * A scene around a MenuView that shows one menu.
 */
public class MenuScene extends Scene {
	private final MenuView menuView = new MenuView();

	public MenuScene() {
		addChild(menuView);
	}

	public MenuView getMenuView() {
		return menuView;
	}

	/**
	 * Puts the menu into the menu view. Nothing is drawn, so animated changes nothing.
	 */
	public void pushMenu(Menu menu, boolean animated) {
		menuView.setMenu(menu);
	}
}
