/*
 * Base game controller tied to a SceneGamePlay layer: it keeps two lists of running effects, steps
 * them every frame in run, and detaches finished ones from the layer. initGame must come first,
 * since the other methods use m_parentLayer.
 */
package com.solriria.engine;

import java.util.ArrayList;

import com.solriria.logic.UserOptions;
import com.solriria.scene.SceneGamePlay;

import org.cocos2d.nodes.CCSprite;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class gameManager {
	protected SceneGamePlay m_parentLayer;
	protected int m_gameState;
	
	/**
	 * Effects that are nodes on the layer themselves.
	 */
	protected ArrayList<kAniObject> m_frameEffects = new ArrayList<kAniObject>();
	/**
	 * Effects that wrap a sprite; only the sprite is on the layer.
	 */
	protected ArrayList<kSpriteObject> m_normalEffect = new ArrayList<kSpriteObject>();
	
	public void initGame(SceneGamePlay parentLayer)
	{
		m_parentLayer = parentLayer;
	}
	
	public void initBack(String path, boolean bFront)
	{
		if( path == null )
			return;
		
		CGSize s = UserOptions.getInstance().getWinSize();
		CCSprite sp = CCSprite.sprite(path);
		sp.setPosition(CGPoint.make(s.width / 2, s.height / 2));
		// bFront places the image at z 10, above children at lower z; otherwise it goes at z 0.
		m_parentLayer.addChild(sp, bFront ? 10 : 0);
	}
	
	public void run(float delta)
	{
		// Walking backwards lets a finished entry be removed by index without skipping the one
		// after it.
		for (int k=m_frameEffects.size()-1; k>=0; k--) 
		{
			kAniObject obj = m_frameEffects.get(k);
			obj.update(delta);
			
			if( obj.IsEnd() )
			{
				m_frameEffects.remove(k);
				m_parentLayer.removeChild(obj, true);
			}
		}
		
		for (int k=m_normalEffect.size()-1; k>=0; k--) 
		{
			kSpriteObject obj = m_normalEffect.get(k);
			obj.update(delta);
			
			if( obj.IsEnd() )
			{
				m_normalEffect.remove(k);
				m_parentLayer.removeChild(obj.GetSprite(), true);
			}
		}
	}
	
	public void clickScreen(CGPoint start, CGPoint end)
	{
	}
	
	public void clearAllEffect()
	{
		for (int k=0; k<m_frameEffects.size(); k++) 
			m_parentLayer.removeChild(m_frameEffects.get(k), true);
		
		for (int k=0; k<m_normalEffect.size(); k++) 
			m_parentLayer.removeChild(m_normalEffect.get(k).GetSprite(), true);
		
		m_frameEffects.clear();
		m_normalEffect.clear();
	}
}
