// Stand-in for cocos2d for Android: runs actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCAction
{
	private final CCAction[] m_actions;
	private boolean[] m_done;

	protected CCSpawn(CCAction... actions)
	{
		super(0);
		m_actions = actions;
	}

	public static CCSpawn actions(CCAction... actions)
	{
		return new CCSpawn(actions);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_done = new boolean[m_actions.length];
		for (CCAction a : m_actions)
			a.start(target);
	}

	@Override
	public float step(float dt)
	{
		float rest = dt;
		boolean done = true;
		for (int i = 0; i < m_actions.length; i++)
		{
			if (m_done[i])
				continue;
			float r = m_actions[i].step(dt);
			m_done[i] = r >= 0;
			if (r < 0)
				done = false;
			else
				rest = Math.min(rest, r);
		}
		return done ? rest : -1;
	}
}
