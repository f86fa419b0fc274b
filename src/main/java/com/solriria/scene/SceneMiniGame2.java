/*
 * A cocos2d layer for a prize-wheel mini game. The spin button starts the wheel, and a 60 Hz
 * scheduled update speeds it up, then slows it to a stop. The angle where it stops picks a fixed
 * coin prize. The result step then adds that prize to the saved points, shows it, and returns to
 * SceneGameUI. m_state moves from 1 (waiting) to 2 (spinning) to 3 (result) to 4 (leaving), and
 * each step only acts in its own state.
 */
package com.solriria.scene;

import com.solriria.engine.SoundManager;
import com.solriria.engine.kUtil;
import com.solriria.logic.UserOptions;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SceneMiniGame2 extends CCLayer {

	/**
	 * A pointer sprite drawn over the top edge of the wheel. It never rotates.
	 */
	CCSprite m_spTurnDir;
	/**
	 * The wheel. Its rotation angle is the value checked to pick the prize.
	 */
	CCSprite m_spTurnBack;
	long m_getCoin;
	int m_state;
	CCLabelAtlas m_labelScore;
	
	/**
	 * true while accelerating. It flips to false once the speed passes the maximum and never flips
	 * back.
	 */
	boolean m_isSpeedUp;
	/**
	 * Spin speed in degrees per second. It starts at the field default of 0.
	 */
	float m_curSpeed;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		SceneMiniGame2 layer = new SceneMiniGame2();
		scene.addChild(layer);		
		return scene;
	}
	
	public SceneMiniGame2()
	{
		CGSize dSize = CCDirector.sharedDirector().winSize(); //기기의 디스플레이 사이즈
		CGSize wSize = UserOptions.getInstance().getWinSize(); //캔버스 사이즈
		
		float dWidth = dSize.width;
		float dHeight = dSize.height;
		float wWidth = wSize.width;
		float wHeight = wSize.height;
		
		// The layer is scaled so the design canvas fills the display. For a 1280-wide display and
		// a 640-wide canvas, scaleX is 2 and posX is 640.
		float scaleX = dWidth/wWidth;
		float scaleY = dHeight/wHeight;	
		
		float posX = ((dWidth/2))*(scaleX-1);
		float posY = ((dHeight/2))*(scaleY-1);
		
		setScaleX(scaleX);																		       																															
		setScaleY(scaleY);																			       																														
		setPosition(CGPoint.make(posX,posY));	
		
		setIsTouchEnabled(true);
		
		CGSize size = UserOptions.getInstance().getWinSize();
		
		//BG
		CCSprite spBG = CCSprite.sprite("Img/SceneMiniGame2/mini2_bg.png");
		spBG.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(spBG, 1);
		
		CGPoint pos = CGPoint.make(size.width/2, size.height/2-10);
		m_spTurnBack = CCSprite.sprite("Img/SceneMiniGame2/mini2_1.png");
		m_spTurnDir = CCSprite.sprite("Img/SceneMiniGame2/mini2_0.png");
		m_spTurnBack.setPosition(pos);
		m_spTurnDir.setPosition(CGPoint.make(pos.x, 
				pos.y + m_spTurnBack.getContentSize().height/2 - 14));

		
		this.addChild(m_spTurnBack, 1);
		this.addChild(m_spTurnDir, 1);

		int cnt = 1;
		
		CCMenuItem [] item = new CCMenuItem[cnt];

		item[0] = CCMenuItemImage.item("Img/SceneMiniGame2/mini2_spin0.png", 
				"Img/SceneMiniGame2/mini2_spin1.png", this, "callBackMenu1");
		
		// The menu item is placed relative to the menu, offset by half the display size from pos.
		item[0].setPosition(CGPoint.make(-dSize.width/2+pos.x, -dSize.height/2+pos.y));
		
		CCMenu menu = CCMenu.menu(item[0]);

		this.addChild(menu, 10);
		
		m_state = 1;
		
		m_isSpeedUp = true;
		
		// Runs every frame for the layer's lifetime, but only acts in state 2. It is removed in
		// EffectHandlerResult.
		this.schedule("runGame", 1.0f/60.0f);
	}
	
	public void callBackMenu1(Object sender)
	{
		SoundManager.getInstance().playSound(8);
		
		// Only the first press in state 1 starts a spin. Later presses only play the click sound.
		if(m_state == 1)
		{
			m_state = 2;
			
			SoundManager.getInstance().playSound(18);
		}
	}
	
	public void runGame(float dt)
	{
		if(m_state == 2)
		{
			float addSpd = 80;
			float subSpd = 20;
			float maxSpd = 400;
			
			// Speed rises 80 per second until it passes 400, which takes about 5 s, then falls 20
			// per second, which takes about 20 s to reach 0.
			if(m_isSpeedUp == true)
				m_curSpeed += addSpd*dt;
			else
				m_curSpeed -= subSpd*dt;
			
			if(m_curSpeed > maxSpd && m_isSpeedUp)
			{
				m_isSpeedUp = false;
			}
			
			float curDir = m_spTurnBack.getRotation();
			
			curDir += m_curSpeed*dt;
			// Keeps the angle within 0 to 360 by resetting to 0 on the frame that reaches 360.
			if(curDir >= 360.0f)
			{
				curDir = 0;
			}
			
			m_spTurnBack.setRotation(curDir);
			
			// The spin ends on the first frame with the speed at or below 0. That frame's speed
			// can be slightly negative, which nudges the angle back a little.
			if(m_isSpeedUp == false && m_curSpeed <= 0.0f)
			{
				//wheel sectors span 30 degrees each, offset by half a sector
				float sec = 30.0f;
				float half = sec/2.0f;

				// Sectors are 30° bands starting at 15°, so an angle of 200 falls in [195, 225)
				// and pays 150. Angles below 15 or from 345 up match no band and pay 0.
				if(curDir >= 10*sec+half && curDir < 11*sec+half)
					{
					m_getCoin = 800;
				}
				else if(curDir >= 9*sec+half && curDir < 10*sec+half)
					{
					m_getCoin = 75;
				}
				else if(curDir >= 8*sec+half && curDir < 9*sec+half)
					{
					m_getCoin = 30;
				}
				else if(curDir >= 7*sec+half && curDir < 8*sec+half)
					{
					m_getCoin = 2000;
				}
				else if(curDir >= 6*sec+half && curDir < 7*sec+half)
					{
					m_getCoin = 150;
				}
				else if(curDir >= 5*sec+half && curDir < 6*sec+half)
					{
					m_getCoin = 1;
				}
				else if(curDir >= 4*sec+half && curDir < 5*sec+half)
					{
					m_getCoin = 500;
				}
				else if(curDir >= 3*sec+half && curDir < 4*sec+half)
					{
					m_getCoin = 15;
				}
				else if(curDir >= 2*sec+half && curDir < 3*sec+half)
					{
					m_getCoin = 250;
				}
				else if(curDir >= 1*sec+half && curDir < 2*sec+half)
					{
					m_getCoin = 5;
				}
				else if(curDir >= 0*sec+half && curDir < 1*sec+half)
					{
					m_getCoin = 1000;
				}
				else
				{
					m_getCoin = 0;
				}
				
				// This sets m_state to 3, so later frames do nothing and the prize is awarded
				// once.
				setStartShowResult();	
			}
		}
	}
		

	public void setStartShowResult()
	{
		CGSize size = UserOptions.getInstance().getWinSize();
		
		m_state = 3;
		
		long coin = UserOptions.getInstance().GetPoint();
		// The prize is added to the saved points and exported before the result animation.
		coin += m_getCoin;
		UserOptions.getInstance().SetPoint(coin);
		UserOptions.getInstance().export();
		
		
		String str = m_getCoin + "";
		
		int ciphers = kUtil.getInstance().GetCiphers(m_getCoin);
		
		//label
		CCSprite sp = CCSprite.sprite("Img/SceneMiniGameResult/minigame_result_0.png");
		sp.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(sp, 11);
		
		int width = 30;
		int height = 47;
		m_labelScore = CCLabelAtlas.label(str, "Img/SceneMiniGameResult/minigame_result_num_6094.png", width, height, '0');
		// The label is centred by shifting it left by half of GetCiphers times the 30-point glyph
		// width. A count of 3 gives width/2 - 45.
		m_labelScore.setPosition(CGPoint.make(size.width/2-(ciphers*width)/2, size.height/2-23));
		this.addChild(m_labelScore, 11);
		
		sp.setScale(0.36f);
		m_labelScore.setOpacity(0);
		
		CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerResult", sp);
		CCFadeIn fade = CCFadeIn.action(1.0f);
		CCDelayTime delay = CCDelayTime.action(1.5f);
		// The label fades in over 1 s and holds 1.5 s before EffectHandlerResult. The panel scales
		// from 0.36 to 1.05, then to 1.0.
		CCSequence seq = CCSequence.actions(fade, delay, call);
		CCScaleTo scale0 = CCScaleTo.action(0.21f, 1.05f);
		CCScaleTo scale1 = CCScaleTo.action(1.4f, 1.0f);
		CCSequence scaleSeq = CCSequence.actions(scale0, scale1);
		sp.runAction(scaleSeq);
		m_labelScore.runAction(seq);
		
		SoundManager.getInstance().playSound(10);
	}
	
	/**
	 * 결과 나타내기
	 * @param sender
	 * @param data
	 */
	public void EffectHandlerResult(Object sender, Object data)
	{
		m_state = 4;
		
		// The update is stopped before the scene is replaced, so it no longer runs on this layer.
		this.unschedule("runGame");
		
		CCDirector.sharedDirector().replaceScene(SceneGameUI.scene());
		
	}

}
