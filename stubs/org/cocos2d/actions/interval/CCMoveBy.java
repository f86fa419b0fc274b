// Stand-in for cocos2d for Android: moves a node by a distance.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCAction
{
	private final float m_dx, m_dy;
	private CGPoint m_start;

	protected CCMoveBy(float duration, CGPoint delta)
	{
		super(duration);
		m_dx = delta.x;
		m_dy = delta.y;
	}

	public static CCMoveBy action(float duration, CGPoint delta)
	{
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_start = target.getPosition();
	}

	@Override
	protected void update(float t)
	{
		m_target.setPosition(m_start.x + m_dx * t, m_start.y + m_dy * t);
	}
}
