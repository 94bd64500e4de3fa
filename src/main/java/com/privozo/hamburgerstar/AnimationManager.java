/*
 * Runs the falling-block animation through one lazily created instance. addDropAnimation queues a
 * move from cell (x1, y1) to (x2, y2). updateAnimation is called each frame: it waits
 * Config.BOOM_AHEAD_DROP_TIME, then slides each queued actor down. After 0.81 seconds it snaps
 * every actor to its target, renames it in GameLogic and empties the queue. It then hands input
 * back to the stage and calls updateJudgeOver.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;

import java.util.Vector;

public class AnimationManager {

	static private AnimationManager s_AnimationManager = null;
	private Vector<QuaterAnimate> vcAnimates = null;
	private float AnimationSTATE = 0.0f;

	static public AnimationManager sharedAnimationManager() 
	{
		if (null == s_AnimationManager) 
		{
			s_AnimationManager = new AnimationManager();
		}

		return s_AnimationManager;
	}
	
	private AnimationManager() 
	{
		vcAnimates = new Vector<QuaterAnimate>();
	}

	/**
	 * Drops the instance and its queue so the next sharedAnimationManager call builds a new one.
	 */
	static public void drainDropAnimation()
	{
		if(s_AnimationManager!=null){
			s_AnimationManager.vcAnimates.clear();			
			s_AnimationManager.vcAnimates = null;
			s_AnimationManager = null;
		}
	}

	public void addDropAnimation(int x1, int y1, int x2, int y2) 
	{
		// Speed is the cell distance (y1 - y2) over Config.DROP_TIME, the rate at which
		// updateAnimation lowers m_yn.
		vcAnimates.add(new QuaterAnimate(x1, y1, x2, y2, (y1 - y2) / Config.DROP_TIME, x1, y1));
	}

	public void updateAnimation() 
	{
		if (vcAnimates.size() == 0) 
		{
			AnimationSTATE = 0.0f;
			return;
		} 
		else 
		{
			AnimationSTATE += Gdx.graphics.getDeltaTime();
		}

		if (AnimationSTATE < Config.BOOM_AHEAD_DROP_TIME) 
		{
			return;
		}
		int i;
		for (i = 0; i < vcAnimates.size(); i++) 
		{
			QuaterAnimate qa = vcAnimates.elementAt(i);
			int x1 = qa.m_x1;
			int y1 = qa.m_y1;
			float drop_speed = qa.m_drop_speed;

			qa.m_yn -= Gdx.graphics.getDeltaTime() * drop_speed;

			GameLogic.getInstance().findActor(x1, y1).setBlockFloat(qa.m_xn, qa.m_yn);
		}

		if (AnimationSTATE > 0.81f) 
		{
			for (i = 0; i < vcAnimates.size(); i++) 
			{
				QuaterAnimate qa = vcAnimates.elementAt(i);
				int x1 = qa.m_x1;
				int y1 = qa.m_y1;
				int x2 = qa.m_x2;
				int y2 = qa.m_y2;

				GameLogic.getInstance().findActor(x1, y1).setBlockXY(x2, y2);
				
				GameLogic.getInstance().changeName(x1, y1, x2, y2);
			}

			vcAnimates.removeAllElements();
			vcAnimates.clear();
		}

		// Only reached with a queue that was non-empty on entry, so this runs once, on the frame
		// the queue is emptied.
		if (vcAnimates.size() == 0) 
		{
			AnimationSTATE = 0.0f;
			Gdx.input.setInputProcessor(GameLogic.getInstance().m_stage);
			GameLogic.getInstance().updateJudgeOver();
		}
	}
}
