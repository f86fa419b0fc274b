/*
 * Runs one sprite through a one-shot timed animation: initAni places the sprite and starts a kAni.
 * For type 3, each update fades opacity linearly from m_alphaFrom to m_alphaTo. SetSprite must be
 * called before initAni.
 */
package com.solriria.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class kSpriteObject {
	CCSprite m_sprite;
	kAni m_ani = new kAni();
	int m_type;
	int m_alphaFrom;
	int m_alphaTo;
	
	public void SetSprite(CCSprite sprite)
	{
		m_sprite = sprite;
	}
	
	public CCSprite GetSprite()
	{
		return m_sprite;
	}
	
	public void initAni(int type, CGPoint pos, float time, int alphaFrom, int alphaTo)
	{
		m_type = type;
		m_alphaFrom = alphaFrom;
		m_alphaTo = alphaTo;
		
		m_sprite.setPosition(pos);
		m_ani.initAni(false, time);
		
		if( m_type == 3 )
			m_sprite.setOpacity(m_alphaFrom);
	}
	
	public void update(float dt)
	{
		if( m_ani.IsEnd() )
			return;
		
		m_ani.update(dt);
		
		if( m_type == 3 )
		{
			float rate = 1.0f;
			
			// Time 0 gives rate 1. With time 2, fading 0 to 255, at 0.5 s the opacity is
			// (int)63.75 = 63.
			if( m_ani.GetTotalTime() > 0 )
				rate = m_ani.GetCurTime() / m_ani.GetTotalTime();
			
			m_sprite.setOpacity((int)(m_alphaFrom + (m_alphaTo - m_alphaFrom) * rate));
		}
	}
	
	public boolean IsEnd()
	{
		return m_ani.IsEnd();
	}
}
