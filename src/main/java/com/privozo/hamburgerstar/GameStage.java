/*
 * A scene2d Stage whose key-down events go first to a replaceable listener, which can consume them
 * before the Stage's own handling runs. The default listener returns false, so keys pass through
 * until setOnKeyDownListener installs another. setProjectionMatrixCamera applies a camera to the
 * stage's sprite batch and sets the GL viewport.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class GameStage extends Stage {
    private OnKeyDownListener onKeyDownListener = new OnKeyDownListener() {

        @Override
        public boolean onKeyDown(int keyCode) {

            return false;
        }
    };

    public GameStage() {
        super();
    }

    public GameStage(float width, float height, boolean keepAspectRatio) {
        super(width, height, keepAspectRatio);
    }

    public GameStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
        super(width, height, keepAspectRatio, batch);
    }

    public OnKeyDownListener getOnKeyDownListener() {
        return onKeyDownListener;
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // A true result from the listener ends handling here; otherwise Stage.keyDown decides.
        return onKeyDownListener.onKeyDown(keyCode) ? true : super.keyDown(keyCode);
    }

    public void setProjectionMatrixCamera(OrthographicCamera camera, Rectangle viewport) {
        // The camera is updated first so that camera.combined reflects its current position and
        // zoom before the batch receives it.
        camera.update();
        getSpriteBatch().setProjectionMatrix(camera.combined);
        // The viewport's float bounds are truncated to int, so 10.9 becomes 10.
        Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width,
                (int) viewport.height);
    }

    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode);
    }
}
