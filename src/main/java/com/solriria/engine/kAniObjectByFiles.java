package com.solriria.engine;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Flipbook that shows one of its sprites at a time, picked from m_ani's progress. initAni must run
 * before addSpriteByName, which adds each frame to m_parent.
 */
public class kAniObjectByFiles {
	protected ArrayList<CCSprite> m_aniFiles = new ArrayList<CCSprite>();
	
	CCLayer m_parent;
	int m_alpha;
	
	kAni m_ani = new kAni();
	boolean m_bInverse = false;
	boolean m_bRepeat = true;
	int m_indexInverse = 0;
	
	public void update(float delta)
	{
		if( !m_ani.IsEnd() )
		{
			m_ani.update(delta);
			
			float total = m_ani.GetTotalTime();
			float cur = m_ani.GetCurTime();
			
			float curRate = cur/total;
			
			int count = m_aniFiles.size();
			
			// Frame index comes from the elapsed fraction. For example, 4 frames at 0.6 of the
			// total time gives (int)2.4 = 2.
			int curCount = (int)(count*curRate);
			
			// On every other pass in inverse mode the index is mirrored, so 2 of 4 frames becomes
			// 1.
			if( m_bInverse && m_indexInverse == 1 )
				curCount = (count-curCount-1);
			
			// A fraction of exactly 1 gives index count, so it is clamped to the last frame.
			if( curCount > (count-1) )
				curCount = (count-1);
			else if( curCount < 0 )
				curCount = 0;
			
			for (int k=0; k<count; k++) 
			{
				CCSprite obj = m_aniFiles.get(k);
				
				if( curCount == k )
					obj.setVisible(true);
				else 
					obj.setVisible(false);
			}
		}else
		{
			if( m_bRepeat )
				m_ani.reset();
			
			// Each finished pass flips m_indexInverse, so inverse mode alternates forward and
			// backward passes.
			if( m_bInverse )
				m_indexInverse = (1 - m_indexInverse);
		}
	}
	
	public void initAni(CCLayer parent, float time)
	{
		m_parent = parent;
		m_ani.initAni(false, time);
	}
	
	public void addSpriteByName(String name, CGPoint pos, int zindex)
	{
		CCSprite sp = CCSprite.sprite(name);
		sp.setVisible(false);
		sp.setPosition(pos);

		m_parent.addChild(sp, zindex);
		m_aniFiles.add(sp);
	}
	
	public void setAlpha(int alpha)
	{
		// Only sprites already added take this opacity. Frames added later keep their own.
		m_alpha = alpha;
		
		int count = m_aniFiles.size();
		
		for (int k=0; k<count; k++) 
		{
			CCSprite obj = m_aniFiles.get(k);
			obj.setOpacity(m_alpha);
		}
	}
	
	public void setSprite(String name)
	{
		// Needs at least one frame. All frames are replaced by one sprite at the first frame's
		// position and z order.
		CCSprite obj = m_aniFiles.get(0);
		
		CGPoint pos = obj.getPosition();
		int zindex = obj.getZOrder();
		
		clearAll();
		
		addSpriteByName(name, pos, zindex);
		
		m_aniFiles.get(0).setVisible(true);
	}
	
	public void setRotation(float rot)
	{
		int count = m_aniFiles.size();
		
		for (int k=0; k<count; k++) 
		{
			CCSprite obj = m_aniFiles.get(k);
			obj.setRotation(rot);
		}
	}
	
	public void setVisible(boolean visible)
	{
		int count = m_aniFiles.size();
		
		for (int k=0; k<count; k++) 
		{
			CCSprite obj = m_aniFiles.get(k);
			// Once ended, only the last frame stays visible. While running, update(0) narrows this
			// to the current frame.
			obj.setVisible(visible && (!m_ani.IsEnd() || k == count-1));
		}
		
		if( visible )
			update(0);
	}
	
	public void setInverse(boolean bState)
	{
		m_bInverse = bState;
	}
	
	public void setPos(CGPoint pos)
	{
		int count = m_aniFiles.size();
		
		for (int k=0; k<count; k++) 
		{
			CCSprite obj = m_aniFiles.get(k);
			obj.setPosition(pos);
		}
	}
	
	public void setRepeat(boolean bState)
	{
		m_bRepeat = bState;
	}
	
	public void reset()
	{
		m_ani.reset();
	}
	
	public int getAlpha() 
	{
		return m_alpha;
	}
	
	public boolean IsEnd()
	{
		return m_ani.IsEnd();
	}
	
	public void clearAll()
	{
		int count = m_aniFiles.size();
		
		// always removes the first element until the list is empty
		for (int k=0; k<count; k++) 
		{
			CCSprite obj = m_aniFiles.get(k);
			m_aniFiles.remove(obj);
			m_parent.removeChild(obj, true);
			
			count--; k--;
		}
	}
}
