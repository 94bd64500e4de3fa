/*
 * Base Game that keeps named screens in a map and clears the colour buffer before each frame is
 * drawn. On each resize it fits a 480 by 800 virtual area into the window at its aspect ratio,
 * centred with side or top bars. The resulting viewport and a separate 1280 by 720 y-down camera
 * are exposed through getters. dispose frees every registered screen before the base class.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class BaseGame extends Game {

	public static float _verture_x = 480;
	public static float _verture_y = 800;
	public static boolean _show_fps = true;
	public static float ASPECT_RATIO = _verture_x / _verture_y;
	public static boolean IS_LOADING = false;
	public Fps _fps;
	public SpriteBatch _batch;
	public AssetManager _manager;
	public Map<String, Screen> _screens = new HashMap<String, Screen>();
	private OrthographicCamera _camera = null;
	/**
	 * Set only by resize, so getViewPort returns null before the first resize.
	 */
	private Rectangle _viewport = null;
	private BitmapFont loadingFont;

	@Override
	public void create() {
		GdxSizeUtil.initOnGameCreated(_verture_x, _verture_y);

		_camera = new OrthographicCamera(1280, 720);
		_camera.setToOrtho(true, 1280, 720);
	}

	@Override
	public void dispose() {
		for (String key : _screens.keySet()) {
			_screens.get(key).dispose();
		}
		super.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	public OrthographicCamera getCamera() {
		return _camera;
	}

	public Rectangle getViewPort() {
		return _viewport;
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		System.out.println("view size============="+ width + "==========="+ height);

		// Example: a 1080 by 1920 window has ratio 0.5625, below 0.6, so scale is 2.25, the area
		// is 1080 by 1800 and crop.y is (1920 - 1800) / 2 = 60.
		float aspectRatio = (float) width / height;
		Vector2 crop = new Vector2(0f, 0.0f);
		float scale;
		if (aspectRatio > ASPECT_RATIO) {
			scale = height / _verture_y;
			crop.x = (width - _verture_x * scale) / 2f;
		} else if (aspectRatio < ASPECT_RATIO) {
			scale = width / _verture_x;
			crop.y = (height - _verture_y * scale) / 2f;
		} else {
			scale = width / _verture_x;
		}
		float w = _verture_x * scale;
		float h = _verture_y * scale;
		_viewport = new Rectangle(crop.x, crop.y, w, h);
	}

	@Override
	public void resume() {
		super.resume();
	}

	/**
	 * Unknown names are ignored and leave the current screen showing.
	 */
	public void setScreen(String screenName) {
		Screen scr = _screens.get(screenName);
		if (scr != null) {
			setScreen(scr);
		}
	}

	/**
	 * If the name is already registered, the existing screen is kept and the passed one is
	 * ignored; neadShow then decides whether it becomes current.
	 */
	public void addAndShowScreen(String screenName, Screen screen,
			boolean neadShow) {
		Screen scr = _screens.get(screenName);
		if (scr == null) {
			scr = screen;
			_screens.put(screenName, scr);
		}
		if (neadShow) {
			setScreen(scr);
		}
	}

	public Screen getScreen(String screenName) {
		return _screens.get(screenName);
	}

}
