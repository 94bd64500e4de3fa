/*
 * Runs one play session of the game as a libGDX Screen. The constructor builds a SpriteBatch for
 * the backdrop and HUD text, stageGame for the board (handed to GameLogic), and stagePop for the
 * banner popups, then calls initialize to set up score, level and the saved best score. Each
 * render frame draws the HUD, advances GameLogic's stage, animations, explosions and effects, and
 * then reacts to state held in the shared Config and in Score1. A reached level target shows a
 * pass banner once, a passModel of 1 either starts the next level or shows a fail banner that ends
 * by returning to the menu, and the bomb count picks a praise popup. Best scores go to Preferences
 * under one key per mode, and BACK toggles an exit dialog through onKeyDown.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * Serves both as the Screen and as stageGame's key listener; its InputAdapter overrides only defer
 * to the base class.
 */
public class ClassicScreen
        extends InputAdapter
        implements Screen, GameStage.OnKeyDownListener
{
    /**
     * Screen size in pixels, read once in the constructor; resize is empty, so every position
     * computed from these keeps the layout made at construction.
     */
    float width;
    float height;

    private GameStage stage;
    /**
     * Score and level are created in initialize at the end of the constructor and are read on
     * every render frame.
     */
    private Score1 score;
    private Level level;

    private String screenName;
    /**
     * Owner of the screens, used by moveToMenu and moveToScreen to look up the next screen and
     * switch to it.
     */
    private BubbleGame2 game;
    /**
     * One Preferences store holds the music flag and the per-mode best scores; each write in this
     * class is followed by flush.
     */
    private Preferences levelPreferences;

    Label m_LabelScore;
    // 显示背景
    private Sprite m_spBackground;
    // 内容纹理图集
    Texture contentTex;

    // Game Main Texture
    Texture GameContenTex;

    private Sprite m_spFrameUp;

    private Sprite m_spFrameDown;

    private Sprite m_spHint1;

    // 6行x6列的格子对象（或者为null）
    private Sprite[][] m_arrCell;

    /**
     * Draws the backdrop sprites and HUD text before the stages, and is also passed to
     * EffectManager for its effect rendering.
     */
    private SpriteBatch batch;
    /**
     * Holds the board group, the music button and the exit dialog, is handed to GameLogic, and
     * forwards key presses to onKeyDown.
     */
    GameStage stageGame;
    /**
     * Holds the seven banner actors; it is drawn after the board so popups appear above it.
     */
    GameStage stagePop;
    /**
     * Never assigned in this class, which is why dispose checks it for null.
     */
    GameStage stageBg;

    /**
     * Container created empty and added to stageGame in the constructor; this class puts nothing
     * into it.
     */
    public Group blockGroup;

    /**
     * Taken from AssetsManager2 with looping on; it is paused in moveToMenu and disposed in
     * dispose.
     */
    public Music bgMusic;

    static int lastX = 0;
    static int lastY = 0;

    private boolean isTestClicked = false;

    // 是否音乐播放
    boolean bPreMusic = true;

    /**
     * Banner actors are parked below the bottom edge in the constructor, then centred and animated
     * by render when their case arises.
     */
    private MyActor goodActor;
    private MyActor verygoodActor;
    private MyActor wonderfulActor;
    private MyActor excitingActor;
    private MyActor passLevelActor;
    private MyActor nextLevelActor;
    private MyActor failLevelActor;
    private MyActor winActor;
    private MyActor failActor;
    private Image musicButton;

    private Button exitBtn;
    /**
     * Best total score for the current mode: loaded in initialize, raised and saved in render, and
     * drawn in the HUD.
     */
    private int highestScore=0;

    /**
     * The order of steps matters: stageGame must exist before GameLogic.CreateGameLogic receives
     * it, and initialize runs last so score and level exist before the first render.
     */
    public ClassicScreen(int iModel, String screenName, BubbleGame2 game)
    {
        // Config.iModel is shared static state that GameLogic and the best-score key choice read,
        // so it is set first.
        Config.iModel = iModel;
        this.screenName = screenName;
        this.game = game;

        levelPreferences = Gdx.app.getPreferences(Constants2.PRE);

        // Drains both schedulers so explosions and effects left over from earlier use do not carry
        // into this session.
        BoomScheduler.drainBoomScheduler();
        EffectManager.drainEffectManager();

        /*** 渲染属性设置 ***/

        Config.bInGame = true;
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        stageGame = new GameStage(width, height, true);
        stageGame.setOnKeyDownListener(this);
        stagePop = new GameStage(width,height,true);

        // Points shared code at this screen's game stage.
        Config.s_NowStage = stageGame;

        // 创建游戏逻辑单例
        GameLogic.CreateGameLogic(stageGame);

        batch = new SpriteBatch();

        // The 6×6 grid is allocated, but every cell starts as null.
        m_arrCell = new Sprite[6][6];

        // The backdrop fills the screen; GdxSizeUtil maps design units to screen pixels, with a
        // top band 80 high at design y 718 and a play area 640 high starting at design y 80.
        m_spBackground = new Sprite(AssetsManager2.getInstance().mainbgTexture);
        m_spBackground.setSize(width, height);
        m_spBackground.setPosition(GdxSizeUtil.getRealX(0),
                GdxSizeUtil.getRealY(0));
        m_spFrameUp = new Sprite(AssetsManager2.getInstance().blockUpTexture);
        m_spFrameUp.setSize(GdxSizeUtil.getRealWith(480),
                GdxSizeUtil.getRealHeight(80));
        m_spFrameUp.setPosition(GdxSizeUtil.getRealX(0),
                GdxSizeUtil.getRealY(718));
        m_spHint1 = new Sprite(AssetsManager2.getInstance().blockTexture);
        m_spHint1.setSize(GdxSizeUtil.getRealWith(480),
                GdxSizeUtil.getRealHeight(640));
        m_spHint1.setPosition(GdxSizeUtil.getRealX(0),
                GdxSizeUtil.getRealY(80));
        // add gameGroup
        blockGroup = new Group();

        // 初始化所有对象单例
        GameLogic.getInstance().InitialGame(Config.iModel, this);
        // Clears the shared score counter for the new session.
        Config.s_iNowScore = 0;

        stageGame.addActor(blockGroup);

        // 音乐播放设置
        {
            // The default of true means music plays on a first run, when no flag has been saved
            // yet.
            bPreMusic = levelPreferences.getBoolean(Constants2.MUSIC_PRE, true);
            bgMusic = AssetsManager2.getInstance().bgMusic;
            bgMusic.setLooping(true);
            if (null != bgMusic && bPreMusic) {
                bgMusic.play();
            }
        }

        // effect
        {


            {
                // Each banner is sized from its texture through GdxSizeUtil and placed centred
                // horizontally at a negative y, out of view until render moves it.
                Sprite tempSprite = new Sprite(
                        AssetsManager2.getInstance().goodTexture);
                goodActor = new MyActor(tempSprite);

                goodActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                // Centring example: with a width of 480 and an actor 200 wide, x = 240 − 100 =
                // 140.
                goodActor.setPosition(width / 2.0f
                        - (goodActor.getWidth()) / 2.0f, -height / 2.0f
                        - (goodActor.getHeight()) / 2.0f);
            }
            {
                Sprite tempSprite = new Sprite(
                        AssetsManager2.getInstance().verygoodTexture);
                verygoodActor = new MyActor(tempSprite);

                verygoodActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                verygoodActor.setPosition(
                        width / 2.0f
                                - GdxSizeUtil.getRealWith(verygoodActor.getWidth()) / 2.0f,
                        -height / 2.0f
                                - GdxSizeUtil.getRealHeight(verygoodActor.getHeight()) / 2.0f);
            }
            {
                Sprite tempSprite = new Sprite(
                        AssetsManager2.getInstance().wonderfulTexture);
                wonderfulActor = new MyActor(tempSprite);

                wonderfulActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                wonderfulActor.setPosition(width / 2.0f
                        - (wonderfulActor.getWidth()) / 2.0f, -height / 2.0f
                        - (wonderfulActor.getHeight()));
            }
            {
                Sprite tempSprite = new Sprite(AssetsManager2.getInstance().excitingTexture);
                excitingActor = new MyActor(tempSprite);

                excitingActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                excitingActor.setPosition(width / 2.0f
                        - (excitingActor.getWidth()) / 2.0f, -height / 2.0f
                        - (excitingActor.getHeight()) / 2.0f);
            }
            {
                Sprite tempSprite = new Sprite(AssetsManager2.getInstance().passLevelTexture);
                passLevelActor = new MyActor(tempSprite);

                passLevelActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                passLevelActor.setPosition(width / 2.0f
                        - (passLevelActor.getWidth()) / 2.0f, -height / 2.0f
                        - (passLevelActor.getHeight()) / 2.0f);
            }
            {
                Sprite tempSprite = new Sprite(AssetsManager2.getInstance().nextLevelTexture);
                nextLevelActor = new MyActor(tempSprite);

                nextLevelActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                nextLevelActor.setPosition(width / 2.0f
                        - (nextLevelActor.getWidth()) / 2.0f, -height / 2.0f
                        - (nextLevelActor.getHeight()) / 2.0f);
            }
            {
                Sprite tempSprite = new Sprite(AssetsManager2.getInstance().failLevelTexture);
                failLevelActor = new MyActor(tempSprite);

                failLevelActor.setSize(
                        GdxSizeUtil.getRealWith(tempSprite.getWidth()),
                        GdxSizeUtil.getRealHeight(tempSprite.getHeight()));
                failLevelActor.setPosition(width / 2.0f
                        - (failLevelActor.getWidth()) / 2.0f, -height / 2.0f
                        - (failLevelActor.getHeight()) / 2.0f);
            }

            // sound button
            {
                Sprite btnSound = new Sprite(AssetsManager2.getInstance().btnSoundTexture);
                Sprite btnSound2 = new Sprite(AssetsManager2.getInstance().btnSound2Texture);

                final Drawable btnSoundDrawable = new SpriteDrawable(btnSound);
                final Drawable btnSound2Drawable = new SpriteDrawable(btnSound2);

                musicButton = new Image(btnSoundDrawable);

                // The button is shown at three fifths of its scaled texture size; for example, a
                // scaled width of 100 gives 60.
                musicButton
                        .setSize(
                                GdxSizeUtil.getRealWith(musicButton.getWidth())
                                        / 5f * 3f,
                                GdxSizeUtil.getRealHeight(musicButton
                                        .getHeight())
                                        / 5f * 3f);
                // Sits in the top-right corner, inset 10 design units from the right and 20 from
                // the top.
                musicButton.setPosition(width - musicButton.getWidth()
                                - GdxSizeUtil.getRealWith(10),
                        height - musicButton.getHeight()
                                - GdxSizeUtil.getRealHeight(20));

                // The first icon and Config.musicOn follow the saved flag, so the click handler's
                // toggle starts from the matching state.
                if (bPreMusic) {
                    musicButton.setDrawable(btnSoundDrawable);
                    Config.musicOn = true;
                } else {
                    musicButton.setDrawable(btnSound2Drawable);
                    Config.musicOn = false;
                }

                // Each click flips Config.musicOn, swaps the icon, pauses or plays the music and
                // stores the new choice at once, so it survives a restart.
                musicButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (Config.musicOn) {
                            Config.musicOn = false;
                            musicButton.setDrawable(btnSound2Drawable);
                            bgMusic.pause();
                            levelPreferences.putBoolean(Constants2.MUSIC_PRE, false);
                            levelPreferences.flush();
                        } else {
                            Config.musicOn = true;
                            musicButton.setDrawable(btnSoundDrawable);
                            bgMusic.play();
                            levelPreferences.putBoolean(Constants2.MUSIC_PRE, true);
                            levelPreferences.flush();
                        }
                    }
                });
            }
        }


        {
            // All banners go on stagePop, while the music button stays on stageGame with the
            // board.
            stagePop.addActor(goodActor);
            stagePop.addActor(verygoodActor);
            stagePop.addActor(wonderfulActor);
            stagePop.addActor(excitingActor);
            stagePop.addActor(passLevelActor);
            stagePop.addActor(nextLevelActor);
            stagePop.addActor(failLevelActor);

            stageGame.addActor(musicButton);
        }

        // The exit dialog starts on stageGame and is slid in and out by onKeyDown.
        exitDialog = new ExitDialog(this);

        stageGame.addActor(exitDialog);

        initialize();
    }

    /**
     * Releases the music, the pass, next, good and fail sounds and the font, which are fields of
     * the AssetsManager2 singleton and not of this screen, so any other user of that instance also
     * sees them disposed. Then it releases this screen's stages and batch and drains the
     * schedulers.
     */
    @Override
    public void dispose() {
        if (bgMusic != null) {
            bgMusic.dispose();
        }

        if (AssetsManager2.getInstance().passLevelSound != null) {
            AssetsManager2.getInstance().passLevelSound.dispose();
        }

        if (AssetsManager2.getInstance().nextLevelSound != null) {
            AssetsManager2.getInstance().nextLevelSound.dispose();
        }

        if (AssetsManager2.getInstance().goodSound != null) {
            AssetsManager2.getInstance().goodSound.dispose();
        }
        if (AssetsManager2.getInstance().failLevelSound != null) {
            AssetsManager2.getInstance().failLevelSound.dispose();
        }

        if (AssetsManager2.getInstance().myFont != null) {
            AssetsManager2.getInstance().myFont.dispose();
        }

        if (stageBg != null) {
            stageBg.dispose();
        }
        stageGame.dispose();
        stagePop.dispose();
        batch.dispose();
        BoomScheduler.drainBoomScheduler();
        EffectManager.drainEffectManager();
    }

    /**
     * Returns false, so key events reaching this adapter are not consumed; BACK is handled through
     * stageGame's listener and onKeyDown instead.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    /**
     * Both touch handlers defer to InputAdapter, which reports the event as unhandled.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button){
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button){
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Draws first (batch backdrop and HUD, game stage, explosions, effects, then stagePop on top)
     * and checks game state afterwards, so a banner started in this frame is first drawn on the
     * next one.
     */
    @Override
    public void render(float delta) {
        // 刷屏清色
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        float ColorCoefficient = MathUtils.random(0.8f, 1.0f);

        batch.begin();
        {
            m_spBackground.draw(batch);
            m_spFrameUp.draw(batch);
            m_spHint1.draw(batch);

            // The HUD shows the best and current scores in LEVEL_COLOR, then the level number and
            // next-level target in SCORE_COLOR; positions mix fractions of the width with design
            // offsets.
            AssetsManager2.getInstance().myFont.setScale(0.8f);
            AssetsManager2.getInstance().myFont.setColor(Constants2.LEVEL_COLOR);
            AssetsManager2.getInstance().myFont.draw(batch,
                    highestScore+"",
                    width / 2.0f+GdxSizeUtil.getRealX(70),
                    height-GdxSizeUtil.getRealY(40));
            AssetsManager2.getInstance().myFont.draw(batch,
                    score.currentScore() + "",
                    width  / 3.5f+ GdxSizeUtil.getRealX(10),
                    height-GdxSizeUtil.getRealY(40));
            AssetsManager2.getInstance().myFont.setColor(Constants2.SCORE_COLOR);
            AssetsManager2.getInstance().myFont.draw(batch,
                    level.current() + "",
                    GdxSizeUtil.getRealX(35),
                    height-GdxSizeUtil.getRealY(40));
            AssetsManager2.getInstance().myFont.draw(batch,
                    level.nextLevelScore() + "",
                    width  / 2.0f - GdxSizeUtil.getRealX(45),
                    height - GdxSizeUtil.getRealY(130));
        }
        batch.end();

        // Acts on GameLogic's stage, then runs updateAnimation, then draws, so changes made by the
        // animation step show in this frame.
        GameLogic.getInstance().getStage().act(Gdx.graphics.getDeltaTime());
        AnimationManager.sharedAnimationManager().updateAnimation();
        GameLogic.getInstance().getStage().draw();

        // 更新爆炸
        BoomScheduler.sharedBoomScheduler().update();

        // 更新特效渲染
        EffectManager.sharedEffectManager().updateEffectScheduledRender(batch);

        batch.begin();
        {
            stagePop.act();
            stagePop.draw();
        }
        batch.end();

        // The pass banner fires only while Config.iPassLevelPre is 0 and then sets it to 1, so it
        // plays once per level. The level-up branch under passModel 1 clears the flag back to 0 and
        // hides the banner; a new game screen starts with it cleared.
        if (level.isLevelUp(score.currentScore()) && Config.iPassLevelPre == 0) {
            if (Config.soundOn) {
                AssetsManager2.getInstance().passLevelSound.play();
            }

            passLevelActor.clearActions();
            passLevelActor.setVisible(true);
            passLevelActor.setPosition(width / 2.0f
                    - passLevelActor.getWidth() / 2.0f, height / 2.0f
                    - passLevelActor.getHeight() / 2.0f);
            // The pass banner pulses at the centre and then travels to x = width − its width, y =
            // three quarters of the height; with a height of 800 that is y 600.
            passLevelActor.addAction(getPassLevelAction(passLevelActor,
                    width / 2.0f
                            - passLevelActor.getWidth() / 2.0f, height / 2.0f
                            - passLevelActor.getHeight() / 2.0f, width - passLevelActor.getWidth(),  3 * ( height / 4.0f), passLevelActor.getWidth(),
                    passLevelActor.getHeight()));


            // set high score
            if (score.currentTotalScore() > highestScore) {
                // Only modes 1 to 3 have a key; in any other mode the field rises, but nothing is
                // stored before the flush.
                highestScore = score.currentTotalScore();
                if (Config.iModel == 1) {
                    levelPreferences.putInteger(Constants2.EASYHIGHSCORE_PRE, highestScore);
                } else if (Config.iModel == 2) {
                    levelPreferences.putInteger(Constants2.MEDIUMHIGHSCORE_PRE, highestScore);
                } else if (Config.iModel == 3) {
                    levelPreferences.putInteger(Constants2.HARDHIGHSCORE_PRE, highestScore);
                }
                levelPreferences.flush();
            }

        {
            Config.iPassLevelPre = 1;
        }
        }

        // A passModel of 1 is handled once, because the block clears it to 0 at its end, so the
        // level outcome is decided in a single frame.
        if (Config.passModel == 1) {
            // On level-up it pops the next banner, advances the level, rebuilds the board through
            // InitialGame, and hides the pass banner while clearing its flag so the banner can
            // show again on the new level.
            if (level.isLevelUp(score.currentScore())) {
                if (Config.soundOn) {
                    AssetsManager2.getInstance().nextLevelSound.play();
                }

                nextLevelActor.clearActions();
                nextLevelActor.setPosition(width / 2.0f
                        - nextLevelActor.getWidth() / 2.0f, height / 2.0f
                        - nextLevelActor.getHeight() / 2.0f);
                nextLevelActor.addAction(getPopAction(nextLevelActor, width / 2.0f
                                - nextLevelActor.getWidth() / 2.0f, height / 2.0f
                                - nextLevelActor.getHeight() / 2.0f, nextLevelActor.getWidth(),
                        nextLevelActor.getHeight()));

                level.nextLevel();
                GameLogic.getInstance().InitialGame(Config.iModel, this);
                passLevelActor.setVisible(false);
                Config.iPassLevelPre = 0;
            }
            else {
                // On failure the fail banner's pop action ends in a step that sees failLevelActor
                // and calls moveToMenu, so the session closes once the animation finishes.
                if (Config.soundOn) {
                    AssetsManager2.getInstance().failLevelSound.play();
                }

                failLevelActor.clearActions();
                failLevelActor.setPosition(width / 2.0f
                        - failLevelActor.getWidth() / 2.0f, height / 2.0f
                        - failLevelActor.getHeight() / 2.0f);
                // set high score
                if (score.currentTotalScore() > highestScore) {
                    highestScore = score.currentTotalScore();
                    if (Config.iModel == 1) {
                        levelPreferences.putInteger(Constants2.EASYHIGHSCORE_PRE, highestScore);
                    } else if (Config.iModel == 2) {
                        levelPreferences.putInteger(Constants2.MEDIUMHIGHSCORE_PRE, highestScore);
                    } else if (Config.iModel == 3) {
                        levelPreferences.putInteger(Constants2.HARDHIGHSCORE_PRE, highestScore);
                    }
                    levelPreferences.flush();
                }

                failLevelActor.addAction(getPopAction(failLevelActor, width / 2.0f
                                - failLevelActor.getWidth() / 2.0f, height / 2.0f
                                - failLevelActor.getHeight() / 2.0f, failLevelActor.getWidth(),
                        failLevelActor.getHeight()));
            }

            Config.passModel = 0;
        }

        // Bomb-count bands: 8–11 shows good, 12–14 very good, 15–17 wonderful and 18 or more
        // exciting, while below 8 nothing shows. For example, 13 picks verygoodActor. All four
        // bands play goodSound.
        if (score.bomCount() >= 8 && score.bomCount() <= 11) {
            if (Config.soundOn) {
                AssetsManager2.getInstance().goodSound.play();
            }

            goodActor.clearActions();
            goodActor.setPosition(width / 2.0f - goodActor.getWidth() / 2.0f
                    , height / 2.0f - goodActor.getHeight() / 2.0f);
            goodActor.addAction(getPopAction(goodActor, width / 2.0f
                            - goodActor.getWidth() / 2.0f, height / 2.0f
                            - goodActor.getHeight() / 2.0f, goodActor.getWidth(),
                    goodActor.getHeight()));

        } else if (score.bomCount() >= 12 && score.bomCount() <= 14) {
            if (Config.soundOn) {
                AssetsManager2.getInstance().goodSound.play();
            }

            verygoodActor.clearActions();
            verygoodActor.setPosition(width / 2.0f
                            - verygoodActor.getWidth() / 2.0f,
                    height / 2.0f - verygoodActor.getHeight() / 2.0f);
            verygoodActor.addAction(getPopAction(verygoodActor, width / 2.0f
                            - verygoodActor.getWidth() / 2.0f, height / 2.0f
                            - verygoodActor.getHeight() / 2.0f,
                    verygoodActor.getWidth(), verygoodActor.getHeight()));

        } else if (score.bomCount() >= 15 && score.bomCount() <= 17) {
            if (Config.soundOn) {
                AssetsManager2.getInstance().goodSound.play();
            }

            wonderfulActor.clearActions();
            wonderfulActor.setPosition(width / 2.0f
                            - wonderfulActor.getWidth() / 2.0f,
                    height / 2.0f - wonderfulActor.getHeight() / 2.0f);
            wonderfulActor.addAction(getPopAction(wonderfulActor, width / 2.0f
                            - wonderfulActor.getWidth() / 2.0f, height / 2.0f
                            - wonderfulActor.getHeight() / 2.0f,
                    wonderfulActor.getWidth(), wonderfulActor.getHeight()));

        } else if (score.bomCount() >= 18) {
            if (Config.soundOn) {
                AssetsManager2.getInstance().goodSound.play();
            }

            excitingActor.clearActions();
            excitingActor.setPosition(width / 2.0f
                            - excitingActor.getWidth() / 2.0f,
                    height / 2.0f - excitingActor.getHeight() / 2.0f);
            excitingActor.addAction(getPopAction(excitingActor, width / 2.0f
                            - excitingActor.getWidth() / 2.0f, height / 2.0f
                            - excitingActor.getHeight() / 2.0f,
                    excitingActor.getWidth(), excitingActor.getHeight()));

        }

        // The count is cleared every frame, so the bands apply only to bombs counted since the
        // previous frame, and one burst triggers at most one popup.
        score.resetBomCount();

        batch.begin();

        batch.end();
    }

    /**
     * Builds a pulse: 0.2 s growing to 1.55 times the size while shifting, then 0.2 s back to (fx,
     * fy) at the original size. It is wrapped in a repeat of 1 and a repeat of 2 and followed by a
     * step that hides the actor. The actor is made visible and its actions cleared when the action
     * is built, before the caller adds it.
     */
    private SequenceAction getPopAction(final MyActor button, float fx,
                                        float fy, float wid, float hei) {

        button.setVisible(true);
        button.clearActions();

        SizeToAction action1 = new SizeToAction();
        action1.setDuration(0.2f);
        // Growth example: a height of 40 grows to 62 during the first phase.
        float grownWidth = wid * 1.55f;
        float grownHeight = hei * 1.55f;
        action1.setSize(grownWidth, grownHeight);

        MoveToAction move1 = new MoveToAction();
        move1.setDuration(0.2f);
        // The move offsets the actor while it grows so it stays near its centre. For example, with
        // wid 100, grownWidth is 155 and x moves to fx − 27.125, close to the 27.5 that half the
        // 55-pixel growth would need.
        move1.setPosition(fx - 0.35f * grownWidth * 0.5f, fy - 0.35f * grownHeight * 0.5f);

        ParallelAction paction1 = new ParallelAction();
        paction1.addAction(action1);
        paction1.addAction(move1);

        SizeToAction action2 = new SizeToAction();
        action2.setDuration(0.2f);
        action2.setSize(wid, hei);

        MoveToAction move2 = new MoveToAction();
        move2.setDuration(0.2f);
        move2.setPosition(fx, fy);

        ParallelAction paction2 = new ParallelAction();
        paction2.addAction(action2);
        paction2.addAction(move2);

        SequenceAction action = new SequenceAction();
        action.addAction(paction1);

        action.addAction(paction2);

        RepeatAction repeatedAction = Actions.repeat(1, action);
        RepeatAction repeatedAction2 = Actions.repeat(2, action);

        Action eAction = Actions.run(new Runnable() {

            @Override
            public void run() {
                // Hiding happens only after both repeats; for the fail banner this is also the
                // point where the screen switches to the menu.
                button.setVisible(false);
                if (button == failLevelActor) {
                    moveToMenu();
                }
            }
        });

        SequenceAction sAction = Actions.sequence(repeatedAction, repeatedAction2,
                eAction);

        return sAction;
    }

    /**
     * Same growth phase as getPopAction, then the actor shrinks in 0.2 s while moving to (tfx,
     * tfy) over 0.8 s. A parallel action ends with its longest child, so the second phase lasts
     * 0.8 s and the whole action about 1.0 s. The actor is never hidden here, so the banner stays
     * at the target until render hides it on level-up.
     */
    private SequenceAction getPassLevelAction(MyActor button, float fx,
                                        float fy, float tfx, float tfy, float wid, float hei) {

        button.setVisible(true);
        button.clearActions();

        SizeToAction action1 = new SizeToAction();
        action1.setDuration(0.2f);
        float grownWidth = wid * 1.55f;
        float grownHeight = hei * 1.55f;
        action1.setSize(grownWidth, grownHeight);

        MoveToAction move1 = new MoveToAction();
        move1.setDuration(0.2f);
        move1.setPosition(fx - 0.35f * grownWidth * 0.5f, fy - 0.35f * grownHeight * 0.5f);

        ParallelAction paction1 = new ParallelAction();
        paction1.addAction(action1);
        paction1.addAction(move1);

        SizeToAction action2 = new SizeToAction();
        action2.setDuration(0.2f);
        action2.setSize(wid, hei);

        MoveToAction move2 = new MoveToAction();
        move2.setDuration(0.8f);
        move2.setPosition(tfx, tfy);

        ParallelAction paction2 = new ParallelAction();
        paction2.addAction(action2);
        paction2.addAction(move2);

        SequenceAction action = new SequenceAction();
        action.addAction(paction1);

        action.addAction(paction2);

        Action eAction = Actions.run(new Runnable() {

            @Override
            public void run() {

                // The final step only logs; it changes no state.
                System.out.println("GOOD All action is completed");
            }
        });

        SequenceAction sAction = Actions.sequence(action,
                eAction);

        return sAction;
    }

    /**
     * Each call draws a fresh random duration and scales, so repeated popups differ in speed and
     * size.
     */
    public void setAction(final Image image) {
        float duration = MathUtils.random(0.8f, 1.0f);

        // Half the image width is subtracted before conversion, so the image's centre lands on
        // GOOD_POSITION.first.
        MoveToAction moveTo = Actions.moveTo(GdxSizeUtil.getRealX(Config.GOOD_POSITION.first - image.getWidth() / 2.0f), GdxSizeUtil.getRealY(Config.GOOD_POSITION.second), duration);
        float scale = MathUtils.random(0.5f, 1.0f);
        ScaleToAction scaleto = Actions.scaleTo(scale, scale, duration);
        float scale1 = MathUtils.random(1.0f, 1.5f);
        ScaleToAction scalett = Actions.scaleTo(scale1, scale1, duration);
        scale = MathUtils.random(0.5f, 1.0f);
        Actions.scaleTo(scale, scale, duration);
        scale = MathUtils.random(1.0f, 1.5f);
        Actions.scaleTo(scale, scale, duration);

        // The image moves to GOOD_POSITION in the random duration of 0.8–1.0 s and fades in and out
        // over twice that. Then the bomb count is cleared and the image removed from its parent.
        Action endAction = Actions.run(new Runnable() {

            @Override
            public void run() {
                System.out.println("All action is completed");
                // Finishing clears the bomb count, in the same way render does each frame, and
                // removes the image from its parent so it is not drawn again.
                score.resetBomCount();
                image.remove();
            }
        });

        SequenceAction alpha = Actions.sequence(
                Actions.fadeIn(duration),
                Actions.fadeOut(duration),
                endAction);

        ParallelAction Paction = Actions.parallel(
                moveTo, scaleto, scalett, alpha
        );

        image.addAction(Paction);
    }

    /**
     * Nothing is re-laid out here; sprites and actors keep the sizes taken from the constructor's
     * width and height.
     */
    @Override
    public void resize(int newWidth, int newHeight) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // The back key is caught so BACK reaches onKeyDown and does not close the app. That only
        // happens if GameLogic's stage is stageGame, where the listener is registered. The stage
        // takes input once the dealt board has dropped, when updateAnimation hands it back.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Creates a fresh score and level and clears the pass flag so the pass banner can fire. It
     * then loads the best score for mode 1, 2 or 3, using 0 when none is saved; any other mode
     * leaves highestScore at 0 from construction.
     */
    private void initialize() {
        score = new Score1();
        level = new Level();
        Config.iPassLevelPre = 0;
        if (Config.iModel == 1) {
            highestScore = levelPreferences.getInteger(Constants2.EASYHIGHSCORE_PRE, 0);
        } else if (Config.iModel == 2) {
            highestScore = levelPreferences.getInteger(Constants2.MEDIUMHIGHSCORE_PRE, 0);
        } else if (Config.iModel == 3) {
            highestScore = levelPreferences.getInteger(Constants2.HARDHIGHSCORE_PRE, 0);
        }

    }

    /**
     * Created in the constructor with this screen as its owner and added to stageGame.
     */
    public ExitDialog exitDialog;

    /**
     * Only BACK is handled, and it returns true so the key counts as consumed; every other key
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        boolean requiredExit = false;
        switch(keyCode) {
            case Input.Keys.BACK:
                // 返回键切换退出对话框的显示状态
                if(exitDialog.isShow()) {
                    // When shown, the dialog slides down to design y −450 over 0.8 s and is
                    // dismissed.
                    MoveToAction action = new MoveToAction();
                    action.setPosition(0, GdxSizeUtil.getRealHeight(-450));
                    action.setDuration(0.8f);
                    exitDialog.dismissWithAction(action);
                } else {
                    MoveToAction action = new MoveToAction();
                    action.setPosition(0, 0);
                    action.setDuration(0.8f);
                    // The y is set before showing so the 0.8 s slide to 0 starts from below the
                    // screen rather than from the dialog's last spot.
                    exitDialog.setY(GdxSizeUtil.getRealHeight(-450));
                    exitDialog.showWithAction(action);
                }
                requiredExit = true;
                break;
        }
        return requiredExit;
    }

    public void moveToMenu() {
        // Music is paused before the switch so it does not keep playing behind the next screen,
        // and before a new screen is built, which starts it again.
        bgMusic.pause();
        // If the game has no screen registered as "menu_screen", the fallback builds another
        // ClassicScreen with the current mode under that name.
        Screen nextScreen = game.getScreen("menu_screen");
        if(null == nextScreen) {
            nextScreen = new ClassicScreen(Config.iModel, "menu_screen", game);
        }
        moveToScreen("menu_screen", nextScreen);
    }

    /**
     * Hands the name and screen to BubbleGame2.addAndShowScreen, which performs the switch.
     */
    public void moveToScreen(String name, Screen nscreen) {
        game.addAndShowScreen(name, nscreen, true);
    }

}
