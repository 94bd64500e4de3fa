/*
 * Draws one board block as a scene2d Actor at a grid cell, picking its normal and shaking textures
 * from AssetsManager2 by type 1 to 5. Cell (x, y) maps to virtual position ((x-1) * iBlockPosition
 * + Config.beginX, (y-1) * iBlockPosition + Config.beginY), which GdxSizeUtil converts to screen
 * units. setBlockFloat uses the same mapping with fractional cells during a drop. While shaking,
 * the block is drawn from the second sprite, which jumps to a random offset about every 200 ms.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BlockActor extends Actor
{


	Sprite m_sprite1;
	Sprite m_sprite2;


	private int m_type;
	private boolean m_isDisplay=true;
	private boolean m_shake=false;
	
	public int iBlockWidth=70;
	/**
	 * Static, so every constructor call overwrites it for all blocks and for
	 * tranLogicToGraphicPoint; all blocks use the spacing of the last one built.
	 */
	public static int iBlockPosition=80;
	public int iX,iY;
	/**
	 * Milliseconds since the shaking sprite last moved.
	 */
	int sTime=0;
	
	Texture m_text1,m_text2,GameContent;

	public BlockActor()
	{
		m_text1=AssetsManager2.getInstance().tAction1;
	}

	public BlockActor(String name, int x, int y, int type) 
	{
		// Model 2 gives 58-unit blocks on a 68-unit pitch, model 3 gives 50 on 60, and any other
		// gives 70 on 80; each leaves a 10-unit gap.
		if(Config.iModel==2){
			iBlockWidth=58;
			iBlockPosition=68;
		}else if(Config.iModel==3){
			iBlockWidth=50;
			iBlockPosition=60;
		}else{
			iBlockWidth=70;
			iBlockPosition=80;
		}
		Init(x,y,type);
	}

	public void RemoveSelf() {
		setShake(false);
		freeBoomSelf();		
	}
	/**
	 * Needs a parent group; also hides the block so it draws nothing if still referenced.
	 */
	public void freeBoomSelf() {		
		getParent().removeActor(this);
		Display(false);			
	}

	public void Display(boolean isDisplay) 
	{
		m_isDisplay = isDisplay;
	}

	private void Init(int x, int y, int type) 
	{
		iX = x;
		iY = y;
		m_type = type;
		
		if (type == 1) 
		{
			m_text1 = AssetsManager2.getInstance().tAction1;
			m_text2 = AssetsManager2.getInstance().tAction1_1;
		} 
		else if (type == 2) 
		{
			m_text1 = AssetsManager2.getInstance().tAction2;
			m_text2 = AssetsManager2.getInstance().tAction2_1;
		} 
		else if (type == 3) 
		{
			m_text1 = AssetsManager2.getInstance().tAction3;
			m_text2 = AssetsManager2.getInstance().tAction3_1;
		} 
		else if (type == 4) 
		{
			m_text1 = AssetsManager2.getInstance().tAction4;
			m_text2 = AssetsManager2.getInstance().tAction4_1;
		} 
		else if (type == 5) 
		{
			m_text1 = AssetsManager2.getInstance().tAction5;
			m_text2 = AssetsManager2.getInstance().tAction5_1;
		} 
		else 
		{
			Gdx.app.log("ERROR!!!!!!!", "ERROR!");
			return;
		}

		m_sprite1 	= new Sprite(m_text1);
		m_sprite2 	= new Sprite(m_text2);

		m_sprite1.setSize(GdxSizeUtil.getRealWith(iBlockWidth), GdxSizeUtil.getRealHeight(iBlockWidth));
		m_sprite2.setSize(GdxSizeUtil.getRealWith(iBlockWidth), GdxSizeUtil.getRealHeight(iBlockWidth));
		
		// Example: cell (3, 2) with pitch 80 is at virtual (160 + beginX, 80 + beginY) before
		// scaling.
		m_sprite1.setPosition(GdxSizeUtil.getRealX( (iX-1)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((iY-1)*iBlockPosition+Config.beginY));
		m_sprite2.setPosition(GdxSizeUtil.getRealX( (iX-1)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((iY-1)*iBlockPosition+Config.beginY));
		
		this.setSize(GdxSizeUtil.getRealWith(iBlockWidth), GdxSizeUtil.getRealHeight(iBlockWidth));
		this.setPosition(m_sprite1.getX(), m_sprite1.getY());
		this.setPosition(m_sprite2.getX(), m_sprite2.getY());
		
	}

	public void setBlockXY(int X, int Y) 
	{
		iX = X;
		iY = Y;
		m_sprite1.setPosition(GdxSizeUtil.getRealX((iX-1)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((iY-1)*iBlockPosition+Config.beginY));
		m_sprite2.setPosition(GdxSizeUtil.getRealX((iX-1)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((iY-1)*iBlockPosition+Config.beginY));
		// The actor follows the first sprite so its bounds match what is drawn when not shaking.
		this.setPosition(m_sprite1.getX(), m_sprite1.getY());
		
	}
	
	/**
	 * Takes fractional cells, so AnimationManager can draw blocks between rows; for example, fY
	 * 2.5 with pitch 80 gives virtual y 120 + beginY.
	 */
	public void setBlockFloat(float fX, float fY) {
		m_sprite1.setPosition(GdxSizeUtil.getRealX((fX-1.0f)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((fY-1.0f)*iBlockPosition+Config.beginY));
		m_sprite2.setPosition(GdxSizeUtil.getRealX((fX-1.0f)*iBlockPosition+Config.beginX), GdxSizeUtil.getRealY((fY-1.0f)*iBlockPosition+Config.beginY));
		this.setPosition(m_sprite1.getX(), m_sprite1.getY());
		
	}

	public static PairInt tranLogicToGraphicPoint(int x, int y) 
	{		
		return new PairInt((int)GdxSizeUtil.getRealX( (x-1)*iBlockPosition+Config.beginX),(int)GdxSizeUtil.getRealY( (y-1)*iBlockPosition+Config.beginY));
	}

	private WPoint getPosition() 
	{		
		return new WPoint(GdxSizeUtil.getRealX(m_sprite1.getX()),GdxSizeUtil.getRealY(m_sprite1.getY()));
	}
	
	public void setShake(boolean bShake) 
	{
		m_shake = bShake;
	}
	
	public boolean getShake() 
	{
		return m_shake;
	}
	
	@Override 
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
			if(m_isDisplay)
			{
				if(!m_shake)
					m_sprite1.draw(batch);
				else
				{
					// The offset is added to sprite1's position, which is already in screen units,
					// so Config.shakeRange is in screen units too.
					sTime+=(int)(Gdx.graphics.getDeltaTime()*1000);
					if(sTime>200)
					{
						sTime=0;
						m_sprite2.setPosition(m_sprite1.getX()+MathUtils.random(-Config.shakeRange,Config.shakeRange), m_sprite1.getY()+MathUtils.random(-Config.shakeRange,Config.shakeRange));
					}
					m_sprite2.draw(batch);
				}
			}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable)
	{	
 		 
		return super.hit(x, y, touchable);
	}
	

}
