/*
 * Value object for an effect's cell position, type and frame time; equality compares all four
 * fields exactly.
 */
package com.privozo.hamburgerstar;

class EffectUnit
{
	public float m_frameTime;	
	public int m_x;
	public int m_y;
	public int m_type;
	
	public EffectUnit( final int x, final int y, final int type, final float fFrameTime )
	{
		m_x = x;
		m_y = y;
		m_type = type;
		m_frameTime = fFrameTime;
	}
	
	public boolean equals( final java.lang.Object obj ) 
	{
		EffectUnit eu = (EffectUnit)obj;
		return eu.m_x == m_x && eu.m_y == m_y && eu.m_type == m_type && eu.m_frameTime == m_frameTime;
	}
}
