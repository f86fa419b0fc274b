/*
 * Hosts gameplay as a colour layer that stretches itself from the design window size held in
 * UserOptions to the real window, hands itself to a MyGameManager for setup, and then acts only as
 * a relay. A scheduled tick and every menu callback go straight to the manager, so the game state
 * and rules live there and this layer keeps none of its own.
 */
package com.solriria.scene;

import com.solriria.logic.MyGameManager;
import com.solriria.logic.UserOptions;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneGamePlay extends CCColorLayer
{
	
	MyGameManager	m_manager = new MyGameManager();

	//Constructor
	public SceneGamePlay(ccColor4B cccolor) 
	{
		super(cccolor);
		
		CGSize cur_size = CCDirector.sharedDirector().winSize();
		CGSize curWinSize = UserOptions.getInstance().getWinSize();
		// Both scales are actual size over design size; a 960x640 window with a 480x320 design
		// gives 2 and 2.
		float x_scale = cur_size.width / curWinSize.width;
		float y_scale = cur_size.height / curWinSize.height;
		
		this.setScaleX(x_scale);
		this.setScaleY(y_scale);
		// The layer scales about the window centre, so it is shifted by half the window times
		// (scale - 1); with the numbers above that is (480, 320), which moves design point (0,0)
		// back to the screen's lower-left corner.
		this.setPosition(CGPoint.make(cur_size.width / 2 * (x_scale - 1),cur_size.height / 2*(y_scale-1))); 
		
		// The manager gets this layer before the tick is scheduled, so run never reaches a manager
		// that has not been set up.
		m_manager.initGame(this);
		
		// cocos2d finds run by its name, so it must stay public and take one float; it fires about
		// every 1/60 second.
		schedule("run", 1.0f/60.0f);
		
	}

	/**
	 * Swapping the manager here skips initGame, which only the constructor calls; the scheduled
	 * run and every callback then reach the new manager.
	 */
	public void setGameManager(MyGameManager gameManager)
	{
		this.m_manager = gameManager;
	}
	public MyGameManager getGameManager()
	{
		return m_manager;
	}
	
	// *************************************************
	// Call Back Functions
	// *************************************************	
	public void callBackMenu1(Object sender)
	{
		m_manager.callBackMenu1(sender);
	}
	public void menuCallbackEnable(Object sender)
	{
		m_manager.menuCallbackEnable(sender);
	}	
	
	public void callBackMenuOneMoreLine(Object sender)
	{
		m_manager.callBackMenuOneMoreLine(sender);
	}
	
	public void callBackMenuBet(Object sender)
	{
		m_manager.callBackMenuBet(sender);
	}
	
	public void callBackMenuSpin(Object sender)
	{
		m_manager.callBackMenuSpin(sender);
	}

	public void callBackMenuItemShop(Object sender)
	{
		m_manager.callBackMenuItemShop(sender);
	}
	
	public void callBackMenuMaxLine(Object sender)
	{
		m_manager.callBackMenuMaxLine(sender);
	}
	
	public void callBackMenuMaxBet(Object sender)
	{
		m_manager.callBackMenuMaxBet(sender);
	}
	
	public void callBackMenu8(Object sender)
	{
		m_manager.callBackMenu8(sender);
	}
	
	public void callBackMenuExit(Object sender)
	{
		m_manager.callBackMenuExit(sender);
	}
	
	public void callBackMenuBuyCoin(Object sender)
	{
		m_manager.callBackMenuBuyCoin(sender);
	}
	
	public void callBackMenuBuyGoldKey(Object sender)
	{
		m_manager.callBackMenuBuyGoldKey(sender);
	}
	
	public void callBackMenuSoundOn(Object sender)
	{
		m_manager.callBackMenuSoundOn(sender);
	}
	public void callBackMenuSoundOff(Object sender)
	{
		m_manager.callBackMenuSoundOff(sender);
	}
	public void callBackPopupLeft(Object sender)
	{
		m_manager.callBackPopupLeft(sender);
	}
	public void callBackPopupRight(Object sender)
	{
		m_manager.callBackPopupRight(sender);
	}
	public void callBackPopupClose(Object sender)
	{
		m_manager.callBackPopupClose(sender);
	}
	public void callBackGalleryPre(Object sender)
	{
		m_manager.callBackGalleryPre(sender);
	}
	public void callBackGalleryPiece(Object sender)
	{
		m_manager.callBackGalleryPiece(sender);
	}
	public void callBackGalleryExit(Object sender)
	{
		m_manager.callBackGalleryExit(sender);
	}	
	public void callBackGalleryNext(Object sender)
	{
		m_manager.callBackGalleryNext(sender);
	}
	
	/**
	 * deltaTime is the elapsed seconds the scheduler passes in, near 0.0167 at the rate set in the
	 * constructor.
	 */
	public void run(float deltaTime)
	{
		m_manager.run(deltaTime);
	}
}
