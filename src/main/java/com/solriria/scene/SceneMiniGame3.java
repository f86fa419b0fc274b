/*
 * A pick-one-box bonus screen. The constructor scales the layer from the design canvas to the
 * display and lays out three closed boxes. The first tap on a box swaps in an open box and draws a
 * prize. One second later EffectHandlerOpen adds the prize to the saved points and shows the
 * result panel. After the label's fade and pause, EffectHandlerResult returns to SceneGameUI.
 * m_state gates the flow: 1 waits for a pick, 2 means a box is open, 3 means the result is showing
 * and 4 means the scene is leaving.
 */
package com.solriria.scene;

import android.view.MotionEvent;

import com.solriria.engine.Global;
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
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SceneMiniGame3 extends CCLayer {

	public static final int _DEF_BOX_SIZE_ = 3;
	/**
	 * Boxes from left to right. A picked slot is overwritten with its open-box sprite.
	 */
	CCSprite [] m_spBox = new CCSprite[_DEF_BOX_SIZE_];
	/**
	 * Prize drawn on the pick, paid out in setStartShowResult.
	 */
	long m_getCoin;
	/**
	 * Only state 1 accepts touches.
	 */
	int m_state;
	CCLabelAtlas m_labelScore;
	
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		SceneMiniGame3 layer = new SceneMiniGame3();
		scene.addChild(layer);		
		return scene;
	}
	
	public SceneMiniGame3()
	{
		CGSize dSize = CCDirector.sharedDirector().winSize(); //기기의 디스플레이 사이즈
		CGSize wSize = UserOptions.getInstance().getWinSize(); //캔버스 사이즈
		
		float dWidth = dSize.width;
		float dHeight = dSize.height;
		float wWidth = wSize.width;
		float wHeight = wSize.height;
		
		// Display size over design size, per axis. Example: a 960 x 640 display with a 480 x 320
		// canvas gives 2 on each axis.
		float scaleX = dWidth/wWidth;
		float scaleY = dHeight/wHeight;	
		
		// With the 960 x 640 example the layer is moved by 480 * (2 - 1) = 480 on x and 320 on y.
		float posX = ((dWidth/2))*(scaleX-1);
		float posY = ((dHeight/2))*(scaleY-1);
		
		setScaleX(scaleX);
		setScaleY(scaleY);
		setPosition(CGPoint.make(posX,posY));	
		
		setIsTouchEnabled(true);
		
		CGSize size = UserOptions.getInstance().getWinSize();
		
		//BG
		CCSprite spBG = CCSprite.sprite("Img/SceneMiniGame3/mini3_bg.png");
		spBG.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(spBG, 1);
		
		//boxes
		float termX = 140;
		for(int i=0; i<_DEF_BOX_SIZE_; ++i)
		{
			m_spBox[i] = CCSprite.sprite("Img/SceneMiniGame3/mini3_box0.png");
			// In design coordinates the boxes sit at the centre x minus 140, the centre x and the
			// centre x plus 140, all 10 below the centre y.
			m_spBox[i].setPosition(CGPoint.make(size.width/2 + (i-1)*termX, size.height/2-10));
			this.addChild(m_spBox[i], 10);
		}
		
		m_state = 1;
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Returning false after the pick means later touches are not claimed by this layer.
		if(m_state != 1)
			return false;
			
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		//터치 좌표를 캔버스 좌표로 변환
		CGSize sizeDirector = CCDirector.sharedDirector().winSize();
		CGSize sizeDesign = UserOptions.getInstance().getWinSize();
		
		// Inverse of the layer scale, so the touch is compared in canvas units. On a 960-wide
		// display x is halved.
		float scaleX = sizeDesign.width/sizeDirector.width;
		float scaleY = sizeDesign.height/sizeDirector.height;
		
		point.x *= scaleX;
		point.y *= scaleY;

		for(int i=0; i<_DEF_BOX_SIZE_; ++i)
		{
			if(kUtil.getInstance().IsClickedSprite(m_spBox[i], point))
			{
				// Set first, so no later touch can open a second box.
				m_state = 2;
				
				// RAND_RANGE includes both ends, as EngineTest checks, so the prize is a multiple
				// of 50 from 50 to 1000.
				m_getCoin = Global.RAND_RANGE(1, 20)*50;
				
				CCSprite sp = CCSprite.sprite("Img/SceneMiniGame3/mini3_box1.png");
				// The open box takes the closed box's place, and the slot then holds the new
				// sprite.
				sp.setPosition(m_spBox[i].getPosition());
				this.addChild(sp, 10);
				
				this.removeChild(m_spBox[i], true);
				m_spBox[i] = sp;
				
				// After a 1 s pause EffectHandlerOpen runs. The sprite is passed as data but the
				// handler does not read it.
				CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerOpen", sp);
				CCDelayTime delay = CCDelayTime.action(1.0f);
				CCSequence seq = CCSequence.actions(delay, call);
				sp.runAction(seq);
				
				SoundManager.getInstance().playSound(8);
				
				// Only one box is opened per touch.
				break;
			}
		}
		
		// A touch that misses every box still returns true and leaves the state at 1.
		return true;
	}
	
	public void EffectHandlerOpen(Object sender, Object data)
	{
		SoundManager.getInstance().playSound(11);
		
		setStartShowResult();
	}

	public void setStartShowResult()
	{
		CGSize size = UserOptions.getInstance().getWinSize();
		
		// State 3 keeps touches ignored while the result is shown.
		m_state = 3;
		
		long coin = UserOptions.getInstance().GetPoint();
		coin += m_getCoin;
		UserOptions.getInstance().SetPoint(coin);
		// The prize is written to storage at once, before the screen closes.
		UserOptions.getInstance().export();
		
		
		String str = m_getCoin + "";
		
		// The digit count centres the label. Example: a prize of 750 has 3 digits, so the label
		// starts 3 * 30 / 2 = 45 left of centre.
		int ciphers = kUtil.getInstance().GetCiphers(m_getCoin);
		
		//label
		CCSprite sp = CCSprite.sprite("Img/SceneMiniGameResult/minigame_result_0.png");
		sp.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(sp, 11);
		
		int width = 30;
		int height = 47;
		// Digit glyphs are 30 x 47 cells whose first cell maps to the character '0'.
		m_labelScore = CCLabelAtlas.label(str, "Img/SceneMiniGameResult/minigame_result_num_6094.png", width, height, '0');
		m_labelScore.setPosition(CGPoint.make(size.width/2-(ciphers*width)/2, size.height/2-23));
		this.addChild(m_labelScore, 11);
		
		// The panel starts at 0.36 scale and the label starts invisible. The actions below bring
		// both in.
		sp.setScale(0.36f);
		m_labelScore.setOpacity(0);
		
		CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerResult", sp);
		CCFadeIn fade = CCFadeIn.action(1.0f);
		CCDelayTime delay = CCDelayTime.action(1.5f);
		// The label fades in for 1 s and waits 1.5 s, so the scene is left about 2.5 s after the
		// box opens.
		CCSequence seq = CCSequence.actions(fade, delay, call);
		// The panel overshoots to 1.05 in 0.21 s, then settles to 1.0 over 1.4 s.
		CCScaleTo scale0 = CCScaleTo.action(0.21f, 1.05f);
		CCScaleTo scale1 = CCScaleTo.action(1.4f, 1.0f);
		CCSequence scaleSeq = CCSequence.actions(scale0, scale1);
		sp.runAction(scaleSeq);
		m_labelScore.runAction(seq);
		
		SoundManager.getInstance().playSound(10);
	}
	
	public void EffectHandlerResult(Object sender, Object data)
	{
		// State 4 marks the leave before the scene is replaced.
		m_state = 4;
		
		CCDirector.sharedDirector().replaceScene(SceneGameUI.scene());
	}
}
