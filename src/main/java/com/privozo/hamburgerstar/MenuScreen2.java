/*
 * Builds and runs a menu screen: a full-screen background, three star particle effects, four
 * buttons that start a level or exit, and two toggle images for music and sound, all held as
 * actors on a GameStage. The constructor does all setup; it reads the saved music and sound
 * switches from Preferences, copies them into Config.musicOn and Config.soundOn, and starts the
 * looping background music when music is on. A button click sets a flag and queues a pop animation
 * from getPopAction, and render advances only flagged actors, so the animation and the screen
 * change or exit that ends it play only after a click. Toggle clicks flip the Config flag, swap
 * the icon and flush the new value to Preferences at once. show must run before input reaches the
 * stage, since it installs the stage as input processor.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.ArrayList;

/**
 * Extends InputAdapter for its touchDown and touchUp overrides and implements Screen so
 * BubbleGame2 can show it.
 */
public class MenuScreen2  extends InputAdapter implements Screen   {
	private Button exitBtn;
	private Label nameLabel, playLable;
	private ImageButton startButton;
	private Sprite tableSprite;
	
	private GameStage stage;
	private Preferences soundMusicPreferences;
	/**
	 * Set to true by the click listeners and read each frame by render, which calls act only on
	 * actors whose flag is set; isClicked gates a whole-stage act.
	 */
	private boolean isClicked = false, isTestClicked = false, isEasyClicked = false,
	        isMediumClicked = false, isHardClicked = false, isExitClicked = false,
			isSoundClicked = false, isMusicClicked = false;
	/**
	 * Saved switches, overwritten in the constructor from Preferences, with true as the default
	 * when nothing is stored.
	 */
	boolean bPreMusic = true;
	boolean bPreSound = true;

	public Music bgMusic;
	private Sprite backgroundSprite;
	private OrthographicCamera bubbleCamera, camera;
	private SpriteBatch batch;

