// Stand-in for cocos2d for Android: an action that changes a node over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction
{
	protected CCNode m_target;
	protected final float m_duration;
	protected float m_elapsed;

	protected CCAction(float duration)
	{
		m_duration = duration;
	}

	public void start(CCNode target)
	{
		m_target = target;
		m_elapsed = 0;
	}

	// advances by dt; returns the part of dt left over once the action has finished, or -1 while it still runs
	public float step(float dt)
	{
		m_elapsed += dt;
		update(m_duration <= 0 ? 1 : Math.min(1, m_elapsed / m_duration));
		return m_elapsed >= m_duration ? m_elapsed - m_duration : -1;
	}

	// t goes from 0 to 1 over the action's duration
	protected void update(float t)
	{
	}
}
