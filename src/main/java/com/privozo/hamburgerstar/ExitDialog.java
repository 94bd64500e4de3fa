/*
 * Builds a confirmation dialog for the game screen from a backdrop image and two buttons, all
 * sized as fractions of the screen. The no button slides the dialog down and dismisses it. The yes
 * button dismisses it, sends the held ClassicScreen to the menu, and calls showStad on
 * BubbleGame2.actionResolver when that hook is set. All three actors reach the base dialog through
 * addWindowUI.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class ExitDialog extends GdxDialog{

    public ClassicScreen screen;

	public ExitDialog(ClassicScreen gameScreen){

        screen = gameScreen;
		
		Image window = new Image(new Texture(Gdx.files.internal("dialog/exit_dialog.png")));
		// The window spans the middle three quarters of the width and a quarter of the height,
		// centred vertically. On an 800x480 screen it sits at (100, 180) with size 600x120.
		window.setBounds(Gdx.graphics.getWidth()/8.0f, Gdx.graphics.getHeight()*3/8.0f, Gdx.graphics.getWidth()*0.75f, Gdx.graphics.getHeight()/4.0f);

        SpriteDrawable noBtnUp = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("dialog/no_btn.png"))));
        SpriteDrawable noBtnDown = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("dialog/no_btn_press.png"))));

        Button noBtn = new Button(noBtnUp,noBtnDown);
        // Each button is three eighths of the window wide and a quarter of its height. The no
        // button starts a sixteenth of the window width in from the left edge.
        noBtn.setBounds(window.getX()+window.getWidth()/16, window.getY()+ GdxSizeUtil.getRealHeight(15), window.getWidth()*3/8, window.getHeight()/4);
        noBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MoveToAction action = new MoveToAction();
                action.setPosition(0,GdxSizeUtil.getRealHeight(-450));
                action.setDuration(0.8f);
                dismissWithAction(action);
            }
        });

        SpriteDrawable yesBtnUp = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("dialog/yes_btn.png"))));
        SpriteDrawable yesBtnDown = new SpriteDrawable(new Sprite(new Texture(Gdx.files.internal("dialog/yes_btn_press.png"))));

        Button yesBtn = new Button(yesBtnUp,yesBtnDown);
        // The yes button is placed one eighth of the window width to the right of the no button,
        // which leaves a sixteenth on each side: 1/16 + 3/8 + 1/8 + 3/8 + 1/16 = 1.
        yesBtn.setBounds(noBtn.getX()+noBtn.getWidth()+window.getWidth()/8, noBtn.getY(), noBtn.getWidth(), noBtn.getHeight());
        yesBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                dismiss();

                screen.moveToMenu();

                if(BubbleGame2.actionResolver != null) {
                    BubbleGame2.actionResolver.showStad();
                }

            }
        });

		addWindowUI(window);
		addWindowUI(noBtn);
		addWindowUI(yesBtn);
	}

}
