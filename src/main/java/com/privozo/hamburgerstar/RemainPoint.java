/*
 * Cycles through a fixed ten-entry table of point values: next returns the current entry and
 * advances, wrapping to the start after the last. isGrow tells whether the cursor is at index 3,
 * 6, 8 or 9.
 */
package com.privozo.hamburgerstar;

//剩余点数
public class RemainPoint {

	private int[] points = { 4, 3, 2, 1, 3, 2, 1, 2, 1, 1 };
	private int[] growUpIndex = { 3, 6, 8, 9 };
	private int cursor = 0;

	public int next() {
		int result = points[cursor];
		if (cursor + 1 >= points.length) {
			cursor = 0;
		} else {
			cursor++;
		}
		return result;
	}

	public int current() {
		return points[cursor];
	}

	public int cursor() {
		return cursor;
	}

	/** 当前位置是否为增长位置 */
	public boolean isGrow() {

		for (int i = 0; i != growUpIndex.length; i++) {
			if (growUpIndex[i] == this.cursor) {
				return true;
			}
		}
		return false;

	}

	public void resetPoint() {
		cursor = 0;
	}

}
