/*
 * Static scale factors map a virtual window size onto the real screen size, with conversions in
 * both directions. initOnGameCreated must run first: until then the offsets are 0, so the getReal
 * methods return 0 and the getVerture methods divide by zero.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;

public class GdxSizeUtil {
	public static float OFFSET_X;
	public static float OFFSET_Y;
	public static float SCREEN_W;
	public static float SCREEN_H;

	public static float VERTURE_WINDOW_W;
	public static float VERTURE_WINDOW_H;

	public static void initOnGameCreated(float verture_w, float verture_h) {
		VERTURE_WINDOW_W = verture_w;
		VERTURE_WINDOW_H = verture_h;
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
		// Example: a 1920-wide screen with a 480-wide virtual window gives OFFSET_X 4, so
		// getRealX(100) is 400 and getVertureX(400) is 100.
		OFFSET_X = SCREEN_W / VERTURE_WINDOW_W;
		OFFSET_Y = SCREEN_H / VERTURE_WINDOW_H;
	}

	public static float getRealX(float verture_x) {
		return OFFSET_X * verture_x;
	}

	public static float getRealY(float verture_y) {
		return OFFSET_Y * verture_y;
	}

	public static float getRealWith(float verture_with) {
		return OFFSET_X * verture_with;
	}

	public static float getRealHeight(float verture_height) {
		return OFFSET_Y * verture_height;
	}

	public static float getVertureX(float realX) {
		return realX / OFFSET_X;
	}

	public static float getVertureY(float realY) {
		return realY / OFFSET_Y;
	}
	public static float getVertureWith(float realWith) {
		return realWith / OFFSET_X;
	}
	public static float getVertureHeight(float realHeight) {
		return realHeight / OFFSET_Y;
	}
}
