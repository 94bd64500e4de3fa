/*
 * Checks single rules below the play-through level: the over judgement on Hard boards, Level's
 * target table and comparison state, and the input lock during the first drop. It also checks
 * banner bands by bomCount and one stage-cleared banner per level. BaseGame's viewport and screen
 * registry are tested without starting the game.
 */
package com.privozo.hamburgerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

/**
 * The rules the jobs rest on: dead board, no taps while a board drops, level targets, banner
 * bands, screens, letterboxing.
 */
public class RulesTest extends GameHarness {

	@Test
	public void boardIsOverOnlyWithBlocksAndNoSameKindNeighbours() {
		startBoard(3);
		GameLogic logic = GameLogic.getInstance();
		// Each entry is one adjacent same-kind pair at a corner of the 8 by 8 board; one pair is
		// enough for passModel to stay 0.
		int[][] pairs = { { 8, 7, 8, 8 }, { 7, 8, 8, 8 }, { 1, 1, 1, 2 }, { 1, 1, 2, 1 } };
		for (int[] pair : pairs) {
			checkerboard(8, 1, 2);
			map()[pair[0]][pair[1]] = map()[pair[2]][pair[3]] = 5;
			logic.updateJudgeOver();
			assertEquals(0, Config.passModel);
		}
		// An empty board, every cell -1, also leaves passModel at 0.
		for (int[] column : map())
			java.util.Arrays.fill(column, -1);
		logic.updateJudgeOver();
		assertEquals(0, Config.passModel);
	}

	@Test
	public void levelTargetsFollowTheBandsMultipliersAndBonuses() {
		Level level = new Level();
		int[] levels = { 1, 4, 5, 6, 10, 11, 15, 16 };
		// Rows are modes 1 to 3; for example, Easy level 4 is 4 × 1200 = 4800.
		int[][] targets = { { 1200, 4800, 9000, 11400, 21000, 23520, 33600, 36360 },
				{ 1100, 4400, 7000, 8950, 16750, 18810, 27050, 29330 },
				{ 1100, 4400, 6500, 8350, 15750, 17710, 25550, 27730 } };
		for (int mode = 1; mode <= 3; mode++)
			for (int i = 0; i < levels.length; i++)
				assertEquals(targets[mode - 1][i], level.of_get_targer_score(mode, levels[i]));
	}

	@Test
	public void levelUpComparesWithTheTargetLastComputed() {
		Config.iModel = 1;
		Level level = new Level();
		// isLevelUp compares with the target from the last nextLevelScore call, so after
		// nextLevel, 1200 still passes until 2400 is computed.
		level.nextLevelScore();
		assertFalse(level.isLevelUp(1199));
		assertTrue(level.isLevelUp(1200));
		level.nextLevel();
		assertEquals(2, level.current());
		assertTrue(level.isLevelUp(1200));
		assertEquals(2400, level.nextLevelScore());
		assertFalse(level.isLevelUp(1200));
	}

	@Test
	public void tapsOnADealtBoardWaitUntilItHasDropped() {
		ClassicScreen screen = startMode(1);
		// At 0.7 s the block is on screen but still falling. The pair made at (1,1)-(1,2) would
		// select on a tap, yet the tap is ignored until about 0.3 s later.
		renderFor(0.7f);
		BlockActor block = GameLogic.getInstance().findActor(1, 16);
		assertTrue(block.getY() < 700);
		map()[1][2] = map()[1][1];
		tap(block);
		assertSame(screen, game.getScreen());
		assertFalse(block.getShake());
		renderFor(0.3f);
		tap(block);
		assertTrue(block.getShake());
	}

	@Test
	public void bannerBandsStartAtEightTwelveFifteenAndEighteen() {
		ClassicScreen screen = startBoard(1);
		String[] banners = { "goodActor", "verygoodActor", "wonderfulActor", "excitingActor" };
		int[] counts = { 7, 8, 11, 12, 14, 15, 17, 18 };
		// Index of the banner each count starts, -1 for none: 8-11 good, 12-14 very good, 15-17
		// wonderful, 18 and up exciting. bomCount is reset to 0 after each frame.
		int[] shown = { -1, 0, 0, 1, 1, 2, 2, 3 };
		for (int n = 0; n < counts.length; n++) {
			for (String banner : banners)
				((MyActor) field(screen, banner)).clearActions();
			Score1.bomCount = counts[n];
			render(1);
			for (int b = 0; b < banners.length; b++)
				assertEquals(counts[n] + " " + banners[b], b == shown[n],
						((MyActor) field(screen, banners[b])).getActions().size > 0);
			assertEquals(0, Score1.bomCount);
		}
	}

	@Test
	public void stageClearedBannerComesOnceALevelAndAgainInTheNextGame() {
		startGame();
		for (int round = 0; round < 2; round++) {
			tap(stage().getActors().get(0));
			renderFor(2);
			ClassicScreen screen = (ClassicScreen) game.getScreen();
			MyActor banner = field(screen, "passLevelActor");
			// 1199 is just under Easy's level 1 target and 1200 meets it; after the banner runs,
			// later frames do not start it again.
			Score1.score = 1199;
			render(1);
			assertEquals(0, banner.getActions().size);
			Score1.score = 1200;
			render(1);
			assertTrue(banner.getActions().size > 0);
			banner.clearActions();
			render(5);
			assertEquals(0, banner.getActions().size);
			// Leaving through the dialog and starting Easy again must show the banner anew.
			processor.keyDown(Input.Keys.BACK);
			renderFor(0.9f);
			tap(screen.exitDialog.getChildren().get(3));
			assertTrue(game.getScreen() instanceof MenuScreen2);
		}
	}

	@Test
	public void resizeLetterboxesTheVirtualScreen() {
		BaseGame base = new BaseGame();
		base.resize(1280, 720);
		// The 480 × 800 virtual screen is scaled to fit and centred. At 1280 × 720 the scale
		// 720/800 = 0.9 gives 432 × 720 at x (1280 − 432)/2 = 424. At 720 × 1280 the scale 720/480
		// = 1.5 gives 720 × 1200 at y 40. At 1280 × 800 there is no scaling, and x is 400.
		assertEquals(new Rectangle(424, 0, 432, 720).toString(), base.getViewPort().toString());
		base.resize(720, 1280);
		assertEquals(new Rectangle(0, 40, 720, 1200).toString(), base.getViewPort().toString());
		base.resize(1280, 800);
		assertEquals(new Rectangle(400, 0, 480, 800).toString(), base.getViewPort().toString());
	}

	@Test
	public void screensKeepTheirFirstNameAndUnknownNamesAreIgnored() {
		BaseGame base = new BaseGame();
		Screen first = mock(Screen.class);
		Screen second = mock(Screen.class);
		// A second add under the same name keeps the first screen but shows it again; false
		// registers without switching, and an unknown name changes nothing.
		base.addAndShowScreen("menu", first, true);
		base.addAndShowScreen("menu", second, true);
		assertSame(first, base.getScreen("menu"));
		assertSame(first, base.getScreen());
		verify(first, times(2)).show();
		base.addAndShowScreen("game", second, false);
		assertSame(first, base.getScreen());
		base.setScreen("none");
		assertSame(first, base.getScreen());
		base.setScreen("game");
		assertSame(second, base.getScreen());
	}
}
