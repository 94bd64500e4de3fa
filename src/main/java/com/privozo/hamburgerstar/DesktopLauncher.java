/*
 * Starts BubbleGame2 through the LWJGL desktop backend in a 480 by 800 window with an empty title.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * Desktop start: a 480 x 800 window does the phone's part.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		new LwjglApplication(new BubbleGame2(new AdServiceStandIn()), "", 480, 800, false);
	}
}
