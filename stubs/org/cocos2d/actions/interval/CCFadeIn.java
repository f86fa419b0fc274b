// Stand-in for cocos2d for Android: raises opacity from 0 to 255.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeIn extends CCAction
{
	protected CCFadeIn(float duration)
	{
		super(duration);
	}

	public static CCFadeIn action(float duration)
	{
		return new CCFadeIn(duration);
	}

	@Override
	protected void update(float t)
	{
		if (m_target instanceof CCRGBAProtocol)
			((CCRGBAProtocol) m_target).setOpacity((int) (255 * t));
	}
}
