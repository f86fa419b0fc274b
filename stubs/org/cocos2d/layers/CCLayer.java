// Stand-in for cocos2d for Android: a full-window layer that may receive touches; draws nothing.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode
{
	private boolean m_touchEnabled;

	public CCLayer()
	{
		m_relativeAnchor = false;
		m_contentSize = CCDirector.sharedDirector().winSize();
	}

	public void setIsTouchEnabled(boolean enabled)
	{
		m_touchEnabled = enabled;
	}

	public boolean isTouchEnabled()
	{
		return m_touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event)
	{
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event)
	{
		return false;
	}
}
