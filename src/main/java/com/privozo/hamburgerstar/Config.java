/*
 * Holds the global layout and timing constants and the mutable game state, shared through static
 * fields. LoadTextureSrc loads three sounds and fills the five particle pools. The pools stay null
 * until it runs, so it must be called before any effect is requested. EffectManager picks a pool
 * as particlepools[type - 1].
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Config {
	public static final float beginX = 0.0f;
	public static final float beginY = 108.0f;

	public static final float BOOM_AHEAD_DROP_TIME = 0.5f;

	// ============ 各种界面布局的常量 ==================
	public static final int MIN_CLEAR_BLOCK_NUM = 2;
	public static final int SHAKE_SPEED = 90;
	public static final float DROP_TIME = 0.35f;
	/**
	 * Seconds between successive block removals in BoomScheduler.update.
	 */
	public static final float EACH_BLOCK_BOOM_TIME = 0.15f;
	public static final float SCORE_MOVE_TIME = 1.0f;
	public static final float shakeRange = 5.0f;
	
	
	public static final float Drop_Epsilon = 0.25f;
	public static final float Time_Epsilon = 0.04f;
	
	public static final int MAX_BLOCK = 5;
	
	
	/**
	 * Points for the n-th block removed from one route, zero-based: 5 + 10·n. There are 64
	 * entries, so index 3 gives 35 and index 63 gives 635.
	 */
	public static final int[] SCORE_WITH_BLOCK_NUM = 
		{5,15,25,35,45,55,65,75,85,95,
			105,115,125,135,145,155,165,175,185,195,
			205,215,225,235,245,255,265,275,285,295,
			305,315,325,335,345,355,365,375,385,395,
			405,415,425,435,445,455,465,475,485,495,
			505,515,525,535,545,555,565,575,585,595,
			605,615,625,635};
	/**
	 * Virtual coordinates, converted with GdxSizeUtil before use.
	 */
	public static final PairInt SCORE_POSITION = new PairInt(120, 725);
	public static final PairInt GOOD_POSITION = new PairInt(240, 400);
	
	public static final int Current_state = 0;
	static public int iModel = 1;
	static public int passModel = 0;
	static public int iPassLevelPre = 0;
	static public boolean soundOn = true;
	static public boolean musicOn = true;
	public static int s_iNowScore = 0;
	//上个界面保存的音效状态
	public static boolean s_curSoungOnState = true;
	public static boolean bInGame = false;
	
	/**
	 * Stage that BoomScheduler adds score labels to; it must be set before a route is processed.
	 */
	public static Stage s_NowStage = null;
	

	public static AssetManager ASetManager = null;
	public static Sound sampleWrong;
	public static Sound sampleSelected;
	public static Sound sampleDel;

	/**
	 * Fixed at five pools, indices 0 to 4, each using the same effect file with a different colour
	 * image.
	 */
	public static ParticleEffectPool[] particlepools = new ParticleEffectPool[5];
	
	public static void LoadTextureSrc()
	{
		sampleWrong = Gdx.audio.newSound(Gdx.files.internal("Wrong.mp3"));
		sampleSelected = Gdx.audio.newSound(Gdx.files.internal("selected_jem.mp3"));
		sampleDel = Gdx.audio.newSound(Gdx.files.internal("del_jem.mp3"));
		//==============粒子系统======================================
		ParticleEffect particleBlue = new ParticleEffect();
		particleBlue.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/blue.png"));
		// Initial capacity 20, and at most 100 freed effects are kept for reuse.
		particlepools[0] = new ParticleEffectPool(particleBlue, 20, 100);

		ParticleEffect particleGreen = new ParticleEffect();
		particleGreen.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/green.png"));
		particlepools[1] = new ParticleEffectPool(particleGreen, 20, 100);

		ParticleEffect particleMegant = new ParticleEffect();
		particleMegant.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/megant.png"));
		particlepools[2] = new ParticleEffectPool(particleMegant, 20, 100);

		ParticleEffect particleRed = new ParticleEffect();
		particleRed.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/red.png"));
		particlepools[3] = new ParticleEffectPool(particleRed, 20, 100);

		ParticleEffect particleYellow = new ParticleEffect();
		particleYellow.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/yellow.png"));
		particlepools[4] = new ParticleEffectPool(particleYellow, 20, 100);
	}

}
