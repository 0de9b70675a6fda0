/*
 * An AnimateButton subclass that adds and overrides nothing.
 */
package com.welronix.anthill_demobuynow.views;

public class DragButton extends AnimateButton {
}
