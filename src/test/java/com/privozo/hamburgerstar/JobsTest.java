/*
 * Plays BubbleGame2 through the harness. Each test starts from the menu or a dealt board and often
 * rewrites GameLogic's map to force a known group or a dead board. It then taps cells, renders
 * fixed frame counts, and checks screens, actors, the score, saved preferences and which sound and
 * music calls were made. The renderFor times mark when animations must have finished, and a null
 * processor shows that taps are shut off while blocks fall.
 */
package com.privozo.hamburgerstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/** One test a job the game offers, driving BubbleGame2 as a player would. */
public class JobsTest extends GameHarness {

	/**
	 * Tells which icon a toggle button shows, since toggling swaps the texture of the Image's
	 * sprite.
	 */
	private static Texture icon(Actor image) {
		return ((SpriteDrawable) ((Image) image).getDrawable()).getSprite().getTexture();
	}

	private AssetsManager2 assets() {
		return AssetsManager2.getInstance();
	}

	private void verifyDrawn(String text) {
		// Works only because startGame spies on myFont; the batch and position are ignored.
		verify(assets().myFont, atLeastOnce()).draw(any(), eq(text), anyFloat(), anyFloat());
	}

	/** Renders while taps are ignored, that is until the blocks have dropped. */
	private void renderUntilTapsReturn() {
		// Stops at the first frame where the game sets an input processor again, or after 400
		// frames.
		for (int i = 0; i < 400 && processor == null; i++)
			render(1);
	}

	/** Opens Easy, deals a board with no two same-kind neighbours and lets its drop end. */
	private ClassicScreen runOutOfMoves(int even, int odd) {
		ClassicScreen screen = startMode(1);
		// The board is rewritten after the screen opens, so the dealt kinds are replaced before
		// the drop ends and the dead board is judged.
		checkerboard(6, even, odd);
		renderFor(1);
		return screen;
	}

	@Test
	public void startShowsTheMenuAndLoopsTheMusic() {
		startGame();
		MenuScreen2 menu = (MenuScreen2) game.getScreen();
		assertSame(menu, game.getScreen("menu_screen"));
		Array<Actor> actors = stage().getActors();
		assertEquals(6, actors.size);
		// Actors 0 to 3 are the menu buttons, centred on x 240 (half of 480) and each below the
		// one before; actors 4 and 5 are the sound and music toggles at the top left.
		for (int i = 0; i < 4; i++) {
			Actor button = actors.get(i);
			assertEquals(240, button.getX() + button.getWidth() / 2, 0.5f);
			if (i > 0)
				assertTrue(button.getY() < actors.get(i - 1).getY());
		}
		for (int i = 4; i < 6; i++)
			assertTrue(actors.get(i).getX() < 100 && actors.get(i).getY() > 700);
		assertEquals(3, menu.particlelist.size());
		verify(menu.bgMusic).setLooping(true);
		verify(menu.bgMusic).play();
	}

	@Test
	public void menuMusicToggleIsSavedForTheNextStart() {
		startGame();
		Actor music = stage().getActors().get(5);
		// Actor 5 toggles music: the icon changes, music pauses and MC is saved as false.
		tap(music);
		assertSame(assets().btnSound2Texture, icon(music));
		verify(assets().bgMusic).pause();
		assertEquals(false, saved.get("MC"));

		// The second start reads MC false from saved, so music does not start and the icon stays
		// muted until tapped again.
		startGame();
		assertSame(assets().btnSound2Texture, icon(stage().getActors().get(5)));
		verify(assets().bgMusic, never()).play();
		tap(stage().getActors().get(5));
		verify(assets().bgMusic).play();
		assertEquals(true, saved.get("MC"));
	}

