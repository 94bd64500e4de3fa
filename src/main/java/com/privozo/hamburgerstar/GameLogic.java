/*
 * Runs the tile-matching board as a lazily created singleton over a 10x10 grid where -1 marks an
 * empty cell and positive values are block kinds; the outer ring is always left at -1, so
 * neighbour checks stay inside the array. Each cell's actor is found in ActorManager under the
 * name "x-y", so a block's name has to match its map cell. A first tap on a large enough same-kind
 * group makes it shake and pops its value. A second tap on a shaking block books the score, blocks
 * input and hands the group to BoomScheduler. Gravity, refill and the end check are separate
 * public steps that read the shared map and the last searched group.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

@SuppressWarnings("unchecked")
public class GameLogic {

	/**
	 * Created on the first getInstance call; CreateGameLogic attaches the stage to it.
	 */
	private static GameLogic s_GameLogic = null;

	/**
	 * Indexed map[column][row]. Lower row indices are lower on the board, since PatchBlankLogic
	 * compacts blocks toward them and AddBlockInCol fills the lowest empty row first.
	 */
	public int[][] map = null;
	
	private PairInt m_CurTouchPoint = new PairInt();
	
	public Stage m_stage = null;

	/**
	 * Set by InitialGame; AddBlockInCol puts refill actors into its blockGroup.
	 */
	private static ClassicScreen s_ClassicScreen = null;

	/**
	 * Receives the group size on a confirmed clear and per-kind points when the board is swept.
	 */
	private Score1 score = new Score1();

	/**
	 * Running total built by doFinalScore; resetScore sets it back to 0.
	 */
	private int iFinalScore = 0;

	private GameLogic() {
		// The largest board uses indices 1..8, which leaves 0 and 9 as the border.
		map = new int[10][10];
	}

	/**
	 * Must run before delAllLeavedBlocks, which adds its pop-ups to m_stage.
	 */
	public static void CreateGameLogic(Stage stage) {
		GameLogic.getInstance().m_stage = stage;
	}

	public static GameLogic getInstance() {
		if (s_GameLogic == null) {
			s_GameLogic = new GameLogic();
		}
		return s_GameLogic;
	}

	public Stage getStage() {
		return m_stage;
	}

	/**
	 * If the tapped block is already shaking, the tap confirms it: points are added, input is cut
	 * off and the group, searched again from this cell, goes to BoomScheduler with its kind.
	 * Otherwise all shaking stops and the group is searched. A group smaller than
	 * Config.MIN_CLEAR_BLOCK_NUM only plays the wrong sound; a large enough one, when
	 * Config.s_curSoungOnState is true, shakes and shows its value in a pop-up.
	 */
	public void TouchBlock(int x, int y) {
		if (map[x][y] == -1) {
			Gdx.app.log("ERROR", "ERROR");
		} else {
			m_CurTouchPoint.setXY(x, y);
			if (isShake(x, y)) {
				// doFinalScore runs before the searchRoute call below, so it scores the vcRet left
				// by the last search.
				doFinalScore();
				if(Config.soundOn){
					Config.sampleDel.play();
				}
				// With no input processor, further taps are ignored while the group is removed.
				Gdx.input.setInputProcessor(null);
				BoomScheduler.sharedBoomScheduler().addSortedRoute(
						searchRoute(x, y), map[x][y]);
				// searchRoute returns the vcRet field itself, so this is the size of the group
				// just handed to addSortedRoute.
				score.growCount(vcRet.size());

			} else {
				// This search overwrites vcRet, which DropBlocksAuto later reads.
				Vector<PairInt> vcNowRoute = searchRoute(x, y);
				// Earlier shaking stops before the new group is marked, so at most one group
				// shakes at a time.
				NoShakeAllBlocks();

				if (vcNowRoute.size() < Config.MIN_CLEAR_BLOCK_NUM) {
					if(Config.soundOn){
						Config.sampleWrong.play();
					}
				} else if (Config.s_curSoungOnState == true) {
					if(Config.soundOn){
						Config.sampleSelected.play();
					}

					int j = 0;
					for (int i = 0; i < vcNowRoute.size(); i++) {

						shakeBlock(vcNowRoute.get(i).first,
								vcNowRoute.get(i).second, true);

						// Sums points by position in the group: a group of 3 shows
						// SCORE_WITH_BLOCK_NUM[0] + [1] + [2], the same total doFinalScore adds on
						// the confirming tap.
						j+=Config.SCORE_WITH_BLOCK_NUM[i];
					}

					// popup showing the score of the selected group
					 scoreView = new GdxTextView();
					scoreView.setFont(AssetsManager2.getInstance().myFont);
					scoreView.setText(j+"");
					scoreView.setSize(GdxSizeUtil.getRealWith(scoreView.getWidth()),GdxSizeUtil.getRealHeight(scoreView.getHeight()));
					scoreView.setX(Gdx.graphics.getWidth()/2 - GdxSizeUtil.getRealWith(20));
					scoreView.setY(Gdx.graphics.getHeight()/4*3 - scoreView.getHeight() + GdxSizeUtil.getRealHeight(10));

					// The pop-up's starting x and y are passed as its rest position, so the pulse
					// returns it to where it began.
					scoreView.addAction(getPopAction(scoreView,Gdx.graphics.getWidth()/2 - GdxSizeUtil.getRealWith(20),GdxSizeUtil.getRealHeight(10) + (Gdx.graphics.getHeight()/4*3 - scoreView.getHeight()),scoreView.getWidth(),scoreView.getHeight()));

					Config.s_NowStage.addActor(scoreView);

				}
				


			}
		}
	}
	 /**
	  * Holds only the latest pop-up; earlier ones stay on stage until their own actions remove
	  * them.
	  */
	 GdxTextView scoreView;

	
	/**
	 * Moves the label to (fx, fy), scales it to a random 0.1 to 1 and rotates it to a random angle
	 * up to 360 over one second, while fading in and out over two seconds; the label is removed
	 * when the fade ends.
	 */
	public void setAction(Label label,float fx,float fy) {
		
		float time = MathUtils.random(1,1);
		MoveToAction moveto = Actions.moveTo(fx, fy, time);
		
		float scale = MathUtils.random(0.1f,1);
		ScaleToAction scaleto = Actions.scaleTo(scale, scale, time);
		
		float rotate = MathUtils.random(360);
		RotateToAction rotateto = Actions.rotateTo(rotate, time);
		
		Action endAction = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				label.remove();
			}
		});
		
		SequenceAction alpha = Actions.sequence(Actions.fadeIn(time),Actions.fadeOut(time),endAction);
		
		ParallelAction Paction = Actions.parallel(moveto,scaleto,rotateto,alpha);
		
		// The 45-degree tilt is relative to the current rotation; rotateTo then turns the label to
		// an absolute angle.
		label.rotate(45);
		label.addAction(Paction);
	}

	/**
	 * Each pulse grows the view to 1.55 times its size for 0.2 seconds, then returns it to (wid,
	 * hei) at (fx, fy) for 0.2 seconds. The grow also shifts it left and down: with wid 40 it
	 * becomes 62 wide and moves by 10.85, close to the 11 that would keep its centre still. The
	 * pulse sits in a repeat of one and a repeat of two, and a last step removes the view.
	 */
	private SequenceAction getPopAction(final GdxTextView button,float fx,float fy,float wid,float hei){
		SequenceAction action;
		// Clearing running actions first keeps an earlier animation from competing with the one
		// built here.
		button.clearActions();

		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		float grownWidth = wid*1.55f;
		float grownHeight = hei*1.55f;
		action1.setSize(grownWidth,grownHeight);

		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		move1.setPosition(fx-grownWidth*0.35f*0.5f, fy-grownHeight*0.35f*0.5f);

		ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);

		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid, hei);

		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx,fy);

		ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);

		action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);

		RepeatAction repeatedAction = Actions.repeat(1,action);
		RepeatAction repeatedAction2 = Actions.repeat(2,action);
		
		Action eAction = Actions.run(new Runnable() {
			
			@Override
			public void run() {
				button.remove();
			}
		});
		
		SequenceAction sAction = Actions.sequence(repeatedAction,repeatedAction2,eAction);
		return sAction;
	}
	
	
	/**
	 * Builds one 0.4-second pulse: the label grows to 1.15 times its size while shifting by 7.5%
	 * of wid, then returns to (wid, hei) at (fx, fy). It neither repeats nor removes the label.
	 */
	private SequenceAction getLableAction(final Label lable,float fx,float fy,float wid,float hei){
		SequenceAction action;
		lable.clearActions();
		
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		action1.setSize(wid*1.15f, hei*1.15f);

		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		move1.setPosition(fx-wid*0.15f*0.5f, fy-wid*0.15f*0.5f);
		ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);



		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid, hei);

		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx,fy);

		ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);


		action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);

		return action;
	}
	
	/**
	 * Adds one block to each distinct column in vcRet, so it has to run while vcRet still holds
	 * the cleared group, before another search or clearRoute. A column that lost three blocks
	 * still gets only one new block per call.
	 */
	public void DropBlocksAuto() {
		Vector<Integer> vcCols = new Vector<Integer>();
		for (int i = 0; i < vcRet.size(); i++) {
			// contains compares boxed Integers by value, so each column is listed once.
			if (!vcCols.contains(vcRet.elementAt(i).first))
				vcCols.add(vcRet.elementAt(i).first);
		}
		for (int i = 0; i < vcCols.size(); i++) {
			AddBlockInCol(vcCols.elementAt(i));
		}
	}

	/**
	 * Fills only the lowest empty cell of the column. The actor starts at logic row 13, above the
	 * board, under the name "col-13", and drops to row i. This needs s_ClassicScreen, which is set
	 * by InitialGame.
	 */
	private void AddBlockInCol(int col) {
		// Start row for the drop, past the largest board's top row of 8.
		int row = 13;
		// Scans rows 1 to 8 from the bottom, never touching border rows 0 and 9.
		for (int i = 1; i < map[col].length - 1; i++) {
			if (map[col][i] == -1) {
				// Refill kinds range over 1 to 5 for every board size, while InitMap limits the
				// first deal by model.
				map[col][i] = MathUtils.random(1, 5);
				
				final BlockActor actor = new BlockActor("", col, row,
						map[col][i] );
				actor.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// The listener reads the actor's iX and iY at tap time, not values
						// captured when it was created.
						GameLogic.getInstance().TouchBlock(actor.iX, actor.iY);
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				
				s_ClassicScreen.blockGroup.addActor(actor);
				ActorManager.sharedActorManager().addActor(actor,
						col+"-"+row);
				AnimationManager.sharedAnimationManager().addDropAnimation(col,
						row, col, i);
				return;
			}
		}
	}

	/**
	 * Adds the per-position points for every block in vcRet: a group of 4 adds
	 * SCORE_WITH_BLOCK_NUM[3] + [2] + [1] + [0]. An empty vcRet adds nothing.
	 */
	private void doFinalScore() {
		int iBlockNum = vcRet.size();
		for (int i = iBlockNum - 1; i >= 0; i--) {
			iFinalScore += Config.SCORE_WITH_BLOCK_NUM[i];
		}
	}
	
	/**
	 * Clears both the shared Config score and this object's total.
	 */
	public void resetScore() {
		Config.s_iNowScore = 0;
		iFinalScore = 0;
	}

	public int getFinalScore() {
		return iFinalScore;
	}

	/**
	 * Board size and number of kinds follow Config.iModel. s_ClassicScreen is assigned only after
	 * the actors are built.
	 */
	public void InitialGame(int iModel,final ClassicScreen cs) {

		// Emptied first so DropBlocksAuto and doFinalScore see no group from the previous game.
		vcRet.clear();
		// Both calls read Config.iModel, not the iModel argument.
		InitMap(Config.iModel,cs);
		updateToDisplay(Config.iModel,cs);

		s_ClassicScreen = cs;
	}

	/**
	 * delAllLeavedBlocks runs while the map and actors still exist, since it needs them to place
	 * its pop-ups; ClearMap then removes the actors and InitialGame deals a new board.
	 */
	public void ResetMap(final ClassicScreen cs) {
		delAllLeavedBlocks();
		
		ClearMap();
		InitialGame(Config.iModel,cs);
		resetScore();
	}

	/**
	 * vcRoute is the search frontier; vcRet collects the visited cells and is the group
	 * searchRoute returns.
	 */
	private Vector<PairInt> vcRoute = new Vector<PairInt>();
	private Vector<PairInt> vcRet = new Vector<PairInt>();

	/**
	 * For every non-empty cell it queues an effect, adds points through score.grow and sends a
	 * pop-up from the block's screen position toward Config.SCORE_POSITION. Points are indexed by
	 * block kind here, while TouchBlock indexes the same array by position in the group. The map
	 * and actors are left in place; callers clear them afterwards.
	 */
	private void delAllLeavedBlocks() {

		if(Config.soundOn){
			Config.sampleDel.play();
		}

		// Earlier scheduled effects are dropped before the sweep queues its own.
		EffectManager.sharedEffectManager().clearAllScheduledEffect();
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				if (map[i][j] != -1) {
					EffectManager.sharedEffectManager().addLogicPoint(i, j,
							map[i][j]);
					PairInt pi = BlockActor.tranLogicToGraphicPoint(i, j);
					score.grow(Config.SCORE_WITH_BLOCK_NUM[map[i][j]]);

					// score popup that flies to the score display
					scoreView = new GdxTextView();
					scoreView.setFont(AssetsManager2.getInstance().myFont);
					scoreView.setText(""+Config.SCORE_WITH_BLOCK_NUM[map[i][j]]);
					scoreView.setX(pi.first);
					scoreView.setY(pi.second);
					// The pop-up starts at double scale; getLabelAction later scales it to 10.
					scoreView.setScaleX(2f);
					scoreView.setScaleY(2f);
					scoreView.addAction(getLabelAction(scoreView,GdxSizeUtil.getRealX(Config.SCORE_POSITION.first),GdxSizeUtil.getRealY(Config.SCORE_POSITION.second),GdxSizeUtil.getRealWith(scoreView.getWidth()),GdxSizeUtil.getRealHeight(scoreView.getHeight())));

					m_stage.addActor(scoreView);
				}
			}
		}
	}
	/**
	 * Over 1.8 seconds the actor shrinks to 15% of (wid, hei) while moving to (fx, fy) offset by
	 * 7.5% of wid, then scales to 10 over a random 0.1 to 0.5 seconds and removes itself. With wid
	 * 40 it ends 6 wide at fx - 3.
	 */
	private SequenceAction getLabelAction(final Actor label,float fx,float fy,float wid,float hei){
		SequenceAction action;
		label.clearActions();
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(1.8f);
		action1.setSize(wid*0.15f, hei*0.15f);

		MoveToAction move1 = new MoveToAction();
		move1.setDuration(1.8f);
		move1.setPosition(fx-wid*0.15f*0.5f, fy-wid*0.15f*0.5f);

		ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);

		float time = MathUtils.random(0.1f,0.5f);

		float scale = MathUtils.random(10f,10);
		ScaleToAction scaleto = Actions.scaleTo(scale, scale, time);



		action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(scaleto);

		Action eAction = Actions.run(new Runnable() {

			@Override
			public void run() {
				label.remove();
			}
		});

		SequenceAction sAction = Actions.sequence(action,eAction);

		return sAction;

	}




	public void updatePatchBlank() {
		 PatchBlankLogic();
	}
	/**
	 * Applies gravity to each column: index counts the blocks kept so far, each block is copied
	 * down to row index, and a drop animation is queued when it moved. For rows 1 to 3 holding [2,
	 * -1, 3]: row 1 stays, row 2 is cleared, the 3 moves from row 3 to row 2, and row 3 becomes
	 * -1.
	 */
	private void PatchBlankLogic() {

		for (int j = 1; j < map.length - 1; j++) {
			int index = 0;
			for (int i = 1; i < map[j].length - 1; i++) {
				if (map[j][i] != -1) {
					++index;
					map[j][index] = map[j][i];
					if (i != index) {
						AnimationManager.sharedAnimationManager()
								.addDropAnimation(j, i, j, index);
					}
				}

				// Runs after the copy, and index is below i whenever they differ, so the old cell
				// is emptied without touching the new one.
				if (i != index)
					map[j][i] = -1;
			}
		}
	}
	/**
	 * Ends a round when no two adjacent cells share a kind and the board is not already empty: the
	 * remaining blocks are swept for points, their actors removed and Config.passModel set to 1.
	 */
	public void updateJudgeOver() {

		if (bJudgeHasRoute() == false&&!bMapIsInitState()) {

			if(Config.soundOn){
			    Config.sampleDel.play();
			 }
			delAllLeavedBlocks();
			ClearMap();
			Config.passModel = 1;
		}
	}
	public void clearRoute() {
		vcRet.clear();
	}
	public void handleTryAgain() {
	}


	/**
	 * Returns true as soon as a non-empty cell has an equal neighbour in one of the four
	 * directions. Cells equal to -1 are skipped, so a block is never matched with the empty
	 * border.
	 */
	private boolean bJudgeHasRoute() {
		for (int i = 1; i < map.length - 1; i++) {
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1) {
					if (map[i][j] == map[i][j + 1] || map[i][j] == map[i][j - 1]
							|| map[i][j] == map[i + 1][j]
							|| map[i][j] == map[i - 1][j]) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * True when every cell in rows and columns 1 to 8 is -1.
	 */
	private boolean bMapIsInitState() {
		for (int i = 1; i < map.length - 1; i++) {
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1) {
					return false;
				 }
			}
		}
		return true;
	}

	/*
	 * Search route by local point
	 */
	private Vector<PairInt> searchRoute(int x, int y) {
		// Both lists are reset before BFS floods out from (x, y). The returned Vector is the vcRet
		// field, so the next search changes what earlier callers hold.
		vcRoute.removeAllElements();
		vcRoute.clear();
		vcRet.removeAllElements();
		vcRet.clear();
		vcRoute.add(new PairInt(x, y));
		BFS();
		return vcRet;
	}

	/**
	 * Takes the first frontier cell, appends it to vcRet and queues each of its four neighbours
	 * that has the same kind and is in neither list; it calls itself until the frontier is empty,
	 * so recursion depth equals the group size. For a group at (3,4) and (4,4): (3,4) is taken and
	 * (4,4) queued, then (4,4) is taken and (3,4) skipped as already in vcRet.
	 */
	private void BFS() {
		PairInt pi = vcRoute.elementAt(0);
		vcRet.add(pi);
		vcRoute.remove(0);

		if (map[pi.first][pi.second] == map[pi.first + 1][pi.second]
				&& !vcRoute.contains(new PairInt(pi.first + 1, pi.second))
				&& !vcRet.contains(new PairInt(pi.first + 1, pi.second))) {
			vcRoute.add(new PairInt(pi.first + 1, pi.second));
		}
		if (map[pi.first][pi.second] == map[pi.first][pi.second + 1]
				&& !vcRoute.contains(new PairInt(pi.first, pi.second + 1))
				&& !vcRet.contains(new PairInt(pi.first, pi.second + 1))) {
			vcRoute.add(new PairInt(pi.first, pi.second + 1));
		}
		if (map[pi.first][pi.second] == map[pi.first - 1][pi.second]
				&& !vcRoute.contains(new PairInt(pi.first - 1, pi.second))
				&& !vcRet.contains(new PairInt(pi.first - 1, pi.second))) {
			vcRoute.add(new PairInt(pi.first - 1, pi.second));
		}
		if (map[pi.first][pi.second] == map[pi.first][pi.second - 1]
				&& !vcRoute.contains(new PairInt(pi.first, pi.second - 1))
				&& !vcRet.contains(new PairInt(pi.first, pi.second - 1))) {
			vcRoute.add(new PairInt(pi.first, pi.second - 1));
		}

		if (vcRoute.size() != 0) {
			BFS();
		}
	}

	private void ClearMap() {
		RemoveAllBlocks();
	}

	/**
	 * All cells, border included, are set to -1, then rows and columns 1 to wh-1 get random kinds:
	 * model 2 gives a 7x7 board with 4 kinds, model 3 an 8x8 board with 5, and any other value a
	 * 6x6 board with 3.
	 */
	private void InitMap(int iModel,final ClassicScreen cs) {
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				map[i][j] = -1;
			}
		}

		int wh = 7;

		int kindBlock = 3;

		if(iModel==2){
			wh = 8;
			kindBlock = 4;
		}else if(iModel==3){
			wh = 9;
			kindBlock = 5;
		}

		for (int i = 1; i < wh; i++) {
			for (int j = 1; j < wh; j++) {
				map[i][j] = MathUtils.random(1, kindBlock);
			}
		}

		resetScore();

	}
	/**
	 * Creates an actor for each dealt block at row j + 15, above the board, names it after that
	 * start cell and queues a drop to (i, j). The wh values must match InitMap's, or cells get no
	 * actor.
	 */
	private void updateToDisplay(int iModel,final ClassicScreen cs){
		int wh = 7;

		if(iModel==2){
			wh = 8;
		}else if(iModel==3){
			wh = 9;
		}

		for (int i = 1; i < wh; i++) {
			for (int j = 1; j < wh; j++) {
				if (map[i][j] != -1) {
					final BlockActor actor = new BlockActor("", i, j + 15,
							map[i][j]);
					actor.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							GameLogic.getInstance().TouchBlock(actor.iX,
									actor.iY);
							return super.touchDown(event, x, y, pointer,
									button);
						}
					});
                    cs.blockGroup.addActor(actor);
					ActorManager.sharedActorManager().addActor(actor,
							i + "-" + (j + 15));
					AnimationManager.sharedAnimationManager().addDropAnimation(
							i, j + 15, i, j);
				}
			}
		}
		// No taps until the dealt blocks have dropped; updateAnimation gives input back.
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Expects an actor registered under "x-y" for the cell; the map cell is then marked empty.
	 */
	public void RemoveBlock(int x, int y) {
		findActor(x, y).RemoveSelf();
		map[x][y] = -1;
	}

	/**
	 * Covers the playable square for Config.iModel; shakeBlock skips cells without an actor.
	 */
	public void NoShakeAllBlocks() {

		int wh = 7;

		if(Config.iModel==2){
			wh = 8;
		}else if(Config.iModel==3){
			wh = 9;
		}

		for (int i = 1; i < wh; i++) {
			for (int j = 1; j < wh; j++) {
				shakeBlock(i, j, false);
			}
		}
	}

	private void shakeBlock(int x, int y, boolean bShake) {
		if (findActor(x, y) != null)
			findActor(x, y).setShake(bShake);
	}

	/**
	 * Looks blocks up by "x-y", so cell (3,5) is "3-5"; a block is found only while its name
	 * matches its cell, which changeName updates.
	 */
	public BlockActor findActor(int x, int y) {
		return (BlockActor) ActorManager.sharedActorManager().getActor(
				x + "-" + y);
	}

	/**
	 * TouchBlock uses this to tell a confirming tap from a selecting one.
	 */
	private boolean isShake(int x, int y) {
		if (findActor(x, y) == null) {
			Gdx.app.log("ERROR!!!!!isShake", x + "-" + y);
		}
		return findActor(x, y).getShake();
	}

	/**
	 * Removes the whole same-kind group around (x, y), actors and map cells, and leaves that group
	 * in vcRet.
	 */
	private void RemoveAllShakingBlocks(int x, int y) {
		Vector<PairInt> vcNowRoute = searchRoute(x, y);
		for (int i = 0; i < vcNowRoute.size(); i++) {
			RemoveBlock(vcNowRoute.elementAt(i).first,
					vcNowRoute.elementAt(i).second);
		}
	}

	public void changeName(int i, int j, int x, int y) {

		ActorManager.sharedActorManager().changeName(i + "-" + j, x + "-" + y);
	}

	/**
	 * Removes the actor of every non-empty playable cell and sets that cell to -1.
	 */
	private void RemoveAllBlocks() {
		for (int i = 1; i < map.length - 1; i++) {
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1) {
					RemoveBlock(i, j);
				}
			}
		}
	}

	/**
	 * Each non-empty cell is expected to have an actor under its "i-j" name.
	 */
	public void setAllBlockTouchalbe(Touchable bTouchable) {
		for (int i = 1; i < map.length - 1; i++) {
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1) {
					ActorManager.sharedActorManager().getActor(i + "-" + j)
							.setTouchable(bTouchable);
				}
			}
		}
	}
}
