package com.privozo.hamburgerstar;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;

public class ActorManager {

	static private ActorManager s_ActorManager = null;
	private HashMap<String, Actor> mapActor;
	
	/**
	 * Created lazily on first call without synchronization, so the first call should come from a
	 * single thread.
	 */
	static public ActorManager sharedActorManager() 
	{
		if (null == s_ActorManager) 
		{
			s_ActorManager = new ActorManager();
		}

		return s_ActorManager;
	}
	
	private ActorManager() 
	{
		mapActor = new HashMap<String, Actor>();
	}

	/**
	 * 新增一个精灵
	 * 
	 * @param actor
	 *            精灵
	 * @param name
	 *            标记名称
	 */
	public void addActor(Actor actor, String name) {
		// A second actor added under an existing name replaces the first.
		mapActor.put(name, actor);
	}
	/**
	 * 更改name
	 * @param oldName
	 * @param newName
	 */
	public void changeName(String oldName, String newName)
	{
		// This compares references, so equal strings held in separate objects still go through the
		// remove and put. If oldName is absent, newName is still added, mapped to null.
		if(oldName == newName)
			return;
		
		Actor tmpActor = mapActor.get(oldName);
		mapActor.remove(oldName);
		mapActor.put(newName, tmpActor);
	}
	/**
	 * 根据tag取得响应的精灵
	 * 
	 * @param name
	 *            标记名称
	 * @return 返回对应的精灵
	 */
	public Actor getActor(String name) {
		// Returns null for a name that was never added or was removed.
		return mapActor.get(name);
	}

	/**
	 * 取得缓存中精灵的数量
	 * 
	 * @return 精灵数量
	 */
	public int getActorCount() {
		return mapActor.size();
	}

	/**
	 * 根据标记从缓存中删除精灵
	 * 
	 * @param name
	 *            标记名称
	 */
	public void removeActor(String name) {
		mapActor.remove(name);
	}
}
