/*
 * Starts the game the way the tests do, then prints the current scene's view tree. Each node gets
 * one line with its class, its tag when nonzero, its position, its size and a hidden mark, and
 * children are indented two spaces deeper than their parent.
 */
package com.welronix.anthill_demobuynow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.welronix.ui.Director;
import com.welronix.ui.View;

/**
 * The start: mvn test -Dtest=Play. Starts the game and prints the scene it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play extends Game {
	@Test
	public void play() {
		start();
		print(Director.getCurrentScene(), "");
	}

	/**
	 * Recurses depth first, printing each parent before its children.
	 */
	private static void print(View node, String indent) {
		System.out.println(indent + node.getClass().getName() + (node.tag != 0 ? " tag " + node.tag : "") + " at (" + node.getX() + ", " + node.getY() + ") size " + node.getWidth() + "x"
				+ node.getHeight() + (node.isVisible() ? "" : " hidden"));
		for (View child : node.getChildren())
			print(child, indent + "  ");
	}
}
