/*
 * Draws the frames-per-second count near the top-left corner when enabled at construction; load
 * must run before draw or dispose, since both use the font it creates.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Fps {

	private BitmapFont font;
	
	private boolean isShow = false;
	
	public Fps(boolean isShow) {
		super();
		this.isShow = isShow;
	}
	
	public void load() {
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),Gdx.files.internal("font/font.png"), false);
	}
	
	public void dispose() {
		font.dispose();
	}
	
	public void draw(SpriteBatch batch) {
		if(isShow) {
			font.draw(batch, "FPS:" + Gdx.graphics.getFramesPerSecond(), 30, Gdx.graphics.getHeight() - 30);
		}
	}

}
