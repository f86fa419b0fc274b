/*
 * Time counter for an animation: update adds seconds, then wraps at the total when repeating or
 * clamps there. Only a clamped one-shot counter reports its end.
 */
package com.solriria.engine;

public class kAni {
	boolean m_bRepeat;
	float m_totalTime;
	float m_curTime;
	
	public void initAni(boolean repeat, float totalTime)
	{
		m_bRepeat = repeat;
		m_totalTime = totalTime;
		m_curTime = 0;
	}
	
	public void update(float dt)
	{
		m_curTime += dt;
		
		if( m_curTime >= m_totalTime )
		{
			// A zero total clamps instead, which keeps % from producing NaN.
			if( m_bRepeat && m_totalTime > 0 )
				m_curTime %= m_totalTime;
			else
				m_curTime = m_totalTime;
		}
	}
	
	public void reset()
	{
		m_curTime = 0;
	}
	
	public float GetTotalTime()
	{
		return m_totalTime;
	}
	
	public float GetCurTime()
	{
		return m_curTime;
	}
	
	public boolean IsEnd()
	{
		return !m_bRepeat && m_curTime >= m_totalTime;
	}
}
