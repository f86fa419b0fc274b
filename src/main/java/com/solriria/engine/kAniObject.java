/*
 * Plays a sprite-sheet animation on one CCSprite. initAni stores the cell size and grid, places
 * the sprite, starts the kAni timer and shows frame 0. Each update advances the timer and turns
 * the elapsed share of the total time into a frame index, and setFrame crops the texture to that
 * cell.
 */
package com.solriria.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class kAniObject extends CCSprite {
	kAni m_ani = new kAni();
	int m_frameWidth;
	int m_frameHeight;
	int m_columns;
	int m_rows;
	
	protected kAniObject(String path)
	{
		super(path);
	}
	
	public static kAniObject sprite(String path)
	{
		return new kAniObject(path);
	}
	
	public void initAni(boolean repeat, CGPoint pos, float time, int frameWidth, int frameHeight, int columns, int rows)
	{
		m_frameWidth = frameWidth;
		m_frameHeight = frameHeight;
		m_columns = columns;
		m_rows = rows;
		
		setPosition(pos);
		m_ani.initAni(repeat, time);
		
		setFrame(0);
	}
	
	public void update(float dt)
	{
		if( m_ani.IsEnd() )
			return;
		
		m_ani.update(dt);
		
		int count = m_columns * m_rows;
		int frame = count - 1;
		
		// With no positive total time the last frame stays. Example: a 2 x 2 grid over 0.3 s at
		// 0.2 s gives (int)(4 * 0.2 / 0.3) = 2.
		if( m_ani.GetTotalTime() > 0 )
			frame = (int)(count * m_ani.GetCurTime() / m_ani.GetTotalTime());
		
		// When the current time reaches the total, the formula gives count, one past the last
		// cell.
		if( frame > count - 1 )
			frame = count - 1;
		
		setFrame(frame);
	}
	
	void setFrame(int frame)
	{
		// Prevents a modulo and division by zero on a grid with no columns.
		if( m_columns <= 0 )
			return;
		
		int x = (frame % m_columns) * m_frameWidth;
		int y = (frame / m_columns) * m_frameHeight;
		
		setTextureRect(CGRect.make(x, y, m_frameWidth, m_frameHeight));
	}
	
	public boolean IsEnd()
	{
		return m_ani.IsEnd();
	}
}
