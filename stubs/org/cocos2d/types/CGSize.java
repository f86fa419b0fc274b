// Stand-in for cocos2d for Android: a 2D size.
package org.cocos2d.types;

public class CGSize
{
	public float width;
	public float height;

	private CGSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height)
	{
		return new CGSize(width, height);
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
