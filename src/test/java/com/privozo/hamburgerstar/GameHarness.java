/*
 * Base for the game's tests. Before each test it fills Gdx's static fields with Mockito mocks. Its
 * helpers then start the game, advance frames at a fixed 1/30 s step and send taps to whichever
 * input processor the game last set. Preferences writes land in the saved map and reads come back
 * from it, so a value saved during one startGame is read by the next within the same test. Board
 * helpers write straight into GameLogic's map, and field reads private screen fields for
 * assertions.
 */
package com.privozo.hamburgerstar;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs BubbleGame2 on libGDX's backend replaced by mocks (no window): real files and assets,
 * preferences answered from a map, one GL11 mock for all GL versions.
 */
public abstract class GameHarness {
	/**
	 * getDeltaTime is answered with this step, so every frame advances by it and seconds in
	 * renderFor turn into frame counts.
	 */
	static final float DELTA = 1 / 30f;

	protected final Map<String, Object> saved = new HashMap<String, Object>();
	protected InputProcessor processor;
	protected ActionResolver resolver;
	protected GL11 gl;
	protected BubbleGame2 game;
	/**
	 * Counter behind the fake texture handles; it starts at zero for each test instance, so the
	 * first texture gets 1.
	 */
	private int handles;

	@BeforeClass
	public static void loadNatives() {
		// Native libraries must load once before any texture is made; real LwjglFiles let assets
		// come from disk.
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
	}

	@Before
	public void startBackend() {
		gl = mock(GL11.class);
		// Each glGenTextures call writes a new handle into the buffer, so every texture gets a
		// distinct non-zero handle and a return to 0 on disposal can be seen.
		doAnswer(inv -> {
			((IntBuffer) inv.getArgument(1)).put(0, ++handles);
			return null;
		}).when(gl).glGenTextures(anyInt(), any(IntBuffer.class));
		// One mock answers all three GL fields, so calls through any of them can be verified on
		// gl.
		Gdx.gl = Gdx.gl10 = Gdx.gl11 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		when(Gdx.graphics.getDeltaTime()).thenReturn(DELTA);
		Gdx.input = mock(Input.class);
		// Capturing the processor is how taps reach the game; when the game passes null, processor
		// becomes null and tap treats input as shut off.
		doAnswer(inv -> processor = inv.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(inv -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(inv -> mock(Music.class));
		// Any put* call stores key and value in saved, and any get* call returns the saved value
		// or the default passed as second argument. For example, getBoolean("MC", true) gives true
		// until putBoolean("MC", false) runs. All other calls return null.
		Preferences prefs = mock(Preferences.class, inv -> {
			Object[] a = inv.getArguments();
			String name = inv.getMethod().getName();
			if (name.startsWith("put")) saved.put((String) a[0], a[1]);
			return name.startsWith("get") ? saved.getOrDefault(a[0], a[1]) : null;
		});
		Gdx.app = mock(Application.class);
		when(Gdx.app.getPreferences(anyString())).thenReturn(prefs);
		AnimationManager.drainDropAnimation();
	}

	/** Creates the game as the launcher does and draws its first frame. */
	protected void startGame() {
		resolver = mock(ActionResolver.class);
		game = new BubbleGame2(resolver);
		game.create();
		// The spy must replace the font after create has loaded it, so later draw calls can be
		// verified by their text.
		AssetsManager2.getInstance().myFont = spy(AssetsManager2.getInstance().myFont);
		render(1);
	}

	/** Starts the game and clicks difficulty 1, 2 or 3 on the menu until the game screen shows. */
	protected ClassicScreen startMode(int mode) {
		startGame();
		// Menu actors 0 to 2 are the difficulty buttons; the screen switches only after the
		// button's animation, so up to 100 frames are rendered.
		tap(stage().getActors().get(mode - 1));
		for (int i = 0; i < 100 && !(game.getScreen() instanceof ClassicScreen); i++)
			render(1);
		return (ClassicScreen) game.getScreen();
	}

	/** Starts a mode and waits until the board has dropped into place and takes taps. */
	protected ClassicScreen startBoard(int mode) {
		ClassicScreen screen = startMode(mode);
		renderFor(1);
		return screen;
	}

	protected void render(int frames) {
		for (int i = 0; i < frames; i++)
			game.render();
	}

	protected void renderFor(float seconds) {
		// Rounds up, so 1 s gives 30 frames and a fraction of a frame still costs a whole one.
		render((int) Math.ceil(seconds / DELTA));
	}

	protected Stage stage() {
		return (Stage) processor;
	}

	protected int[][] map() {
		return GameLogic.getInstance().map;
	}

	/** A touch at the actor's centre, sent to whatever takes input now; none takes it while null. */
	protected void tap(Actor actor) {
		// Centre of the actor in stage coordinates, with y growing upward.
		Vector2 p = actor.localToStageCoordinates(
				new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(p.x, p.y);
	}

	protected void tap(float x, float y) {
		if (processor == null)
			return;
		// Touch coordinates have their origin at the top of the 800-high screen, so stage y 700
		// becomes touch y 100.
		processor.touchDown((int) x, (int) (800 - y), 0, 0);
		// touchDown may make the game drop input, as a clearing tap does, so touchUp is sent only
		// if a processor is still set.
		if (processor != null)
			processor.touchUp((int) x, (int) (800 - y), 0, 0);
	}

	protected void tapCell(int x, int y) {
		tap(GameLogic.getInstance().findActor(x, y));
	}

	/** Kinds alternate like a chessboard on the size x size board, so no two neighbours match. */
	protected void checkerboard(int size, int even, int odd) {
		// Indices run 1 to size, leaving row and column 0 untouched; (1,1) gets even and (1,2)
		// gets odd.
		for (int i = 1; i <= size; i++)
			for (int j = 1; j <= size; j++)
				map()[i][j] = (i + j) % 2 == 0 ? even : odd;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
