/*
 * Lets a Sprite live on a scene2d stage, with each draw copying the actor's changes onto it.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A banner: draws its sprite at the actor's current position and size, so size and move actions
 * carry the picture with them.
 */
public class MyActor extends Actor
{
	Sprite m_sprite;

	public MyActor(Sprite sprite)
	{
		m_sprite = sprite;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// Bounds are overwritten every frame, so the sprite's own earlier position and size never
		// show.
		m_sprite.setBounds(getX(), getY(), getWidth(), getHeight());
		m_sprite.draw(batch);
	}
}
