/*
 * A Group used as a dialog that starts hidden. show and dismiss keep the isShow flag and the
 * actor's visibility in step. The constructor adds an empty Image as the first child, sized to the
 * screen as Gdx.graphics reports it at construction time.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GdxDialog extends Group {

	private boolean isShow = false;

	public GdxDialog() {
		isShow = false;
		this.setVisible(isShow);
		Image img = new Image();
		img.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		addWindowUI(img);
	}

	public void show(){
		isShow = true;
		this.setVisible(isShow);
	}
	public void showWithAction(Action action){
		show();
		this.addAction(action);
	}

	public void dismiss(){
		isShow = false;
		this.setVisible(isShow);
	}
	
	public void dismissWithAction(Action action){
		// The sequence makes dismiss wait until the given action finishes, so an exit animation
		// can play before the group is hidden.
		SequenceAction seqAction = new SequenceAction();
		seqAction.addAction(action);
		EndAction endAction = new EndAction();
		endAction.setOnEndActionListener(new EndAction.OnEndActionListener() {

			@Override
			public void onEnd(Actor target) {
				dismiss();	
			}
		});
		seqAction.addAction(endAction);
		this.addAction(seqAction);
	}

	public void addWindowUI(Actor actor) {
		this.addActor(actor);
	}

	public boolean isShow() {
		return isShow;
	}
}