	private String screenName;
	private BubbleGame2 game;
	/**
	 * Screen size in pixels, captured once at construction and used for the camera, the button
	 * layout and the particle positions.
	 */
	private float w, h;
	private Button easyButton, mediumButton, hardButton, exitButton;
	private Image musicButton, soundButton;
	//粒子特效
	ParticleEffect particle;
	/**
	 * Pool built from the loaded template effect with 20 initial and at most 100 kept; the
	 * constructor obtains three effects from it.
	 */
	ParticleEffectPool particlepool;
	ArrayList<ParticleEffect> particlelist;
	/**
	 * Ends up holding the last effect obtained in the constructor, which dispose releases.
	 */
	ParticleEffect tem;
	
	
	/**
	 * Every texture and sound comes from the AssetsManager2 singleton, so its assets must be
	 * loaded before this screen is built.
	 */
	public MenuScreen2(final String screenName, final BubbleGame2 game) {
		this.game = game;
		this.screenName = screenName;
		stage = new GameStage();

		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		camera = new OrthographicCamera(w, h);
		// setToOrtho(false) puts (0,0) at the bottom-left with y pointing up and centres the view
		// on the w by h area.
		camera.setToOrtho(false);
		
		backgroundSprite = new Sprite(AssetsManager2.getInstance().backgroundTexture);
		backgroundSprite.setSize(w, h);
		backgroundSprite.setPosition(0,0);
		
		soundMusicPreferences = Gdx.app.getPreferences(Constants2.PRE);
		bPreMusic = soundMusicPreferences.getBoolean(Constants2.MUSIC_PRE, true);
		bPreSound = soundMusicPreferences.getBoolean(Constants2.SOUND_PRE, true);
		
		bgMusic = AssetsManager2.getInstance().bgMusic;
		bgMusic.setLooping(true);
		// Music starts only when the saved switch is on; otherwise it stays loaded and silent
		// until the music toggle calls play.
		if (bgMusic != null&&bPreMusic) {
			bgMusic.play();
		}
		batch = new SpriteBatch();
        Texture btnTex1 = AssetsManager2.getInstance().btnEasyTexture;
        // A NinePatch with all four borders zero stretches the whole texture as one region; the
        // same drawable is passed as up, down and checked, so pressing shows no visual change.
        NinePatch path1 = new NinePatch(btnTex1, 0, 0, 0, 0);
        final NinePatchDrawable drawable= new NinePatchDrawable(path1);
        easyButton = new Button(new Button.ButtonStyle(drawable, drawable, drawable));
        easyButton.setSize(GdxSizeUtil.getRealWith(easyButton.getWidth()),
                GdxSizeUtil.getRealHeight(easyButton.getHeight()));
        // Centred horizontally; y is (h - height) * 12/24, so h=800 and height=100 give 350.
        // Medium, hard and exit use 9, 6 and 3 twenty-fourths, giving 262.5, 175 and 87.5, so the
        // four stack downward in equal steps.
        easyButton.setPosition(w / 2 - easyButton.getWidth() / 2,
                (h - easyButton.getHeight()) / 24 * 12);
        easyButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Config.soundOn) AssetsManager2.getInstance().dropSound.play();
                isEasyClicked = true;
                // iModel 1 makes the pop end by opening a ClassicScreen with level value 1; the
                // position and size passed are the button's resting layout, so the pop settles it
                // back there.
                easyButton.addAction(getPopAction(easyButton,
                        w / 2 - easyButton.getWidth() / 2,
                        (h - easyButton.getHeight()) / 24 * 12,
                        easyButton.getWidth(), easyButton.getHeight(),1));
            }
        });
      
       
        btnTex1 = AssetsManager2.getInstance().btnMediumTexture;
        NinePatch path11 = new NinePatch(btnTex1, 0, 0, 0, 0);
        final NinePatchDrawable drawable1 = new NinePatchDrawable(path11);
        mediumButton = new Button(new Button.ButtonStyle(drawable1, drawable1, drawable1));
        mediumButton.setSize(GdxSizeUtil.getRealWith(mediumButton
                .getWidth()), GdxSizeUtil.getRealHeight(mediumButton
                .getHeight()));
        mediumButton.setPosition(w / 2 - mediumButton.getWidth() / 2,
                (h - mediumButton.getHeight()) / 24 * 9);
        mediumButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
               
                if(Config.soundOn)AssetsManager2.getInstance().dropSound.play();
                isMediumClicked = true;
                mediumButton
                        .addAction(getPopAction(
                                mediumButton,
                                w / 2 - mediumButton.getWidth() / 2,
                                (h - mediumButton.getHeight()) / 24 * 9,
                                mediumButton.getWidth(),
                                mediumButton.getHeight(),2));
            }
        });
        btnTex1 = AssetsManager2.getInstance().btnHardTexture;
        NinePatch path12 = new NinePatch(btnTex1, 0, 0, 0, 0);
        final NinePatchDrawable drawable2 = new NinePatchDrawable(path12);
        hardButton = new Button(new Button.ButtonStyle(drawable2, drawable2, drawable2));
        hardButton.setSize(GdxSizeUtil.getRealWith(hardButton
                .getWidth()), GdxSizeUtil.getRealHeight(hardButton
                .getHeight()));
        hardButton.setPosition(w / 2 - hardButton.getWidth() / 2,
                (h - hardButton.getHeight()) / 24 * 6);
        hardButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Config.soundOn)AssetsManager2.getInstance().dropSound.play();
                isHardClicked = true;
                hardButton
                        .addAction(getPopAction(
                                hardButton,
                                w / 2 - hardButton.getWidth() / 2,
                                (h - hardButton.getHeight()) / 24 * 6,
                                hardButton.getWidth(),
                                hardButton.getHeight(),3));
            }
        });
        btnTex1 = AssetsManager2.getInstance().btnExitTexture;
        NinePatch path13 = new NinePatch(btnTex1, 0, 0, 0, 0);
        final NinePatchDrawable drawable3 = new NinePatchDrawable(path13);
        exitButton = new Button(new Button.ButtonStyle(drawable3, drawable3, drawable3));
        exitButton.setSize(GdxSizeUtil.getRealWith(exitButton
                .getWidth()), GdxSizeUtil.getRealHeight(exitButton
                .getHeight()));
        exitButton.setPosition(w / 2 - exitButton.getWidth() / 2,
                (h - exitButton.getHeight()) / 24 * 3);
        exitButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if(Config.soundOn)AssetsManager2.getInstance().dropSound.play();
                isExitClicked = true;
                exitButton
                        .addAction(getPopAction(
                                exitButton,
                                w / 2 - exitButton.getWidth() / 2,
                                (h - exitButton.getHeight()) / 24 * 3,
                                exitButton.getWidth(),
                                exitButton.getHeight(),4));
               // After the exit pop is queued, showStad is called on the platform resolver when
               // one is set; the exit itself waits for the ExitAction at the end of the pop.
               if(BubbleGame2.actionResolver!=null){
            	   BubbleGame2.actionResolver.showStad();
               }
            }
        });
 
        
        Sprite btnSoundSprite = new Sprite(AssetsManager2.getInstance().btnSoundTexture);
        final Sprite btnSound2Sprite = new Sprite(AssetsManager2.getInstance().btnSound2Texture);
        final Drawable btnSoundDrawable = new SpriteDrawable(btnSoundSprite);
        final Drawable btnSound2Drawable = new SpriteDrawable(btnSound2Sprite);
        musicButton = new Image(btnSoundDrawable);
        musicButton.setPosition(10, h-GdxSizeUtil.getRealHeight(musicButton.getHeight()+10));
        // The saved switch sets both the starting icon and Config.musicOn, so the toggle below
        // starts in step with the stored preference.
        if(bPreMusic){
            musicButton.setDrawable(btnSoundDrawable);
        	Config.musicOn = true;
        }else{
        	musicButton.setDrawable(btnSound2Drawable);
        	Config.musicOn = false;
        }
        musicButton.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y){
        		isMusicClicked = true;
        		// Each click flips Config.musicOn, swaps the icon, pauses or resumes bgMusic and
        		// flushes the new value right away so it survives a restart.
        		if(Config.musicOn){
        			Config.musicOn = false;
        			musicButton.setDrawable(btnSound2Drawable);
        			bgMusic.pause();
        			soundMusicPreferences.putBoolean(Constants2.MUSIC_PRE, false);
        			soundMusicPreferences.flush();
        		}else{
        			Config.musicOn = true;
        			musicButton.setDrawable(btnSoundDrawable);
        			bgMusic.play();
        			soundMusicPreferences.putBoolean(Constants2.MUSIC_PRE, true);
        			soundMusicPreferences.flush();
        		}
        	}
        });
        
        Sprite btnMusicSprite = new Sprite(AssetsManager2.getInstance().btnMusicTexture);
        final Sprite btnMusic2Sprite = new Sprite(AssetsManager2.getInstance().btnMusic2Texture);
        final Drawable btnMusicDrawable = new SpriteDrawable(btnMusicSprite);
        final Drawable btnMusic2Drawable = new SpriteDrawable(btnMusic2Sprite);
        soundButton = new Image(btnMusicDrawable);
        soundButton.setPosition(GdxSizeUtil.getRealWith(soundButton.getWidth()+10), h-GdxSizeUtil.getRealHeight(soundButton.getHeight()+10));
        if(bPreSound){
        	soundButton.setDrawable(btnMusicDrawable);
        	Config.soundOn = true;
        }else{
        	soundButton.setDrawable(btnMusic2Drawable);
        	Config.soundOn = false;
        }
        soundButton.addListener(new ClickListener(){
        	public void clicked(InputEvent event, float x, float y){
        		isSoundClicked = true;
        		// This toggle changes only Config.soundOn, its icon and the stored value; the
        		// button listeners check Config.soundOn before each drop sound.
        		if(Config.soundOn){
        			Config.soundOn = false;
        			soundButton.setDrawable(btnMusic2Drawable);
        			soundMusicPreferences.putBoolean(Constants2.SOUND_PRE, false);
        			soundMusicPreferences.flush();
            	}else{
        			Config.soundOn = true;
        			soundButton.setDrawable(btnMusicDrawable);
        			soundMusicPreferences.putBoolean(Constants2.SOUND_PRE, true);
        			soundMusicPreferences.flush();
            		
            	}
        	}
        });
        
        // Queues a 0.5s move to y = 2h on each level button; it advances only once render acts
        // that button.
        easyButton.addAction(Actions.moveTo(GdxSizeUtil.getRealX(easyButton.getX()),2*h, 0.5f));
        mediumButton.addAction(Actions.moveTo(GdxSizeUtil.getRealX(mediumButton.getX()),2*h, 0.5f));
        hardButton.addAction(Actions.moveTo(GdxSizeUtil.getRealX(hardButton.getX()),2*h, 0.5f));
        exitButton.addAction(Actions.moveTo(GdxSizeUtil.getRealX(exitButton.getX()),2*h, 0.5f));
		
		// The order of these addActor calls fixes the indices 0 to 5 that render uses to reach
		// each button.
		stage.addActor(easyButton);
		stage.addActor(mediumButton);
		stage.addActor(hardButton);
		stage.addActor(exitButton);
		stage.addActor(soundButton);
		stage.addActor(musicButton);
		
		//粒子
		particle=new ParticleEffect();
		particle.load(Gdx.files.internal("particle/stars.p"), Gdx.files.internal("particle/particle-star.png"));
		particlepool=new ParticleEffectPool(particle,20,100);
		particlelist=new ArrayList<ParticleEffect>();
		tem=particlepool.obtain();
		// Spreads three star effects over the screen; with w=480, h=800 and the scaled button
		// taken as 200x100 they sit at (28, 77.8), (56, 622.2) and (480, 388.9).
		tem.setPosition((w - GdxSizeUtil.getRealWith(easyButton.getWidth())) / 10, (h - GdxSizeUtil.getRealHeight(easyButton.getHeight())) / 9 * 1);
		particlelist.add(tem);
		tem=particlepool.obtain();
		tem.setPosition((w - GdxSizeUtil.getRealWith(easyButton.getWidth())) / 5, (h - GdxSizeUtil.getRealHeight(easyButton.getHeight())) / 9 * 8);
		particlelist.add(tem);
		tem=particlepool.obtain();
		tem.setPosition(w, (h - GdxSizeUtil.getRealHeight(easyButton.getHeight())) / 9 * 5);
		particlelist.add(tem);
		
	}
	
	
	
	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void moveToScreen(String screenName, Screen screen) {
		game.addAndShowScreen(screenName, screen, true);
	}

	@Override
	public void render(float delta) {
		// Clears to white each frame, then draws in three batch passes: background, then
		// particles, then the stage.
		Gdx.gl.glClearColor(1.0f,1.0f,1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		 
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		backgroundSprite.draw(batch);
		batch.end();
        
		batch.begin();
		for(int i=0;i<particlelist.size();i++){
			// Particles advance by Gdx.graphics.getDeltaTime() inside draw rather than by the
			// render delta, so they animate whether or not any button was clicked.
			particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
		}
		batch.end();
		
		batch.begin();
	
		// Only the clicked buttons run their actions; indices follow the stage.addActor order
		if (isEasyClicked) {
			stage.getActors().get(0).act(delta);
		}
		if (isMediumClicked) {
			stage.getActors().get(1).act(delta);
		}
		if (isHardClicked) {
			stage.getActors().get(2).act(delta);
		}
		if (isExitClicked) {
			stage.getActors().get(3).act(delta);
		}
		// Index 4 is soundButton; musicButton at index 5 gets no act call in this chain.
		if (isSoundClicked) {
			stage.getActors().get(4).act(delta);
		}
		// Draws every actor, clicked or not, at its current position and size.
		stage.draw();
		batch.end();
		
		
		// When set, isClicked advances every actor on the stage, including the toggles, with
		// stage.act().
		if (isClicked) {
			stage.act();
		}
		batch.begin();
		batch.end();
	}
	@Override
	public void resize(int width, int height) {
		// Builds bubbleCamera at the new size; render projects with camera, which keeps the size
		// taken in the constructor.
		bubbleCamera = new OrthographicCamera(width, height);
	}

	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// These overrides run only when this object is the input processor; show installs the
		// stage instead.
		AssetsManager2.getInstance().dropSound.play();
		return super.touchDown(screenX, screenY, pointer, button);
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		AssetsManager2.getInstance().dropSound.play();
		return super.touchUp(screenX, screenY, pointer, button);
	}
	@Override
	public void show() {
		// Routes touches to the stage so the button listeners fire; catching the back key stops
		// the Android back button from closing the app by default.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		//销毁资源
		AssetsManager2.getInstance().unLoadAudio();
		AssetsManager2.getInstance().unLoadTexture();
		batch.dispose();
		stage.dispose();
		particle.dispose();
		if(tem!=null){
			tem.dispose();
		}
		particlepool.clear();
		
	}

	/**
	 * Builds the click animation for a level or exit button: grow 15% over 0.2s while shifting
	 * down-left, shrink back to (fx, fy, wid, hei) over 0.2s, that pulse run twice, then a step
	 * that opens ClassicScreen for iModel 1 to 3. Existing actions are cleared first, so a repeat
	 * click restarts the animation instead of stacking a second one.
	 */
	private SequenceAction getPopAction(final Button button, final float fx,
			final float fy, final float wid, final float hei, final int iModel) {
		button.clearActions();
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		final float grownWidth = wid * 1.15f;
		final float grownHeight = hei * 1.15f;
		action1.setSize(grownWidth, grownHeight);
		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		// The shift is 7.5% of the grown size on each axis: wid=200 gives grownWidth=230 and x =
		// fx - 17.25, so the larger button stays roughly centred on its resting place.
		move1.setPosition(fx - 0.15f * grownWidth * 0.5f, fy - 0.15f * grownHeight * 0.5f);
		final ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);

		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid, hei);
		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx, fy);
		final ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);

		final SequenceAction action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);

		// Both RepeatActions wrap the same SequenceAction instance, each running it once.
		RepeatAction repeatedAction = Actions.repeat(1, action);
		RepeatAction repeatedAction2 = Actions.repeat(1, action);

		Action eAction = Actions.run(new Runnable() {
			@Override
			public void run() {
				if(iModel==1||iModel==2||iModel==3){
					// A new ClassicScreen is created with iModel as its level value, and
					// game.setScreen switches to it directly rather than through moveToScreen.
					game.setScreen(new ClassicScreen(iModel, "game_screen", game));
				}
				
			}

		});
		ExitAction actionEnd = new ExitAction();
		SequenceAction sAction;
		// Only iModel 4 ends with ExitAction; values outside 1 to 4 just pulse with no follow-up.
		if (iModel == 4) {
			sAction = Actions.sequence(repeatedAction, repeatedAction2, eAction,
					actionEnd);
		} else {
			sAction = Actions.sequence(repeatedAction, repeatedAction2, eAction);
		}
		return sAction;
	}
	/**
	 * Same double pulse as getPopAction, built for an Image and ending in a run step that does
	 * nothing, so no screen change follows.
	 */
	private SequenceAction getSoundAction(final Image button, final float fx,
			final float fy, final float wid, final float hei) {
		button.clearActions();
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		final float grownWidth = wid * 1.15f;
		final float grownHeight = hei * 1.15f;
		action1.setSize(grownWidth, grownHeight);
		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		move1.setPosition(fx - 0.15f * grownWidth * 0.5f, fy - 0.15f * grownHeight * 0.5f);
		final ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);
		
		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid, hei);
		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx, fy);
		final ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);
		
		final SequenceAction action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);
		
		RepeatAction repeatedAction = Actions.repeat(1, action);
		RepeatAction repeatedAction2 = Actions.repeat(1, action);
		
		Action eAction = Actions.run(new Runnable() {
			@Override
			public void run() {
			}
			
		});
	
		SequenceAction sAction = Actions.sequence(repeatedAction, repeatedAction2, eAction);
		return sAction;
	}

	/**
	 * Builds a single grow-and-shrink pulse with no repeat and no follow-up step. Its offset uses
	 * the original width on both axes, so wid=200 moves the button to (fx - 15, fy - 15).
	 */
	private SequenceAction getExitBtnAction(final Button button, final float fx,
			final float fy, final float wid, final float hei) {
		button.clearActions();
		SizeToAction action1 = new SizeToAction();
		action1.setDuration(0.2f);
		action1.setSize(wid * 1.15f, hei * 1.15f);
		MoveToAction move1 = new MoveToAction();
		move1.setDuration(0.2f);
		move1.setPosition(fx - 0.15f * wid * 0.5f, fy - 0.15f * wid * 0.5f);
		final ParallelAction paction1 = new ParallelAction();
		paction1.addAction(action1);
		paction1.addAction(move1);

		SizeToAction action2 = new SizeToAction();
		action2.setDuration(0.2f);
		action2.setSize(wid, hei);
		MoveToAction move2 = new MoveToAction();
		move2.setDuration(0.2f);
		move2.setPosition(fx, fy);
		final ParallelAction paction2 = new ParallelAction();
		paction2.addAction(action2);
		paction2.addAction(move2);

		final SequenceAction action = new SequenceAction();
		action.addAction(paction1);
		action.addAction(paction2);

		return action;
	}
	
}
