// Stand-in for cocos2d for Android: a layer holding menu items, placed at the window's centre.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer
{
	protected CCMenu(CCMenuItem... items)
	{
		CGSize s = getContentSize();
		setPosition(s.width / 2, s.height / 2);
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items)
	{
		return new CCMenu(items);
	}
}
