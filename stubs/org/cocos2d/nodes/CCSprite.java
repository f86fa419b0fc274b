// Stand-in for cocos2d for Android: a sprite that loads only its image's size; draws nothing.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode implements CCRGBAProtocol
{
	private int m_opacity = 255;

	protected CCSprite(String path)
	{
		m_contentSize = imageSize(path);
	}

	protected CCSprite(String path, CGRect rect)
	{
		imageSize(path);
		m_contentSize = CGSize.make(rect.size.width, rect.size.height);
	}

	public static CCSprite sprite(String path)
	{
		return new CCSprite(path);
	}

	public static CCSprite sprite(String path, CGRect rect)
	{
		return new CCSprite(path, rect);
	}

	public void setTextureRect(CGRect rect)
	{
		m_contentSize = CGSize.make(rect.size.width, rect.size.height);
	}

	public void setOpacity(int opacity)
	{
		m_opacity = opacity;
	}

	public int getOpacity()
	{
		return m_opacity;
	}

	// the pixel size of the PNG at path in the app's assets, read from its IHDR chunk
	static CGSize imageSize(String path)
	{
		byte[] head = new byte[24];
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path))
		{
			new DataInputStream(in).readFully(head);
		}
		catch (IOException e)
		{
			throw new RuntimeException("cannot load image " + path, e);
		}
		if (head[1] != 'P' || head[2] != 'N' || head[3] != 'G')
			throw new RuntimeException("not a PNG image: " + path);
		ByteBuffer b = ByteBuffer.wrap(head);
		return CGSize.make(b.getInt(16), b.getInt(20));
	}
}
