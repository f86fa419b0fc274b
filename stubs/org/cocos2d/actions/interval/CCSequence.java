// Stand-in for cocos2d for Android: runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction
{
	private final CCAction[] m_actions;
	private int m_index;

	protected CCSequence(CCAction... actions)
	{
		super(0);
		m_actions = actions;
	}

	public static CCSequence actions(CCAction... actions)
	{
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_index = 0;
		if (m_actions.length > 0)
			m_actions[0].start(target);
	}

	@Override
	public float step(float dt)
	{
		while (m_index < m_actions.length)
		{
			dt = m_actions[m_index].step(dt);
			if (dt < 0)
				return -1;
			if (++m_index < m_actions.length)
				m_actions[m_index].start(m_target);
		}
		return dt;
	}
}
