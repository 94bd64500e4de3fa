/*
 * Action that asks the application to exit on every act; returning false keeps it attached until
 * the exit takes effect.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

public class ExitAction extends Action
{
	@Override
	public boolean act(float delta)
	{
		Gdx.app.exit();
		return false;
	}
}
