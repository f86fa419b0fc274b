/*
 * Lazily created singleton of helpers: a hit test on a sprite's scaled box, a decimal digit count,
 * and the distance between two points.
 */
package com.solriria.engine;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class kUtil {
	public static kUtil INSTANCE = null;
	
	public static kUtil getInstance()
	{
		if( INSTANCE == null )
			INSTANCE = new kUtil();
		
		return INSTANCE;
	}
	
	public boolean IsClickedSprite(CCSprite sprite, CGPoint point)
	{
		CGPoint pos = sprite.getPosition();
		CGSize size = sprite.getContentSize();
		
		// abs keeps the box valid for flipped, negative scales; the position is taken as the box
		// centre.
		float halfWidth = Math.abs(size.width * sprite.getScaleX()) / 2.0f;
		float halfHeight = Math.abs(size.height * sprite.getScaleY()) / 2.0f;
		
		return point.x >= pos.x - halfWidth && point.x <= pos.x + halfWidth
			&& point.y >= pos.y - halfHeight && point.y <= pos.y + halfHeight;
	}
	
	public int GetCiphers(long value)
	{
		int count = 1;
		
		// Ignores the sign: 0 gives 1, -1234 gives 4.
		while( value >= 10 || value <= -10 )
		{
			value /= 10;
			count++;
		}
		
		return count;
	}
	
	public float GetLength(CGPoint a, CGPoint b)
	{
		float dx = b.x - a.x;
		float dy = b.y - a.y;
		
		return (float)Math.sqrt(dx*dx + dy*dy);
	}
}
