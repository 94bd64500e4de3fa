/*
 * Loads and frees the game's textures, font, particle pools, sounds and music, held in public
 * fields of one lazily created instance. loadTexture and loadAudio create the objects, and
 * unLoadTexture and unLoadAudio dispose them. Other classes read the fields directly; for example,
 * BlockActor picks tActionN and tActionN_1 by block type. Fields stay null until the matching load
 * method runs, and the dispose methods skip any that are still null.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AssetsManager2 {

	/**
	 * Five pools, one per particle image loaded in loadTexture: index 0 blue, 1 green, 2 megant, 3
	 * red, 4 yellow. Being static, they outlive the instance and are not cleared by unLoadTexture.
	 */
	public static ParticleEffectPool[] particlepools = new ParticleEffectPool[5];
	/**
	 * The effects the pools copy; they own the particle images and are disposed in unLoadTexture.
	 */
	private ParticleEffect[] particleEffects = new ParticleEffect[5];

	/**
	 * Bitmap font built on fonTexture; style wraps it in white for Labels. Both are null until
	 * loadTexture runs.
	 */
	public BitmapFont myFont;
	public Label.LabelStyle style;

	// ************贴图纹理************
	public Texture backgroundTexture;
	/**
	 * Board tile images and the in-game background, loaded from game_m, game_t and game_bg.
	 */
	public Texture blockTexture;
	public Texture blockUpTexture;
	public Texture btnExitTexture;
	public Texture btnHardTexture;
	public Texture btnMediumTexture;
	public Texture btnEasyTexture;
	public Texture btnSoundTexture;
	public Texture btnSound2Texture;
	public Texture btnMusicTexture;
	public Texture btnMusic2Texture;
	public Texture mainbgTexture;

	/**
	 * Block images by type: BlockActor draws tActionN normally and tActionN_1 while the block
	 * shakes, for types 1 to 5.
	 */
	public Texture tAction1;
	public Texture tAction1_1;
	public Texture tAction2;
	public Texture tAction2_1;
	public Texture tAction3;
	public Texture tAction3_1;
	public Texture tAction4;
	public Texture tAction4_1;
	public Texture tAction5;
	public Texture tAction5_1;

	public Texture goodTexture;
	public Texture verygoodTexture;
	public Texture wonderfulTexture;
	public Texture excitingTexture;

	/**
	 * Result banners for stage cleared, next level and game over.
	 */
	public Texture passLevelTexture;
	public Texture nextLevelTexture;
	public Texture failLevelTexture;

	public Texture fonTexture;
	// ************音频************
	public Sound dropSound;
	public Sound goodSound;

	public Sound passLevelSound;
	public Sound nextLevelSound;
	public Sound failLevelSound;

	public Music bgMusic;

	private static AssetsManager2 instance;

	private AssetsManager2() {
	}

	/**
	 * Creates the instance on first call and returns that same one afterwards; both branches end
	 * by returning it.
	 */
	public static AssetsManager2 getInstance() {
		if (instance == null) {
			instance = new AssetsManager2();
		} else {
			return instance;
		}
		return instance;
	}

	/**
	 * Each call replaces the fields with new objects, and the old ones are freed only by
	 * unLoadTexture, so pair each load with one unload.
	 */
	public void loadTexture() {
		backgroundTexture = new Texture(Gdx.files.internal("data/menu.png"));

		blockTexture = new Texture(Gdx.files.internal("data/game_m.png"));
		blockUpTexture = new Texture(Gdx.files.internal("data/game_t.png"));
		mainbgTexture = new Texture(Gdx.files.internal("data/game_bg.png"));

		btnExitTexture = new Texture(Gdx.files.internal("data/exit.png"));

		btnEasyTexture = new Texture(Gdx.files.internal("data/easy.png"));
		btnMediumTexture = new Texture(Gdx.files.internal("data/medium.png"));
		btnHardTexture = new Texture(Gdx.files.internal("data/hard.png"));

		tAction1 = new Texture(Gdx.files.internal("data/b1.png"));
		tAction1_1 = new Texture(Gdx.files.internal("data/bs1.png"));
		tAction2 = new Texture(Gdx.files.internal("data/b2.png"));
		tAction2_1 = new Texture(Gdx.files.internal("data/bs2.png"));
		tAction3 = new Texture(Gdx.files.internal("data/b3.png"));
		tAction3_1 = new Texture(Gdx.files.internal("data/bs3.png"));
		tAction4 = new Texture(Gdx.files.internal("data/b4.png"));
		tAction4_1 = new Texture(Gdx.files.internal("data/bs4.png"));
		tAction5 = new Texture(Gdx.files.internal("data/b5.png"));
		tAction5_1 = new Texture(Gdx.files.internal("data/bs5.png"));

		// Linear filtering smooths the two large backgrounds when scaled; the other textures keep
		// their default filter.
		backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mainbgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// fonTexture must exist before the font, which is built on a region of it; false keeps the
		// font's y axis pointing up.
		fonTexture = new Texture(Gdx.files.internal("data/font_0.png"));
		fonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		myFont = new BitmapFont(Gdx.files.internal("data/font.fnt"),new TextureRegion(fonTexture),false);
		style = new Label.LabelStyle(myFont, Color.WHITE);

		// Each effect loads the same definition file with its own image file and is kept in
		// particleEffects so unLoadTexture can dispose it. Its pool starts with room for 20 and
		// keeps at most 100 free effects.
		ParticleEffect pB = particleEffects[0] = new ParticleEffect();
		pB.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/blue.png"));
		particlepools[0] = new ParticleEffectPool(pB, 20, 100);

		ParticleEffect pG = particleEffects[1] = new ParticleEffect();
		pG.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/green.png"));
		particlepools[1] = new ParticleEffectPool(pG, 20, 100);

		ParticleEffect pM = particleEffects[2] = new ParticleEffect();
		pM.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/megant.png"));
		particlepools[2] = new ParticleEffectPool(pM, 20, 100);

		ParticleEffect pR = particleEffects[3] = new ParticleEffect();
		pR.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/red.png"));
		particlepools[3] = new ParticleEffectPool(pR, 20, 100);

		ParticleEffect pY = particleEffects[4] = new ParticleEffect();
		pY.load(Gdx.files.internal("particle/starLike8.p"),
				Gdx.files.internal("particle/img/yellow.png"));
		particlepools[4] = new ParticleEffectPool(pY, 20, 100);

		goodTexture = new Texture(Gdx.files.internal("data/good.png"));
		verygoodTexture = new Texture(Gdx.files.internal("data/verygood.png"));
		wonderfulTexture = new Texture(
				Gdx.files.internal("data/wonderful.png"));
		excitingTexture = new Texture(Gdx.files.internal("data/exciting.png"));

		passLevelTexture = new Texture(
				Gdx.files.internal("data/stagecleared.png"));
		nextLevelTexture = new Texture(
				Gdx.files.internal("data/nextlevel.png"));
		failLevelTexture = new Texture(Gdx.files.internal("data/gameover.png"));

		btnSoundTexture = new Texture(Gdx.files.internal("data/sound_on.png"));
		btnSound2Texture = new Texture(
				Gdx.files.internal("data/sound_off.png"));
		btnMusicTexture = new Texture(Gdx.files.internal("data/music_on.png"));
		btnMusic2Texture = new Texture(Gdx.files.internal("data/music_off.png"));
	}

	/**
	 * The null checks let this run even if loadTexture never ran or stopped part way.
	 */
	public void unLoadTexture() {
		if (backgroundTexture != null)
			backgroundTexture.dispose();

		if (blockTexture != null)
			blockTexture.dispose();
		if (blockUpTexture != null)
			blockUpTexture.dispose();
		if (btnExitTexture != null)
			btnExitTexture.dispose();
		if (btnEasyTexture != null)
			btnEasyTexture.dispose();
		if (btnMediumTexture != null)
			btnMediumTexture.dispose();
		if (btnHardTexture != null)
			btnHardTexture.dispose();
		if (mainbgTexture != null)
			mainbgTexture.dispose();
		// The font is disposed here, but fonTexture, which it was built on, is disposed separately
		// at the end.
		if (myFont != null)
			myFont.dispose();
		if (goodTexture != null)
			goodTexture.dispose();
		if (verygoodTexture != null)
			verygoodTexture.dispose();
		if (wonderfulTexture != null)
			wonderfulTexture.dispose();
		if (excitingTexture != null)
			excitingTexture.dispose();
		if (passLevelTexture != null)
			passLevelTexture.dispose();
		if (nextLevelTexture != null)
			nextLevelTexture.dispose();
		if (failLevelTexture != null)
			failLevelTexture.dispose();
		if (btnSoundTexture != null)
			btnSoundTexture.dispose();
		if (btnSound2Texture != null)
			btnSound2Texture.dispose();
		if (btnMusicTexture != null)
			btnMusicTexture.dispose();
		if (btnMusic2Texture != null)
			btnMusic2Texture.dispose();

		if (tAction1 != null)
			tAction1.dispose();
		if (tAction1_1 != null)
			tAction1_1.dispose();
		if (tAction2 != null)
			tAction2.dispose();
		if (tAction2_1 != null)
			tAction2_1.dispose();
		if (tAction3 != null)
			tAction3.dispose();
		if (tAction3_1 != null)
			tAction3_1.dispose();
		if (tAction4 != null)
			tAction4.dispose();
		if (tAction4_1 != null)
			tAction4_1.dispose();
		if (tAction5 != null)
			tAction5.dispose();
		if (tAction5_1 != null)
			tAction5_1.dispose();
		// Disposing each effect frees the images it loaded; the static pools themselves are left
		// as they are.
		for (ParticleEffect effect : particleEffects)
			if (effect != null)
				effect.dispose();

		if (fonTexture != null)
			fonTexture.dispose();
	}

	/**
	 * Sounds are loaded whole for short effects, while bgMusic is streamed. passLevelSound and
	 * nextLevelSound load the same file as two separate Sound objects.
	 */
	public void loadAudio() {
		dropSound = Gdx.audio.newSound(Gdx.files.internal("data/drop.mp3"));
		goodSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/cheers.ogg"));

		passLevelSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/isgreat.ogg"));
		nextLevelSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/isgreat.ogg"));
		failLevelSound = Gdx.audio.newSound(Gdx.files
				.internal("data/sound/gameover.ogg"));
		bgMusic = Gdx.audio.newMusic(Gdx.files
				.internal("data/sound/music.ogg"));
	}

	/**
	 * Frees every sound and the music, skipping any field that is still null.
	 */
	public void unLoadAudio() {
		if (dropSound != null)
			dropSound.dispose();
		if (goodSound != null)
			goodSound.dispose();

		if (passLevelSound != null)
			passLevelSound.dispose();
		if (nextLevelSound != null)
			nextLevelSound.dispose();
		if (failLevelSound != null)
			failLevelSound.dispose();
		if (bgMusic != null)
			bgMusic.dispose();
	}
}
