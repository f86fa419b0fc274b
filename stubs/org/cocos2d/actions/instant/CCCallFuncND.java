// Stand-in for cocos2d for Android: calls target.selector(sender, data), sender being the node running it.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.utils.CCSelector;

public class CCCallFuncND extends CCAction
{
	private final Object m_callee;
	private final String m_selector;
	private final Object m_data;

	protected CCCallFuncND(Object target, String selector, Object data)
	{
		super(0);
		m_callee = target;
		m_selector = selector;
		m_data = data;
	}

	public static CCCallFuncND action(Object target, String selector, Object data)
	{
		return new CCCallFuncND(target, selector, data);
	}

	@Override
	public float step(float dt)
	{
		CCSelector.call(CCSelector.find(m_callee, m_selector, Object.class, Object.class), m_callee, m_target, m_data);
		return dt;
	}
}
