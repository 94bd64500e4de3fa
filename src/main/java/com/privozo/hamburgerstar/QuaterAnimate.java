/*
 * Holds a move from cell (x1,y1) to (x2,y2) with a drop speed and two float values. Its equals
 * compares only the four cell coordinates, ignoring the speed and floats.
 */
package com.privozo.hamburgerstar;

// 动画类
class QuaterAnimate {
	QuaterAnimate(int x1, int y1, int x2, int y2, float drop_speed,
			float xn, float yn) {
		m_x1 = x1;
		m_y1 = y1;

		m_x2 = x2;
		m_y2 = y2;

		m_drop_speed = drop_speed;
		m_xn = xn;
		m_yn = yn;
	}

	public int m_x1;
	public int m_y1;

	public int m_x2;
	public int m_y2;
	public float m_drop_speed;
	public float m_xn;
	public float m_yn;

	@Override
	public boolean equals(Object obj) {
		QuaterAnimate qa = (QuaterAnimate) obj;
		return 	this.m_x1 == qa.m_x1 && this.m_x2 == qa.m_x2
				&& this.m_y1 == qa.m_y1 && this.m_y2 == qa.m_y2;
	}

}
