/*
 * Mutable pair of ints used as board coordinates; equals compares both fields, and Vector.contains
 * relies on it.
 */
package com.privozo.hamburgerstar;

public class PairInt {
	public int first;
	public int second;

	public PairInt(int f, int s) {
		first = f;
		second = s;
	}

	public PairInt() {
		first = 0;
		second = 0;
	}
	public void setXY(int x,int y)
	{
		first=x;
		second=y;
	}
	
	@Override
	public boolean equals(Object obj) {
		PairInt objpair=(PairInt)obj;
		return objpair.first==this.first&&objpair.second==this.second;
	}
}
