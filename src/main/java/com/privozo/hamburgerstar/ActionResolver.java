/*
 * Declares a single callback, showStad, for an implementing class to supply.
 */
package com.privozo.hamburgerstar;

public interface ActionResolver 
{	
	public void showStad();	
}
