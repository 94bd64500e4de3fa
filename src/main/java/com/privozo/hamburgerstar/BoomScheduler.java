/*
 * Removes a queued route of board blocks one at a time, paced by frame time, and shows a flying
 * score label for each one. addSortedRoute appends block coordinates, sets the block type and
 * turns off input. update, called every frame, takes the head of the queue once
 * EACH_BLOCK_BOOM_TIME has built up. It removes that block through GameLogic, starts a particle
 * effect, adds points to Score1 and puts a label on Config.s_NowStage. When the queue runs empty
 * it lets GameLogic refill and drop blocks. The timer and block count are static and are reset
 * both there and by drainBoomScheduler.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Vector;

public class BoomScheduler 
{
	private static BoomScheduler s_BoomScheduler = null;
	/**
	 * FIFO queue of board coordinates; its order is the order in which blocks are removed.
	 */
	private Vector<PairInt> m_vcCurHandlingRoute = null;
	/**
	 * One type for the whole queue: it is overwritten by each addSortedRoute call and is used as
	 * the particle pool selector, so it must be 1 to 5.
	 */
	private int m_type = 0;
	/**
	 * Starts at the threshold, so the first update after a route is queued removes a block at once
	 * instead of waiting 0.15 s.
	 */
	private static float sTime = Config.EACH_BLOCK_BOOM_TIME;
	/**
	 * Zero-based index of the block within the current route, starting at -1 so the first
	 * increment gives 0; it indexes SCORE_WITH_BLOCK_NUM, whose valid indices are 0 to 63.
	 */
	private static int  sBlockNum = -1;
	/**
	 * Static, and replaced with a new Score1 each time the singleton is built.
	 */
	private static Score1 score;
