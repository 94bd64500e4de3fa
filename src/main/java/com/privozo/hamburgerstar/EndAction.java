/*
 * Action that calls its listener once, with the owning actor, on its first act and reports itself
 * finished at once. reset clears the flag so a pooled instance can fire again.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class EndAction extends Action
{
	private boolean isDid = false;
	/**
	 * A no-op default, so act has a listener to call even if none was set.
	 */
	private OnEndActionListener onEndActionListener = new OnEndActionListener()
	{
		@Override
		public void onEnd(Actor a)
		{

		}

	};

	public OnEndActionListener getOnEndActionListener()
	{
		return onEndActionListener;
	}

	public void setOnEndActionListener(OnEndActionListener onEndActionListener)
	{
		this.onEndActionListener = onEndActionListener;
	}

	@Override
	public boolean act(float delta)
	{
		if (!isDid)
		{
			isDid = true;
			onEndActionListener.onEnd(getActor());
		}
		return true;
	}

	@Override
	public void reset()
	{
		super.reset();
		isDid = false;
	}

	public interface OnEndActionListener
	{
		void onEnd(Actor a);
	}
}
