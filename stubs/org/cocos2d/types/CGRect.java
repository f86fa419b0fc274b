// Stand-in for cocos2d for Android: a rectangle.
package org.cocos2d.types;

public class CGRect
{
	public CGPoint origin;
	public CGSize size;

	private CGRect(float x, float y, float w, float h)
	{
		origin = CGPoint.make(x, y);
		size = CGSize.make(w, h);
	}

	public static CGRect make(float x, float y, float w, float h)
	{
		return new CGRect(x, y, w, h);
	}
}