	@Test
	public void menuSoundToggleSilencesClicksAndGameSounds() {
		startGame();
		// Actor 4 turns sound off and saves SD false; after that neither the drop sound nor the
		// wrong-tap sound on a checkerboard plays.
		tap(stage().getActors().get(4));
		assertFalse(Config.soundOn);
		assertEquals(false, saved.get("SD"));
		tap(stage().getActors().get(0));
		renderFor(2);
		assertTrue(game.getScreen() instanceof ClassicScreen);
		verify(assets().dropSound, never()).play();
		checkerboard(6, 1, 2);
		tapCell(1, 1);
		verify(Config.sampleWrong, never()).play();

		// The sound setting survives a restart through SD, and turning it back on lets the next
		// board's drop sound play.
		startGame();
		assertFalse(Config.soundOn);
		tap(stage().getActors().get(4));
		assertTrue(Config.soundOn);
		tap(stage().getActors().get(0));
		verify(assets().dropSound).play();
	}

	@Test
	public void difficultyOpensItsBoard() {
		// Per mode, Easy to Hard: board size, level 1 target, and best score key. The keys are
		// seeded with 701 to 703 so the drawn best can be found.
		int[] sizes = { 6, 7, 8 };
		int[] targets = { 1200, 1100, 1100 };
		String[] bests = { "EH", "MH", "HH" };
		for (int mode = 1; mode <= 3; mode++) {
			saved.put(bests[mode - 1], 700 + mode);
			startGame();
			Actor button = stage().getActors().get(mode - 1);
			float width = button.getWidth();
			tap(button);
			// At 0.2 s the pressed button has grown but the menu still shows; by 0.9 s the board
			// screen is up.
			renderFor(0.2f);
			assertTrue(button.getWidth() > width);
			assertTrue(game.getScreen() instanceof MenuScreen2);
			renderFor(0.7f);
			assertTrue(game.getScreen() instanceof ClassicScreen);
			assertEquals(mode, Config.iModel);
			int size = sizes[mode - 1];
			// The map is 10 by 10. Cells 1 to size hold kinds 1 to mode + 2 (Hard: 8 by 8, kinds 1
			// to 5), and every other cell is -1.
			for (int i = 0; i < 10; i++)
				for (int j = 0; j < 10; j++) {
					boolean inside = i >= 1 && i <= size && j >= 1 && j <= size;
					int kind = map()[i][j];
					assertTrue(inside ? kind >= 1 && kind <= mode + 2 : kind == -1);
				}
			// The actor found above the board at row size + 15 is the same one found at row size a
			// second later, moved down to that row's screen y.
			BlockActor top = GameLogic.getInstance().findActor(1, size + 15);
			float startY = top.getY();
			renderFor(1);
			assertSame(top, GameLogic.getInstance().findActor(1, size));
			assertTrue(top.getY() < startY);
			assertEquals(BlockActor.tranLogicToGraphicPoint(1, size).second, top.getY(), 0.5f);
			// Among the drawn texts are 1, 0, the seeded best and the mode's target.
			verifyDrawn("1");
			verifyDrawn("0");
			verifyDrawn("" + (700 + mode));
			verifyDrawn("" + targets[mode - 1]);
		}
	}

	@Test
	public void tapSelectsTheFourWayGroup() {
		startBoard(1);
		checkerboard(6, 1, 2);
		// A plus of kind 3 around (3,3). (1,2) and (5,4) are kind 3 too but touch it only
		// diagonally, so the four-way group has five cells.
		int[][] plus = { { 3, 3 }, { 2, 3 }, { 4, 3 }, { 3, 2 }, { 3, 4 } };
		for (int[] cell : plus)
			map()[cell[0]][cell[1]] = 3;
		map()[1][2] = map()[5][4] = 3;
		map()[6][5] = map()[6][6] = 3;
		tapCell(3, 3);
		GameLogic logic = GameLogic.getInstance();
		for (int[] cell : plus)
			assertTrue(logic.findActor(cell[0], cell[1]).getShake());
		assertFalse(logic.findActor(1, 2).getShake() || logic.findActor(5, 4).getShake());
		GdxTextView popup = (GdxTextView) stage().getActors().peek();
		// The popup shows the group's value, 5 times the block count squared: 5 × 5² = 125.
		assertEquals("125", popup.getText());
		verify(Config.sampleSelected).play();

		// A tap on another group moves the selection there.
		tapCell(6, 6);
		assertFalse(logic.findActor(3, 3).getShake());
		assertTrue(logic.findActor(6, 5).getShake());

		// (1,1) has no same-kind neighbour, so the tap plays the wrong sound and clears every
		// selection.
		tapCell(1, 1);
		verify(Config.sampleWrong).play();
		for (int i = 1; i <= 6; i++)
			for (int j = 1; j <= 6; j++)
				assertFalse(logic.findActor(i, j).getShake());
	}

