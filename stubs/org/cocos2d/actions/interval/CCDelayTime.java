// Stand-in for cocos2d for Android: waits.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCAction
{
	protected CCDelayTime(float duration)
	{
		super(duration);
	}

	public static CCDelayTime action(float duration)
	{
		return new CCDelayTime(duration);
	}
}
