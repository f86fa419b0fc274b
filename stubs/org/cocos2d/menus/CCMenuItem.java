// Stand-in for cocos2d for Android: a menu item that calls target.selector(sender) when activated.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.utils.CCSelector;

public class CCMenuItem extends CCNode
{
	private final Object m_target;
	private final String m_selector;

	protected CCMenuItem(Object target, String selector)
	{
		m_target = target;
		m_selector = selector;
	}

	public void activate()
	{
		if (m_target != null && m_selector != null)
			CCSelector.call(CCSelector.find(m_target, m_selector, Object.class), m_target, this);
	}
}
