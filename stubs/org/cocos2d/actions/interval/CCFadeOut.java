// Stand-in for cocos2d for Android: lowers opacity from 255 to 0.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeOut extends CCAction
{
	protected CCFadeOut(float duration)
	{
		super(duration);
	}

	public static CCFadeOut action(float duration)
	{
		return new CCFadeOut(duration);
	}

	@Override
	protected void update(float t)
	{
		if (m_target instanceof CCRGBAProtocol)
			((CCRGBAProtocol) m_target).setOpacity((int) (255 * (1 - t)));
	}
}
