/*
 * A Label whose draw reapplies scaleX to both axes, so vertical scale follows horizontal, before
 * drawing normally.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MovableLabel extends Label {

	public MovableLabel(String text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {

		setScale(this.getScaleX());
		super.draw(batch,parentAlpha);
	}
}
