/*
 * Holds a float x and y coordinate pair.
 */
package com.privozo.hamburgerstar;

public class WPoint{
	public float m_x;
	public float m_y;
	public WPoint(float x,float y){
		m_x=x;
		m_y=y;
	}
}
