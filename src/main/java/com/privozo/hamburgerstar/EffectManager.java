/*
 * Singleton list of live particle effects. addLogicPoint turns a board cell into screen
 * coordinates and obtains a pooled effect for the block type, up to 100 at once.
 * updateEffectScheduledRender draws and advances each effect once per frame inside its own batch
 * begin and end, then drops the completed ones.
 */
package com.privozo.hamburgerstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Vector;

public class EffectManager 
{
	private static EffectManager s_EffectManager = null;
	
	Vector<ParticleEffect> vcParticles = new Vector<ParticleEffect>();
	
	public static EffectManager sharedEffectManager() 
	{
		if ( s_EffectManager == null )
			s_EffectManager = new EffectManager();
			
		return s_EffectManager;
	}
	
	private EffectManager() 
	{
		
	}
	
	public static void drainEffectManager()
	{
		if (s_EffectManager != null)
		{
			s_EffectManager.vcParticles.clear();
			s_EffectManager.vcParticles = null;
			s_EffectManager = null;
		}
	}
	
	public void clearAllScheduledEffect() 
	{
		vcParticles.clear();
	}
	
	public void addLogicPoint(final int x,  final int y,  int type)
	{
		PairInt pi= BlockActor.tranLogicToGraphicPoint(x, y);
		// The y value is flipped here and flipped again in addGraphicPoint, so the effect ends up
		// at pi.second unchanged.
		addGraphicPoint(pi.first, Gdx.graphics.getHeight() - pi.second, type);
	}
	public void addGraphicPoint(final int x,  final int y,  int type)
	{
		
		// Requests beyond 100 live effects are silently ignored.
		if ( vcParticles.size() < 100 )
		{
			// Type 1 to 5 maps to pools 0 to 4; any other value goes outside the array.
			ParticleEffect temPar = Config.particlepools[type-1].obtain();
			temPar.setPosition(x, Gdx.graphics.getHeight() - y);
			vcParticles.add(temPar);
		}
		
	}
	public void updateEffectScheduledRender(SpriteBatch batch) 
	{
		if(!vcParticles.isEmpty())
		{
			batch.begin();
			for( int i=0; i<vcParticles.size(); i++ )
			{
				if (vcParticles.get(i) == null
						|| vcParticles.get(i).isComplete())
					continue;
				vcParticles.get(i).draw(batch, Gdx.graphics.getDeltaTime());
			}
			batch.end();
			
			// Completed effects are gathered first and removed afterwards, so that no index shifts
			// while the list is being scanned.
			Vector<ParticleEffect> vcNeedRemove = new Vector<ParticleEffect>();
			for( int i=0; i<vcParticles.size(); i++ )
			{
				ParticleEffect temparticle = vcParticles.get(i);
				if ( temparticle.isComplete() )
				{
					vcNeedRemove.add(temparticle);
				}
			}
			for ( int i=0; i<vcNeedRemove.size(); i++ )
			{
				vcParticles.removeElement(vcNeedRemove.get(i));
			}
			vcNeedRemove.clear();
		}
	}
}