	@Test
	public void clearingAGroupScoresDropsAndRefills() {
		ClassicScreen screen = startBoard(1);
		checkerboard(6, 1, 2);
		// Column 3 plus (4,1) and (4,2) make a group of eight; (1,5) and (1,6) are kind 3 but
		// column 2 separates them from it.
		for (int j = 1; j <= 6; j++)
			map()[3][j] = 3;
		map()[4][1] = map()[4][2] = 3;
		map()[1][5] = map()[1][6] = 3;
		BlockActor kept = GameLogic.getInstance().findActor(2, 6);
		BlockActor fallen = GameLogic.getInstance().findActor(4, 3);
		// The first tap selects, the second clears, and input stays shut off during the fall.
		tapCell(3, 1);
		tapCell(3, 1);
		assertNull(processor);
		verify(Config.sampleDel).play();
		// The score counts up one block per five frames, reaching 5n² after n blocks: 5, 20, and
		// so on up to 320 for eight.
		int[] scores = { 5, 20, 45, 80, 125, 180, 245, 320 };
		render(1);
		// Eight blocks start the lowest banner band.
		MyActor good = field(screen, "goodActor");
		assertTrue(good.getActions().size > 0);
		for (int n = 1; n < 8; n++) {
			render(4);
			assertEquals(scores[n - 1], Score1.score);
			render(1);
			assertEquals(scores[n], Score1.score);
		}
		// Taps during the fall are ignored, so nothing shakes.
		tapCell(2, 6);
		assertFalse(kept.getShake());
		renderUntilTapsReturn();
		assertNotNull(processor);
		// Emptied column 3 holds one block afterwards. Column 4's four survivors fall to rows 1 to
		// 4 keeping their kinds, with one more block at row 5.
		assertTrue(map()[3][1] >= 1 && map()[3][2] == -1);
		int[] column4 = { 2, 1, 2, 1 };
		for (int j = 1; j <= 4; j++)
			assertEquals(column4[j - 1], map()[4][j]);
		assertTrue(map()[4][5] >= 1 && map()[4][6] == -1);
		assertSame(fallen, GameLogic.getInstance().findActor(4, 1));
		assertEquals(BlockActor.tranLogicToGraphicPoint(4, 1).second, fallen.getY(), 0.5f);
		assertEquals(320, Score1.score);
	}

	@Test
	public void reachingTheTargetSlidesTheStageClearedBanner() {
		ClassicScreen screen = startBoard(1);
		checkerboard(6, 1, 2);
		// Rows 1 and 2 across the board plus cells (1..4,3) form one group of 16: 5 × 16² = 1280,
		// past the 1200 target and saved as the Easy best.
		for (int i = 1; i <= 6; i++)
			map()[i][1] = map()[i][2] = 3;
		map()[1][3] = map()[2][3] = map()[3][3] = map()[4][3] = 3;
		tapCell(1, 1);
		tapCell(1, 1);
		renderUntilTapsReturn();
		assertEquals(1280, Score1.score);
		assertEquals(1280, saved.get("EH"));
		renderFor(0.3f);
		verify(assets().passLevelSound, times(1)).play();
		// The banner ends flush with the right edge, at y 600.
		MyActor banner = field(screen, "passLevelActor");
		assertTrue(banner.isVisible());
		assertEquals(480, banner.getX() + banner.getWidth(), 0.5f);
		assertEquals(600, banner.getY(), 0.5f);
	}

	@Test
	public void noMovesLeftWithTheTargetReachedStartsTheNextLevel() {
		// A dead board of kinds 4 and 5 leaves the score at 1800, above the 1200 target. Level 2
		// therefore starts with a full board of 36 blocks, and its 2400 target is drawn.
		ClassicScreen screen = runOutOfMoves(4, 5);
		assertNull(processor);
		assertEquals(1800, Score1.score);
		assertEquals(2, ((Level) field(screen, "level")).current());
		assertTrue(((MyActor) field(screen, "nextLevelActor")).getActions().size > 0);
		int blocks = 0;
		for (int[] column : map())
			for (int kind : column)
				blocks += kind > 0 ? 1 : 0;
		assertEquals(36, blocks);
		render(1);
		verifyDrawn("2400");
	}