GdxTextView scoreView;
	
	public static BoomScheduler sharedBoomScheduler()
	{
		if (s_BoomScheduler == null)
			s_BoomScheduler = new BoomScheduler();
		return s_BoomScheduler;
	}
	
	private BoomScheduler()
	{
		m_vcCurHandlingRoute = new Vector<PairInt>();
		score = new Score1();
	}
	
	/**
	 * Drops the singleton and resets the static timer and count, so the next sharedBoomScheduler
	 * call starts from an empty queue.
	 */
	public static void drainBoomScheduler()
	{
		if (s_BoomScheduler != null)
		{
			s_BoomScheduler.m_vcCurHandlingRoute.clear();
			s_BoomScheduler.m_vcCurHandlingRoute = null;
			s_BoomScheduler.m_type = 0;
			sTime = Config.EACH_BLOCK_BOOM_TIME;
			sBlockNum = -1;
			s_BoomScheduler = null;
		}
	}
	
	/**
	 * Keeps any blocks already queued and appends these after them in the given order.
	 */
	public void addSortedRoute(final Vector<PairInt> vcRoute, final int type)
	{
		for (int i = 0; i < vcRoute.size(); ++i)
			m_vcCurHandlingRoute.add(vcRoute.get(i));
		Gdx.input.setInputProcessor(null);
		m_type = type;
	}

	
	public void update()
	{
	
		
		if (m_vcCurHandlingRoute.isEmpty())
			return;
		
		// Accumulates frame time. At 0.016 s per frame, ten frames reach 0.16 s and one block is
		// removed; the excess over 0.15 s is dropped when the timer resets to zero.
		sTime += Gdx.graphics.getDeltaTime();
		if (sTime < Config.EACH_BLOCK_BOOM_TIME)
			return;
		sTime = 0.0f;
		sBlockNum += 1;
		PairInt pairHadleBlock = m_vcCurHandlingRoute.get(0);
		m_vcCurHandlingRoute.remove(0);
		
		GameLogic.getInstance().RemoveBlock(pairHadleBlock.first,pairHadleBlock.second);		
		EffectManager.sharedEffectManager().addLogicPoint(pairHadleBlock.first, pairHadleBlock.second, m_type);
		PairInt pi=BlockActor.tranLogicToGraphicPoint(pairHadleBlock.first, pairHadleBlock.second);		
		// Points grow with position in the route: the first block gives 5, the third (index 2)
		// gives 25.
		score.grow(Config.SCORE_WITH_BLOCK_NUM[sBlockNum]);
		
		
		 // A new label is built for every block; the field only keeps the most recent one.
		 scoreView=new GdxTextView();
		scoreView.setFont(AssetsManager2.getInstance().myFont);
		scoreView.setSize(GdxSizeUtil.getRealWith(scoreView.getWidth()),GdxSizeUtil.getRealHeight(scoreView.getHeight()));
		scoreView.setText(""+(Config.SCORE_WITH_BLOCK_NUM[sBlockNum]));
		scoreView.setX(pi.first);
		scoreView.setY(pi.second);
		scoreView.setScaleX(2);
		scoreView.setScaleY(2);
		// The label shrinks toward SCORE_POSITION, then scales up and removes itself from the
		// stage.
		scoreView.addAction(getLabelAction(scoreView, 
				GdxSizeUtil.getRealX(Config.SCORE_POSITION.first), 
				GdxSizeUtil.getRealY(Config.SCORE_POSITION.second),
				scoreView.getWidth(), scoreView.getHeight()));
		
		Config.s_NowStage.addActor(scoreView);
		
		// Last block of the route removed: let the remaining blocks fall
		if(m_vcCurHandlingRoute.isEmpty())
		{			
			GameLogic.getInstance().updatePatchBlank();
			GameLogic.getInstance().DropBlocksAuto();
			GameLogic.getInstance().NoShakeAllBlocks();
			
			// Back to the threshold so that the next route's first block is again removed without
			// delay.
			sTime = Config.EACH_BLOCK_BOOM_TIME;		
			sBlockNum = -1;
			
			
			
		}
	}
	
	/**
	 * The image moves to GOOD_POSITION over a random 0.8 to 1.0 s and fades in and out over that
	 * time each, 1.6 to 2.0 s in total. After that it resets Score1's bom count and removes itself.
	 */
	public void setAction(Image image)
	{
		float duration = MathUtils.random(0.8f, 1.0f);
		MoveToAction moveTo =  Actions.moveTo(GdxSizeUtil.getRealX((Config.GOOD_POSITION.first-image.getWidth()/2)), 
				GdxSizeUtil.getRealY((Config.GOOD_POSITION.second)), duration);
		float scale = 	MathUtils.random(0.5f, 1.0f);
		ScaleToAction scaleto1 = Actions.scaleTo(scale,scale,duration);
		float random = MathUtils.random(1.0f, 1.5f);
		ScaleToAction scaleto2 = Actions.scaleTo(random, random, duration);
		scale = 	MathUtils.random(0.5f, 1.0f);
		ScaleToAction scaleto3 = Actions.scaleTo(scale,scale,duration);
		random = MathUtils.random(1.0f, 1.5f);
		ScaleToAction scaleto4 = Actions.scaleTo(random, random, duration);
	
		
		Action endAction = Actions.run(new Runnable() {
			public void run() {
				System.out.println("All action is completed");
				score.resetBomCount();
			    image.remove();
			}
		
		});
		// The end action runs only after both fades, 2 × duration, which is later than the move
		// and scale actions finish.
		SequenceAction aupha = Actions.sequence(Actions.fadeIn(duration), Actions.fadeOut(duration), endAction);
		
		ParallelAction Paction = Actions.parallel(moveTo, scaleto1, scaleto2,
				scaleto3, scaleto4,aupha);
		
		image.addAction(Paction);
	}
	
	/**
	 * Builds a pulse without attaching it: over 0.2 s the size grows by 15% while the position
	 * moves up-left, then both return over another 0.2 s. For wid 100 and fx 50, x goes to 42.5
	 * and back. Any current actions on the button are cleared first.
	 */
	private  SequenceAction getExitBtnAction(
			  Image button,
			  float   fx,
			  float   fy,
			  float   wid,
			  float   hei) {  

		button.clearActions();  
		
		SizeToAction sizeToAction1 = new SizeToAction();  
		sizeToAction1.setDuration(0.2f);  
		sizeToAction1.setSize(wid*1.15f, hei*1.15f);  
		
		float dl=fx-0.15f*wid*0.5f;
		float dt=fy-0.15f*wid*0.5f;  
		 MoveToAction moveToAction1 = new MoveToAction();  
		moveToAction1.setDuration(0.2f);  
		moveToAction1.setPosition(dl, dt);  
		  
		ParallelAction paction1 = new ParallelAction();  
		paction1.addAction(sizeToAction1);
		paction1.addAction(moveToAction1);
		
		 SizeToAction sizeToAction2 = new SizeToAction();  
		sizeToAction2.setDuration(0.2f);  
		sizeToAction2.setSize(wid, hei);  
		
		 MoveToAction moveToAction2 = new MoveToAction();  
		moveToAction2.setDuration(0.2f);  
		moveToAction2.setPosition(fx, fy);  
		  
		ParallelAction paction2 = new ParallelAction();  
		paction2.addAction(sizeToAction2);  
		paction2.addAction(moveToAction2);  
		
		SequenceAction seqencest = new SequenceAction();  
		seqencest.addAction(paction1);
		seqencest.addAction(paction2);
		
		
		return seqencest;
	}
	
	
	public void setAction(Label label, float fx, float fy){
		// With equal int bounds this is always 1, so the move, scale and rotation take one second
		// and the fade cycle takes two.
		float duration = MathUtils.random(1, 1);
		MoveToAction moveTo =  Actions.moveTo(fx,fy, duration);
		float scale = 	MathUtils.random(0.1f, 1.0f);
		ScaleToAction scaleto1 = Actions.scaleTo(scale,scale,duration);
		// Whole-degree target from 0 to 360 inclusive.
		float random =MathUtils.random(360);
		RotateToAction rotateTo = Actions.rotateTo(random,duration);
		
		
		Action endAction = Actions.run(new Runnable() {
			public void run() {
				label.remove();
			}
		
		});
		SequenceAction aupha = Actions.sequence(Actions.fadeIn(duration), Actions.fadeOut(duration), endAction);
		
		ParallelAction Paction = Actions.parallel(moveTo, scaleto1,
				rotateTo,aupha);
		// Applied before the action starts, so the rotateTo animates from the tilted angle to the
		// random target.
		label.rotate(45);
		label.addAction(Paction);
	}
	/**
	 * Builds a pop for any actor. Over 0.5 s it grows to 155% size while shifting left and down,
	 * then shrinks back. For wid 100 the grown width is 155 and x moves to fx minus 27.125. The
	 * sequence plays once, then twice more, and finally removes the actor.
	 */
	private  SequenceAction getPopAction(
			  Actor button,
			  float   fx,
			  float   fy,
			  float   wid,
			  float   hei) {  

		button.clearActions();  
		
		SizeToAction sizeToAction1 = new SizeToAction();  
		sizeToAction1.setDuration(0.5f);  
		float grownWidth=wid*1.55f;
		float grownHeight=hei*1.55f;
		sizeToAction1.setSize(grownWidth, grownHeight);  
		
		float dl=fx-0.35f*grownWidth*0.5f;
		float dt=fy-0.35f*grownHeight*0.5f;  
		 MoveToAction moveToAction1 = new MoveToAction();  
		moveToAction1.setDuration(0.5f);  
		moveToAction1.setPosition(dl, dt);  
		  
		ParallelAction paction1 = new ParallelAction();  
		paction1.addAction(sizeToAction1);
		paction1.addAction(moveToAction1);
		
		 SizeToAction sizeToAction2 = new SizeToAction();  
		sizeToAction2.setDuration(0.5f);  
		sizeToAction2.setSize(wid, hei);  
		
		 MoveToAction moveToAction2 = new MoveToAction();  
		moveToAction2.setDuration(0.5f);  
		moveToAction2.setPosition(fx, fy);  
		  
		ParallelAction paction2 = new ParallelAction();  
		paction2.addAction(sizeToAction2);  
		paction2.addAction(moveToAction2);  
		
		SequenceAction seqencest = new SequenceAction();  
		seqencest.addAction(paction1);
		seqencest.addAction(paction2);
		
		RepeatAction repeatedAction = Actions.repeat(1, seqencest);
		RepeatAction repeatedAction2 = Actions.repeat(2, seqencest);  
	     
		 Action eAction2 = Actions.run(new Runnable() {
				public void run() {
					 button.remove();
				}
			});
		 SequenceAction sAction = Actions.sequence(repeatedAction,repeatedAction2,eAction2);
		
		
		return sAction;  
	
	}
	/**
	 * Builds the score-label flight. Over 0.8 s the size shrinks to 15% while the label moves to
	 * fx and fy minus 7.5% of wid. It then scales to 10 over a random 0.1 to 0.5 s and is removed
	 * from the stage.
	 */
	private  SequenceAction getLabelAction(
			  Actor label,
			  float   fx,
			  float   fy,
			  float   wid,
			  float   hei) {  

		label.clearActions();  
		
		SizeToAction sizeToAction1 = new SizeToAction();  
		sizeToAction1.setDuration(0.8f);  
		sizeToAction1.setSize(wid*0.15f, hei*0.15f);  
		
		float dl=fx-0.15f*wid*0.5f;
		float dt=fy-0.15f*wid*0.5f;  
		 MoveToAction moveToAction1 = new MoveToAction();  
		moveToAction1.setDuration(0.8f);  
		moveToAction1.setPosition(dl, dt);  
		  
		ParallelAction paction1 = new ParallelAction();  
		paction1.addAction(sizeToAction1);
		paction1.addAction(moveToAction1);
		
		 float duration = MathUtils.random(0.1f, 0.5f);
				float scale = 	MathUtils.random(10.0f, 10.0f);
				ScaleToAction scaleto1 = Actions.scaleTo(scale,scale,duration);
		
		
		SequenceAction seqencest = new SequenceAction();  
		seqencest.addAction(paction1);
		seqencest.addAction(scaleto1);
		
		Action endAction = Actions.run(new Runnable() {
			public void run() {
				label.remove();
			}
		
		});
		SequenceAction sAction = Actions.sequence(seqencest,endAction);
		
			
		return sAction;  
	
	}
}
