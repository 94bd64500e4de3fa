/*
 * Runs the board model of a tile-clearing game. The board is a 10×10 int grid whose inner cells
 * hold tile values 1–5, with -1 marking an empty cell, and it is kept in step with BlockActor
 * objects registered in ActorManager under "x-y" keys. A first touch finds the same-valued group
 * by breadth-first search; if the group is large enough its tiles shake and a floating score label
 * appears. A second touch on a shaking tile scores the group, disables input and hands the group
 * to BoomScheduler. Other calls compact columns, refill cleared columns, detect when no match is
 * left and reset the game. The last group found stays in the shared vcRet, which scoring and
 * refilling read, so clearRoute should run only after them.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

public class ModelGameLogic {
	// singleton
	private static ModelGameLogic s_GameLogic = null;

	/**
	 * Must run before any method that adds actors, since they all use m_stage; it creates the
	 * instance if needed.
	 */
	public static void CreateGameLogic(Stage stage) {
		// 初始化MODEL并设置舞台
		getInstance().m_stage = stage;
	}

	public static ModelGameLogic getInstance() {
		if (s_GameLogic == null) {
			s_GameLogic = new ModelGameLogic();
		}
		return s_GameLogic;
	}

	// 构造器，创建10*10的魔表
	private ModelGameLogic() {
		// Cells start at 0 until InitMap fills them. After InitMap, rows and columns 0 and 9 stay
		// -1, so neighbour checks at index ±1 from cells 1 to 8 never leave the array.
		map = new int[10][10];
	}

	/**
	 * Stage that receives all block and score-label actors; set by CreateGameLogic.
	 */
	public Stage m_stage;

	// 系统中主要变量MATRIX
	public int[][] map = null;

	// 全局连通分量容器
	private Vector<PairInt> vcRet = new Vector<PairInt>();

	// 上一次触摸方块的坐标
	private PairInt m_CurTouchPoint = new PairInt();

	// 连通分量搜索路径点
	private Vector<PairInt> vcRoute = new Vector<PairInt>();

	/**
	 * Constructing Score1 zeroes its static counters, so creating this model resets them.
	 */
	private Score1 score = new Score1();

	// 结束得分（每经过一次随机，就加上一特定公式赋值的得分）
	private int iFinalScore = 0;

	// METHOD
	public Stage getStage() {
		return m_stage;
	}

	// 触碰一个块，若有效则相应增减
	public void TouchBlock(int x, int y) {
		// Searching from an empty cell would spread through other -1 cells, so such a touch is
		// logged and ignored.
		if (map[x][y] == -1) {
			Gdx.app.log("ERROR", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u51c6\u786e\u951f\u65a4\u62f7\u951f\u65a4\u62f7");

			return;
		}

		// Records the touched cell on every touch of a tile.
		m_CurTouchPoint.setXY(x, y);
		// A shaking tile means the previous touch selected this group, so this touch confirms the
		// clear. doFinalScore reads vcRet while it still holds that group, before searchRoute
		// refills it for BoomScheduler.
		if (isShake(x, y)) {
			// 方块准备-计算分数
			doFinalScore();
			// 播放删除的音效
			if(Config.s_curSoungOnState)
			{
				Config.sampleDel.play();
			}
			// 禁用触碰
			Gdx.input.setInputProcessor(null);
			// 爆炸的生成
			BoomScheduler.sharedBoomScheduler().addSortedRoute(
					searchRoute(x, y), map[x][y]);
			// 增加连碰数
			score.growCount(vcRet.size());
		} else {
			// searchRoute returns the shared vcRet, so this holds the group until the next search
			// or clearRoute.
			Vector<PairInt> vcNowRoute = searchRoute(x, y);
			// Clears the shake on every tile of the 6×6 area before the new group is judged.
			NoShakeAllBlocks();			
			// Groups smaller than MIN_CLEAR_BLOCK_NUM are rejected and shown as a "0" label.
			if (vcNowRoute.size() < Config.MIN_CLEAR_BLOCK_NUM) {
				// 播放错误的音效
				if(Config.s_curSoungOnState)
				{
					Config.sampleWrong.play();
				}
				// The label is placed through GdxSizeUtil at half the screen width and a third of
				// its height.
				Label.LabelStyle ls = AssetsManager2.getInstance().style;
				Label m_LabelScore = new Label("LabelScoreName", ls);
				m_LabelScore.setText("0");
				m_LabelScore.setX(GdxSizeUtil.getRealX(Gdx.graphics
						.getWidth() / 2));
				m_LabelScore.setY(GdxSizeUtil.getRealY(Gdx.graphics
						.getHeight() / 3));
				// Like the group's label, it plays setAction in place and then removes itself.
				setAction(m_LabelScore, m_LabelScore.getX(), m_LabelScore.getY());
				m_stage.addActor(m_LabelScore);
			} else {
				// 设置晃动
				
				if(Config.s_curSoungOnState)
				{
					Config.sampleSelected.play();
				}
				// The preview adds the table entry for each position in the group, the same sum
				// doFinalScore adds on clearing; for example, three tiles give
				// SCORE_WITH_BLOCK_NUM[0]+[1]+[2].
				int iScore = 0;
				for (int i = 0; i < vcNowRoute.size(); i++) {
					shakeBlock(vcNowRoute.elementAt(i).first, vcNowRoute
							.elementAt(i).second, true);
					// The table needs an entry for every position of the largest group that can
					// form.
					iScore += Config.SCORE_WITH_BLOCK_NUM[i];
				}
				
				Label.LabelStyle ls = AssetsManager2.getInstance().style;
				Label m_LabelScore = new Label("LabelScoreName", ls);
				m_LabelScore.setText("" + iScore);
				m_LabelScore.setX(GdxSizeUtil.getRealX(Gdx.graphics
						.getWidth() / 2));
				// Placed three quarters up the screen less 20, and its move target is that same
				// point, so it animates in place.
				m_LabelScore.setY(GdxSizeUtil.getRealY(Gdx.graphics
						.getHeight()
						/ 4 * 3 - 20));
				setAction(m_LabelScore, 
						GdxSizeUtil.getRealX(Gdx.graphics.getWidth() / 2),
						GdxSizeUtil.getRealY(Gdx.graphics.getHeight() / 4 * 3 - 20));
				m_stage.addActor(m_LabelScore);
				return;
			}

		}
	}
	/**
	 * Animates a label and then removes it. Over one second it moves to (fx, fy), scales to a
	 * random factor from 0.1 to 1 and rotates to a random angle up to 360 degrees. Meanwhile it
	 * fades in for one second and out for another, and then the removal runs.
	 */
	public void setAction(final Label label,float fx,float fy){
		// random(1, 1) always returns 1, so every part lasts one second.
		final float destoryDur = MathUtils.random(1, 1);// 持续时间
		final MoveToAction moveto = Actions.moveTo(fx,
				fy, destoryDur);// 移动
		final float r=MathUtils.random(0.1f, 1);
		final ScaleToAction scaleto=Actions.scaleTo(r,r, destoryDur);
		final float o=MathUtils.random(360);
		final RotateToAction rotateto=Actions.rotateTo(o,destoryDur);
		
		final com.badlogic.gdx.scenes.scene2d.Action del = Actions
				.run(new Runnable() {
					public void run() {
						label.remove();
					}
				});
		final SequenceAction alpha=Actions.sequence(Actions.fadeIn(destoryDur),Actions.fadeOut(destoryDur),del);
		final ParallelAction Paction = Actions.parallel(moveto,scaleto,rotateto,alpha);
		// The label starts tilted 45 degrees before rotateTo turns it to the random angle.
		label.rotate(45);
		label.addAction(Paction);
	}

	/**
	 * Builds a 0.4-second pulse: the size grows by 15% while the position shifts back by 7.5% of
	 * the width on both axes, then returns to (wid, hei) at (fx, fy). For example, wid 100 at fx
	 * 50 goes to width 115 at x 42.5 and back. Running actions are cleared, and the caller must
	 * add the returned sequence.
	 */
	private SequenceAction getLableAction(Label lable,float fx,float fy,float wid,float hei){
		lable.clearActions();
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		action1.setSize(wid*1.15f,hei*1.15f);
		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		move1.setPosition(fx-0.15f*wid*0.5f,fy-0.15f*wid*0.5f);
		
		ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);
		
		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid,hei);
		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx,fy);
		
		ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);
		
		SequenceAction action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);
		
		return action;
	}

	// 在被消除块所在的列中补充新块
	public void DropBlocksAuto() {
		// Collects each distinct column of the group in vcRet, then adds one new tile per column;
		// for example, a group at (2,3), (2,4), (3,3) gives columns 2 and 3. vcRet must still hold
		// the cleared group, so this runs before clearRoute.
		Vector<Integer> vcCols = new Vector<Integer>();
		for (int i = 0; i < vcRet.size(); i++) {
			// 记录出现过的列
			if (!vcCols.contains(vcRet.elementAt(i).first))
				vcCols.add(vcRet.elementAt(i).first);
		}
		for (int i = 0; i < vcCols.size(); i++) {
			AddBlockInCol(vcCols.elementAt(i));
		}
	}

	/**
	 * Fills only the lowest empty cell among rows 1 to 8 with a random value 1–5. It creates that
	 * tile's actor at row 13, registered as "col-13", and queues a drop to the cell; a full column
	 * gets nothing.
	 */
	private void AddBlockInCol(int col) {
		for (int i = 1; i < map[col].length - 1; i++) {
			if (map[col][i] == -1) {
				// 添加一个
				map[col][i] = MathUtils.random(1, 5);
				// Block本身
				final BlockActor actor = new BlockActor("", col,
						13, map[col][i]);
				// The listener reads the actor's iX and iY at touch time, not at creation.
				actor.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						ModelGameLogic.getInstance().TouchBlock(actor.iX,
								actor.iY);
						return super.touchDown(event, x, y, pointer, button);
					}

				});

				m_stage.addActor(actor);
				ActorManager.sharedActorManager().addActor(actor,
						col + "-13");
				// 添加掉落动画
				AnimationManager.sharedAnimationManager().addDropAnimation(col,
						13, col, i);
				// Stops after one tile, so each call adds at most one.
				break;
			}
		}
	}

	// 计分规则
	private void doFinalScore() {
		// Adds one table entry per tile of vcRet; for example, a group of four adds entries 3, 2,
		// 1 and 0, and an empty vcRet adds nothing.
		int iBlockNum = vcRet.size();
		for (int i = iBlockNum - 1; i >= 0; i--) {
			iFinalScore += Config.SCORE_WITH_BLOCK_NUM[i];
		}
	}

	// 清空分数
	public void resetScore() {
		Config.s_iNowScore = 0;
		iFinalScore = 0;
	}

	// 获取最终分数
	public int getFinalScore() {
		return iFinalScore;
	}

	// 初始化游戏
	public void InitialGame() {
		// InitMap must fill the grid before updateToDisplay creates actors from it.
		InitMap();
		updateToDisplay();
		// 再这里把route清空
		vcRet.clear();
	}

	/**
	 * delAllLeavedBlocks reads tile values from map, so it runs before ClearMap sets them to -1.
	 * InitMap inside InitialGame already resets the score, so the final resetScore repeats it.
	 */
	public void ResetMap() {
		// 删除所有之前的块
		delAllLeavedBlocks();
		// 移除所有块
		ClearMap();
		// ClearMap里面无InitMap，见TryAgain
		// 生成新的模型
		InitialGame();
		// 清空分数
		resetScore();
	}

	// 删除所有剩余的块
	private void delAllLeavedBlocks() {
		// 播放删除的音效
		if(Config.s_curSoungOnState)
		{
			Config.sampleDel.play();
		}
		// 清空Effect
		EffectManager.sharedEffectManager().clearAllScheduledEffect();
		// 逐个计算保存
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				if (map[i][j] != -1) {
					EffectManager.sharedEffectManager().addLogicPoint(i, j,
							map[i][j]);
				}
			}
		}
	}

	public void updatePatchBlank() {
		// patch blank
		PatchBlankLogic();
	}

	// 补洞计算逻辑
	private void PatchBlankLogic() {
		// For each column 1 to 8, moves non-empty cells down to the lowest rows in their order,
		// with index as the last filled row. For example, rows 1–3 holding 2, -1, 3 become 2, 3,
		// -1, and a drop from row 3 to row 2 is queued.
		for (int j = 1; j < map.length - 1; j++) {
			int index = 0;
			for (int i = 1; i < map[j].length - 1; i++) {
				if (map[j][i] != -1) {
					index++;
					// The copy comes before clearing, so when i equals index the cell keeps its
					// value.
					map[j][index] = map[j][i];
					if (i != index)
						AnimationManager.sharedAnimationManager()
								.addDropAnimation(j, i, j, index);
				}
				// Once i has passed index, cell i was either copied down or was already empty, so
				// it becomes -1.
				if (i != index)
					map[j][i] = -1;
			}
		}
	}

	// 判断是否存在可连部分
	public void updateJudgeOver() {
		// 如果在判断之前，就已经是完全清空了状态，就不需要调用了
		if (!bJudgeHasRoute() && !bMapIsInitState()) {
			// 播放删除的音效
			if(Config.s_curSoungOnState)
			{
				// Reached when no two neighbouring tiles match and at least one tile remains.
				Config.sampleDel.play();
			}
			// 删除所有剩余的块
			delAllLeavedBlocks();
			// 移除所有块
			ClearMap();
		}
	}

	// 清空容器
	public void clearRoute() {
		// Empties the last group, which doFinalScore and DropBlocksAuto read, so call this after
		// them.
		vcRet.clear();
	}

	// 重新开始游戏
	public void handleTryAgain() {
		// 生成新的魔表（所有点位均随机为[1,5]）
		InitMap();
		// Builds a new map and new actors without first removing actors or clearing vcRet.
		updateToDisplay();
		// 清空得分
		resetScore();
	}

	// 判断魔表中是否存在可连块的方法
	private boolean bJudgeHasRoute() {
		// Scans cells 1 to 8 on both axes and returns true at the first tile equal to any of its
		// four neighbours. Skipping -1 cells keeps two empty cells from counting as a match.
		for (int i = 1; i < map.length - 1; i++)
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] == -1)
					continue;
				if (map[i][j] == map[i][j + 1] || map[i][j] == map[i][j - 1]
						|| map[i][j] == map[i + 1][j]
						|| map[i][j] == map[i - 1][j])
					return true;
			}
		return false;
	}

	// 是否处于初始状态（即所有点位均为-1）
	private boolean bMapIsInitState() {
		// Returns true only if cells 1 to 8 on both axes are all -1; the border is not checked.
		for (int i = 1; i < map.length - 1; i++)
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1)
					return false;
			}
		return true;
	}

	/*****************************************
	 * method：BFS_AVAILABLE_ROUTE
	 ****************************************/

	// 搜索函数
	private Vector<PairInt> searchRoute(int x, int y) {
		// 连通分量搜索路径点
		vcRoute.removeAllElements();
		vcRoute.clear();
		// A new search replaces the group that scoring and refilling read.
		vcRet.removeAllElements();
		vcRet.clear();

		// 连通分量搜索路径点
		vcRoute.add(new PairInt(x, y));

		// BFS
		BFS();

		// Returns vcRet itself, not a copy.
		return vcRet;
	}

	/**
	 * Takes the front of vcRoute, adds it to vcRet and queues each same-valued neighbour not yet
	 * queued or found. It recurses until the queue is empty, and contains relies on
	 * PairInt.equals. Tiles never equal the -1 border; for example, touching (1,1)=3 with (2,1)=3
	 * and no other matches yields [(1,1),(2,1)].
	 */
	private void BFS() {
		PairInt pi = vcRoute.elementAt(0);
		vcRet.add(pi);
		vcRoute.remove(0);
		if (map[pi.first][pi.second] == map[pi.first + 1][pi.second]
				&& !vcRoute.contains(new PairInt(pi.first + 1, pi.second))
				&& !vcRet.contains(new PairInt(pi.first + 1, pi.second)))
			vcRoute.add(new PairInt(pi.first + 1, pi.second));
		if (map[pi.first][pi.second] == map[pi.first][pi.second + 1]
				&& !vcRoute.contains(new PairInt(pi.first, pi.second + 1))
				&& !vcRet.contains(new PairInt(pi.first, pi.second + 1)))
			vcRoute.add(new PairInt(pi.first, pi.second + 1));
		if (map[pi.first][pi.second] == map[pi.first - 1][pi.second]
				&& !vcRoute.contains(new PairInt(pi.first - 1, pi.second))
				&& !vcRet.contains(new PairInt(pi.first - 1, pi.second)))
			vcRoute.add(new PairInt(pi.first - 1, pi.second));
		if (map[pi.first][pi.second] == map[pi.first][pi.second - 1]
				&& !vcRoute.contains(new PairInt(pi.first, pi.second - 1))
				&& !vcRet.contains(new PairInt(pi.first, pi.second - 1)))
			vcRoute.add(new PairInt(pi.first, pi.second - 1));
		if (vcRoute.size() != 0)
			BFS();
	}

	/******************************************************************
	 * method：OPERATION--MAP
	 *******************************************************************/
	// 清除所有块
	private void ClearMap() {
		RemoveAllBlocks();
	}

	// 初始化生成魔表
	private void InitMap() {
		// Every cell is emptied first, so the border and cells 7 and 8 start as -1.
		for (int i = 0; i < map.length; i++)
			for (int j = 0; j < map[i].length; j++) {
				map[i][j] = -1;
			}

		// 内部6*6区域随机填充[1,5]
		for (int i = 1; i < 7; i++)
			for (int j = 1; j < 7; j++) {
				map[i][j] = MathUtils.random(1, 5);
			}
		resetScore();
	}

	// 将魔表中的块显示出来
	private void updateToDisplay() {
		// Creates each tile's actor 15 rows above its cell, registers it under that raised key,
		// and queues a drop to the real cell.
		for (int i = 1; i < 7; i++)
			for (int j = 1; j < 7; j++) {
				if (map[i][j] != -1) {
					// Block本身
					// 屏幕上的掉落，是从大Y的位置，掉下来
					final BlockActor actor = new BlockActor("", i,
							j + 15, map[i][j]);

					actor.addListener(new ClickListener() {
						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							ModelGameLogic.getInstance().TouchBlock(actor.iX,
									actor.iY);
							return super.touchDown(event, x, y, pointer,
									button);
						}

					});
					m_stage.addActor(actor);
					// 逻辑上
					ActorManager.sharedActorManager().addActor(actor,
							i + "-" + (j + 15));
					// 逻辑与动画Action增加
					AnimationManager.sharedAnimationManager().addDropAnimation(
							i, j + 15, i, j);
				}
			}
	}

	// 删除一个块
	public void RemoveBlock(int x, int y) {
		// Expects a registered actor at (x, y); the actor removes itself and the cell becomes -1.
		findActor(x, y).RemoveSelf();
		map[x][y] = -1;
	}

	// 还原所有的点击状态
	public void NoShakeAllBlocks() {
		// Covers rows and columns 1 to 6 only.
		for (int i = 1; i < 7; i++) {
			for (int j = 1; j < 7; j++) {
				shakeBlock(i, j, false);
			}
		}
	}

	// 用坐标(i,j)及是否连碰找对该点的ACTOR进行抖动
	private void shakeBlock(int x, int y, boolean bShake) {
		// Cells without a registered actor are skipped.
		if (findActor(x, y) != null)
			findActor(x, y).setShake(bShake);
	}

	// 用坐标(i,j)找对应的ACTOR
	public BlockActor findActor(int x, int y) {
		// Looks the actor up by the "x-y" key, the same form used at registration and in
		// changeName.
		return (BlockActor) ActorManager.sharedActorManager().getActor(
				x + "-" + y);
	}

	// 是否抖动
	private boolean isShake(int x, int y) {
		if (findActor(x, y) == null) {
			Gdx.app.log("ERROR!!!!!isShake", x + "-" + y);
		}
		return findActor(x, y).getShake();
	}

	// 去除所有的Actor块(x,y)为所给初识地址---non used
	private void RemoveAllShakingBlocks(int x, int y) {
		Vector<PairInt> vcNowRoute = searchRoute(x, y);
		for (int i = 0; i < vcNowRoute.size(); i++)
			RemoveBlock(vcNowRoute.elementAt(i).first,
					vcNowRoute.elementAt(i).second);
	}

	// 重置名字
	public void changeName(int i, int j, int x, int y) {
		// Re-keys an actor from cell (i, j) to (x, y) in the "x-y" format.
		ActorManager.sharedActorManager().changeName(i + "-" + j,
				x + "-" + y);
	}

	// 删除全部块
	private void RemoveAllBlocks() {
		// Removes every tile in rows and columns 1 to 8, leaving each such cell -1.
		for (int i = 1; i < map.length - 1; i++)
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1)
					RemoveBlock(i, j);
			}
	}

	// 设置全部块的是否可以点击

	public void setAllBlockTouchalbe(Touchable bTouchable) {
		// Sets touchability on the actor of every non-empty cell in rows and columns 1 to 8; each
		// such cell needs a registered actor.
		for (int i = 1; i < map.length - 1; i++)
			for (int j = 1; j < map[i].length - 1; j++) {
				if (map[i][j] != -1)
					ActorManager.sharedActorManager().getActor(
							i + "-" + j).setTouchable(bTouchable);
			}
	}
}
