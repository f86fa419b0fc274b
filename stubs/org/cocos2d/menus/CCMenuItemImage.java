// Stand-in for cocos2d for Android: a menu item shown as an image; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem
{
	protected CCMenuItemImage(String normalPath, String selectedPath, Object target, String selector)
	{
		super(target, selector);
		m_contentSize = CCSprite.sprite(normalPath).getContentSize();
		CCSprite.sprite(selectedPath);
	}

	public static CCMenuItemImage item(String normalPath, String selectedPath, Object target, String selector)
	{
		return new CCMenuItemImage(normalPath, selectedPath, target, selector);
	}
}
