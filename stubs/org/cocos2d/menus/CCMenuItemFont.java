// Stand-in for cocos2d for Android: a menu item shown as text; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;

public class CCMenuItemFont extends CCMenuItem implements CCRGBAProtocol
{
	private int m_opacity = 255;

	protected CCMenuItemFont(String text, Object target, String selector)
	{
		super(target, selector);
		// Size is a fixed 10 per character by 20; cocos2d measures the label.
		m_contentSize = CGSize.make(text.length() * 10, 20);
	}

	public static CCMenuItemFont item(String text, Object target, String selector)
	{
		return new CCMenuItemFont(text, target, selector);
	}

	public void setOpacity(int opacity)
	{
		m_opacity = opacity;
	}

	public int getOpacity()
	{
		return m_opacity;
	}
}
