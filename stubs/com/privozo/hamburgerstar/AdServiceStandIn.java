/*
 * Lets desktop runs satisfy ActionResolver without any ad code.
 */
package com.privozo.hamburgerstar;

/**
 * Stand-in for the phone's ad service, which is not rebuilt here: showStad only says on standard
 * output that it was called.
 */
public class AdServiceStandIn implements ActionResolver
{
	public void showStad()
	{
		System.out.println("showStad called");
	}
}