	@Test
	public void noMovesLeftWithTheTargetMissedEndsTheGame() {
		// Kinds 1 and 2 leave 720, short of 1200: the fail banner runs and 720 is saved as best.
		// After 1.3 s the menu returns with music paused.
		ClassicScreen screen = runOutOfMoves(1, 2);
		assertEquals(720, Score1.score);
		assertEquals(720, saved.get("EH"));
		verify(assets().failLevelSound).play();
		assertTrue(((MyActor) field(screen, "failLevelActor")).getActions().size > 0);
		assertSame(screen, game.getScreen());
		renderFor(1.3f);
		assertTrue(game.getScreen() instanceof MenuScreen2);
		verify(assets().bgMusic).pause();
	}

	@Test
	public void gameMusicToggle() {
		startBoard(2);
		Actor music = null;
		// The music toggle is the only Image on the board screen, in the top right.
		for (Actor actor : stage().getActors())
			if (actor instanceof Image)
				music = actor;
		assertTrue(music.getX() > 400 && music.getY() > 700);
		tap(music);
		assertFalse(Config.musicOn);
		assertSame(assets().btnSound2Texture, icon(music));
		verify(assets().bgMusic).pause();
		assertEquals(false, saved.get("MC"));
		tap(music);
		assertTrue(Config.musicOn);
		assertEquals(true, saved.get("MC"));
	}

	@Test
	public void backOpensTheExitDialog() {
		ClassicScreen screen = startBoard(1);
		ExitDialog dialog = screen.exitDialog;
		assertFalse(dialog.isShow());
		// BACK shows the dialog, which slides in to y 0 within 0.9 s.
		processor.keyDown(Input.Keys.BACK);
		assertTrue(dialog.isShow());
		renderFor(0.9f);
		assertEquals(0, dialog.getY(), 0.01f);

		// Child 2 closes the dialog; it stays shown while sliding out and is hidden after 0.9 s in
		// all.
		tap(dialog.getChildren().get(2));
		renderFor(0.5f);
		assertTrue(dialog.isShow());
		renderFor(0.4f);
		assertFalse(dialog.isShow());

		// A second BACK while the dialog is open closes it again.
		processor.keyDown(Input.Keys.BACK);
		renderFor(0.9f);
		processor.keyDown(Input.Keys.BACK);
		renderFor(0.9f);
		assertFalse(dialog.isShow());

		processor.keyDown(Input.Keys.BACK);
		renderFor(0.9f);
		verify(resolver, never()).showStad();
		// Child 3 returns to the menu at once, pausing music and calling showStad only then.
		tap(dialog.getChildren().get(3));
		assertFalse(dialog.isShow());
		assertTrue(game.getScreen() instanceof MenuScreen2);
		verify(assets().bgMusic).pause();
		verify(resolver).showStad();
	}

	@Test
	public void exitQuitsTheApplication() {
		startGame();
		// Actor 3 calls showStad at once but exits only after its animation, within one second.
		tap(stage().getActors().get(3));
		verify(resolver).showStad();
		verify(Gdx.app, never()).exit();
		renderFor(1);
		verify(Gdx.app, atLeastOnce()).exit();
	}

	@Test
	public void closeDisposesTheMenuAssets() {
		startGame();
		Texture background = assets().backgroundTexture;
		// Handles are non-zero because the harness answers glGenTextures; dispose returns them to
		// 0, and dropSound is disposed exactly once.
		assertTrue(background.getTextureObjectHandle() != 0);
		game.dispose();
		assertEquals(0, background.getTextureObjectHandle());
		assertEquals(0, assets().tAction1.getTextureObjectHandle());
		verify(assets().bgMusic).dispose();
		verify(assets().dropSound, times(1)).dispose();
	}
}
