/*
 * An Actor that draws a text string with a BitmapFont at its own x and y; its width and height
 * play no part in drawing. The font is either loaded from a .fnt file and an image in a
 * constructor, or handed in through setFont, which also sets scale 0.8 and Constants2.LEVEL_COLOR.
 * The scale and color setters change the font object itself.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GdxTextView extends Actor {

	private BitmapFont font;
	
	public BitmapFont getFont() {
		return font;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
		this.font.setScale(0.8f);
		this.font.setColor(Constants2.LEVEL_COLOR);
	}

	private String text;

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public GdxTextView() {

	}

	public GdxTextView(float x, float y, float width, float height) {
		this();
		setBounds(x, y, width, height);
	}

	public GdxTextView(float x, float y, float width, float height,
			String fntFile, String fontImageFile) {
		this.setBounds(x, y, width, height);
		font = new BitmapFont(Gdx.files.internal(fntFile),
				Gdx.files.internal(fontImageFile), false);
	}

	public void dispose() {
		font.dispose();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Nothing is drawn until both a font and a text are set.
		if (font != null && isVisible() && text != null) {
			font.draw(batch, text, getX(), getY());
		}
	}

	public void setTextScale(float scaleXY) {
		font.setScale(scaleXY);
	}

	public void setTextScale(float scaleX, float scaleY) {
		font.setScale(scaleX, scaleY);
	}

	/**
	 * 设置字体颜色和透明度，范围[0,1]
	 * 
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	public void setTextColor(float r, float g, float b, float a) {
		font.setColor(r, g, b, a);
	}

	/**
	 * 设置字体透明度
	 * 
	 * @param a
	 */
	public void setTextAlpha(float a) {
		// The Color from getColor is changed in place and set back, so only alpha changes.
		Color color = font.getColor();
		color.a = a;
		font.setColor(color);
	}

	public void setTextColorRGB(int r, int g, int b) {
		// Converts 0–255 components to the [0,1] range: 255 becomes 1.0 and 128 about 0.502,
		// always with full opacity.
		setTextColor(r / 255f, g / 255f, b / 255f, 1f);
	}
}
