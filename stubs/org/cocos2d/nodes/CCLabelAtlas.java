// Stand-in for cocos2d for Android: a label drawn from a character map image; draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode implements CCRGBAProtocol
{
	private String m_string;
	private final int m_cellWidth;
	private final int m_cellHeight;
	private int m_opacity = 255;

	/**
	 * startChar is ignored here; the engine uses it to pick each character's cell in the map.
	 */
	protected CCLabelAtlas(String text, String charMapPath, int cellWidth, int cellHeight, char startChar)
	{
		CCSprite.imageSize(charMapPath);
		m_cellWidth = cellWidth;
		m_cellHeight = cellHeight;
		m_anchorX = 0;
		m_anchorY = 0;
		setString(text);
	}

	public static CCLabelAtlas label(String text, String charMapPath, int cellWidth, int cellHeight, char startChar)
	{
		return new CCLabelAtlas(text, charMapPath, cellWidth, cellHeight, startChar);
	}

	public void setString(String text)
	{
		m_string = text;
		m_contentSize = CGSize.make(text.length() * m_cellWidth, m_cellHeight);
	}

	public String getString()
	{
		return m_string;
	}

	public void setOpacity(int opacity)
	{
		m_opacity = opacity;
	}

	public int getOpacity()
	{
		return m_opacity;
	}
}
