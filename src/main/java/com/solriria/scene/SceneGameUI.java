/*
 * Touch overlay placed over a SceneGamePlay; it passes each finished touch, as start and end
 * points in design units, to the play layer's game manager. The constructor scales the layer from
 * the UserOptions design size to the director's window and registers itself with the manager.
 * ccTouchesEnded reads the point stored by ccTouchesBegan and then clears it, so the two calls
 * must pair up.
 */
package com.solriria.scene;

import android.view.MotionEvent;

import com.solriria.logic.MyGameManager;
import com.solriria.logic.UserOptions;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneGameUI extends CCLayer {

	MyGameManager m_manager;
	CGPoint m_startPos;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		SceneGamePlay layerPlay = new SceneGamePlay(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layerPlay);
		SceneGameUI layer = new SceneGameUI(layerPlay.getGameManager());
		// z 1 keeps this layer in front of the play layer, which was added at z 0.
		scene.addChild(layer, 1);
		return scene;
	}
	
	public SceneGameUI(MyGameManager manager)
	{
		CGSize dSize = CCDirector.sharedDirector().winSize();
		CGSize wSize = UserOptions.getInstance().getWinSize();
		
		float scaleX = dSize.width/wSize.width;
		float scaleY = dSize.height/wSize.height;
		
		setScaleX(scaleX);
		setScaleY(scaleY);
		// For an 800-wide window over a 480 design, scaleX is about 1.67 and x is 400 * 0.67,
		// about 267.
		setPosition(CGPoint.make((dSize.width/2)*(scaleX-1), (dSize.height/2)*(scaleY-1)));
		
		setIsTouchEnabled(true);
		
		m_manager = manager;
		m_manager.setGameUI(this);
	}
	
	public CGPoint getTouchPos(MotionEvent event)
	{
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		CGSize sizeDirector = CCDirector.sharedDirector().winSize();
		CGSize sizeDesign = UserOptions.getInstance().getWinSize();
		
		// This is the inverse of the layer scaling: x 400 on an 800-wide window with a 480 design
		// becomes 240.
		point.x *= sizeDesign.width/sizeDirector.width;
		point.y *= sizeDesign.height/sizeDirector.height;
		
		return point;
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		m_startPos = getTouchPos(event);
		
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint point = getTouchPos(event);
		
		m_manager.clickScreen(m_startPos, point);
		m_startPos = null;
		
		return true;
	}
}
