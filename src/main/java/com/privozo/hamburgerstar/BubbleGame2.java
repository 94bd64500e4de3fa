/*
 * Game entry point that sets up the 480×800 virtual coordinate space, loads textures, audio,
 * sounds and particle pools, then shows the menu screen. Rendering is left to BaseGame.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.graphics.FPSLogger;

public class BubbleGame2 extends BaseGame
{

	// ========================================================
	// Constants
	// ========================================================
	static float sCubeSize = 24;
	// ========================================================
	// Fields
	// ========================================================

	public static float _verture_x = 480;
	public static float _verture_y = 800;
	FPSLogger fps;
	/**
	 * Static so that other classes can reach the platform resolver; each new game instance
	 * overwrites it.
	 */
	public static ActionResolver actionResolver = null;

	// ========================================================
	// Constructors
	// ========================================================

	public BubbleGame2(ActionResolver actionResolver)
	{
		BubbleGame2.actionResolver = actionResolver;
	}

	@Override
	public void create()
	{
		// 初始化相关参数
		GdxSizeUtil.initOnGameCreated(_verture_x, _verture_y);

		// 加载资源
		AssetsManager2.getInstance().loadTexture();
		AssetsManager2.getInstance().loadAudio();
		// Has to run inside create, after the Gdx audio and file modules are ready; EffectManager
		// relies on the pools it fills.
		Config.LoadTextureSrc();
		// 初始化屏幕
		MenuScreen2 menuScreen = new MenuScreen2("menu_screen", this);
		addAndShowScreen(menuScreen.getScreenName(), menuScreen, true);
	}

	@Override
	public void render()
	{
		super.render(); 
	}
	public boolean isMain()
	{
		// True only while the active screen is a ClassicScreen.
		return this.getScreen() instanceof ClassicScreen;
	}

}
