// Stand-in for cocos2d for Android: a layer filled with a colour; draws nothing.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer
{
	public CCColorLayer(ccColor4B color)
	{
	}
}
