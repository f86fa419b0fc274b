// Stand-in for cocos2d for Android: the root of a node tree the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode
{
	protected CCScene()
	{
		m_relativeAnchor = false;
		m_contentSize = CCDirector.sharedDirector().winSize();
	}

	public static CCScene node()
	{
		return new CCScene();
	}
}
