/*
 * A cocos2d layer for a cup-picking mini game in which the player gets three picks from a stack of
 * 20 cups. Each pick fades the touched cup away and shows a prize image in its place, with a coin
 * value from a random roll. The cup's fade-out callback either shows the "pick" prompt again or,
 * once the picks run out, shows the result. m_state gates touches, so a pick is only accepted
 * after the prompt animation ends. The result step adds the won coins to the saved points and
 * switches to SceneGameUI.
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
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SceneMiniGame1 extends CCLayer {
	
	public static final int _DEF_CUP_SIZE_ = 20;
	/**
	 * Picked cups are set to null here so they can't be hit again, while their sprites stay on
	 * screen until the fade finishes.
	 */
	CCSprite [] m_spCup = new CCSprite[_DEF_CUP_SIZE_];
	CCMenuItem [] menuSound = new CCMenuItem[2];
	/**
	 * Picks left: 3 at start, and one is used per successful touch.
	 */
	int m_bonusCnt;
	/**
	 * 0 while a prompt or cup animation runs, 1 when a touch is accepted, 3 once the result shows,
	 * 4 when leaving.
	 */
	int m_state;
	/**
	 * Coins won over all picks of this round. With three picks the total is at most 3000.
	 */
	long m_getCoin;
	CGPoint m_startPos;
	/**
	 * Set by the latest pick and read later by EffectHandlerRemoveCup to pick the sound.
	 */
	boolean m_bFail;
	CCLabelAtlas m_labelScore;
	
	/**
	 * 생성자
	 */
	public SceneMiniGame1()
	{
		CGSize dSize = CCDirector.sharedDirector().winSize(); //기기의 디스플레이 사이즈
		CGSize wSize = UserOptions.getInstance().getWinSize(); //캔버스 사이즈
		
		float dWidth = dSize.width;
		float dHeight = dSize.height;
		float wWidth = wSize.width;
		float wHeight = wSize.height;
		
		// The layer is scaled so the design canvas fills the display. For a 1280-wide display and
		// a 640-wide canvas, scaleX is 2 and posX is 640 * (2 - 1) = 640.
		float scaleX = dWidth/wWidth;
		float scaleY = dHeight/wHeight;	
		
		float posX = ((dWidth/2))*(scaleX-1);
		float posY = ((dHeight/2))*(scaleY-1);
		
		setScaleX(scaleX);																		       																															
		setScaleY(scaleY);																			       																														
		setPosition(CGPoint.make(posX,posY));	
		
		setIsTouchEnabled(true);
		
		CGSize size = UserOptions.getInstance().getWinSize();
		
		m_bonusCnt = 3; 
		m_state = 0;
		
		//background
		CCSprite spBG = CCSprite.sprite("Img/SceneMiniGame1/mini1_bg.png");
		spBG.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(spBG, 1);
		
		//cups stacked in rows, each row one cup wider than the one above; rows from the fifth on use another sprite
		float startX = size.width/2;
		float startY = size.height -40;
		float termX = 65;
		float termY = 60;
		// The first row holds 2 cups and each row grows by one, so rows of 2, 3, 4, 5 and 6 use
		// exactly the 20 cups.
		int startWidthCnt = 2;
		int curWidthCnt = 0;
		int heightCnt = 0;
		for(int i=0; i<_DEF_CUP_SIZE_; ++i)
		{
			if(heightCnt >= 4)
				m_spCup[i] = CCSprite.sprite("Img/SceneMiniGame1/mini1_cup1.png");
			else
				m_spCup[i] = CCSprite.sprite("Img/SceneMiniGame1/mini1_cup0.png");				
			
			// Centres each row on startX. For the 2-cup row, x is startX - 32.5 and startX + 32.5,
			// spaced termX apart.
			float x = curWidthCnt*termX + startX - ((startWidthCnt-1)*termX)/2;
			float y = startY - heightCnt*termY;
			m_spCup[i].setPosition(CGPoint.make(x, y));
			this.addChild(m_spCup[i], 10);
			
			++curWidthCnt;
			if(curWidthCnt >= startWidthCnt)
			{
				curWidthCnt = 0;
				++startWidthCnt;
				++heightCnt;
			}
		}
		
		// Shows the first prompt. m_state stays 0, so touches are ignored until EffectHandlerStart
		// sets it to 1.
		setStartNewBonus();
	}
	
	/**
	 * CCScene
	 */
	public static CCScene scene()
	{
		
		CCScene scene = CCScene.node();
		SceneMiniGame1 layer = new SceneMiniGame1();
		scene.addChild(layer);		
		return scene;
	}
	
	/**
	 * touch
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if(m_bonusCnt <= 0)
			return false;
		
		if(m_state != 1)
			return false;
			
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		//터치 좌표를 캔버스 좌표로 변환
		CGSize sizeDirector = CCDirector.sharedDirector().winSize();
		CGSize sizeDesign = UserOptions.getInstance().getWinSize();
		
		// The layer is scaled by display/design, so multiplying by design/display maps the GL
		// touch back into canvas units, which is the space the cup positions use.
		float scaleX = sizeDesign.width/sizeDirector.width;
		float scaleY = sizeDesign.height/sizeDirector.height;
		
		point.x *= scaleX;
		point.y *= scaleY;
			
		m_startPos = point;

		for(int i=0; i<_DEF_CUP_SIZE_; ++i)
		{
			if(m_spCup[i] == null)
				continue;
			
			if(kUtil.getInstance().IsClickedSprite(m_spCup[i], point))
			{
				// The roll picks both the prize image mini1_<bonus>.png and the coin gain below. A
				// roll of 0 marks the pick as a fail.
				int bonus = Global.RAND_RANGE(0, 8);
				
				float animTime = 1.0f;
				if(bonus == 0) m_bFail = true;
				else m_bFail = false;
		
				CGPoint ptCup = m_spCup[i].getPosition();
			
				CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerRemoveCup", m_spCup[i]);
								
				int moveY = 20;
				CCSpawn spawn = CCSpawn.actions(CCFadeOut.action(animTime),
						CCMoveBy.action(animTime, CGPoint.make(0, moveY)));
				CCSequence seq = CCSequence.actions(spawn, 
						call);
				m_spCup[i].runAction(seq);
					
				// The running action keeps its own reference to the sprite, and the callback
				// removes it by that reference.
				m_spCup[i] = null;
				
				String strName = "Img/SceneMiniGame1/mini1_" + bonus + ".png";
				
				// The roll maps to a coin gain, for example 3 gives 25 and 8 gives 1000.
				if(bonus == 0) m_getCoin += 0;
				else if(bonus == 1) m_getCoin += 1;
				else if(bonus == 2) m_getCoin += 5;
				else if(bonus == 3) m_getCoin += 25;
				else if(bonus == 4) 
					m_getCoin += 50;
				else if(bonus == 5)
					m_getCoin += 100;
				else if(bonus == 6)
					m_getCoin += 250;
				else if(bonus == 7)
					m_getCoin += 500;
				else if(bonus == 8)
					m_getCoin += 1000;
								
				CCSprite sp = CCSprite.sprite(strName);
				sp.setPosition(ptCup);
				// The prize sits at z 2, under the cups at z 10, so it shows through as the cup
				// fades and rises 20 points.
				this.addChild(sp, 2);

				--m_bonusCnt;
				// This blocks further picks until the next prompt finishes, so only one cup
				// animates at a time.
				m_state = 0;
				
				SoundManager.getInstance().playSound(8);
				
				break;
			}
		}
		
		// A touch that misses every cup is still consumed and leaves m_state at 1.
		return true;
	}
	
	/**
	 * 컵 제거
	 * @param sender
	 * @param data
	 */
	public void EffectHandlerRemoveCup(Object sender, Object data)
	{
		CCSprite sp = (CCSprite)data;
		
		this.removeChild(sp, true);
		
		// Runs one second after the pick, once the cup has faded. It either chains the next prompt
		// or moves to the result.
		if(m_bonusCnt > 0)
			setStartNewBonus();
		else
			setStartShowResult();
		
		if(m_bFail)
			SoundManager.getInstance().playSound(9);
		else
			SoundManager.getInstance().playSound(11);
			
	}
	
	/**
	 * 미니시작
	 * @param sender
	 * @param data
	 */
	public void EffectHandlerStart(Object sender, Object data)
	{
		CCSprite sp = (CCSprite)data;
		
		this.removeChild(sp, true);
		
		// Only from this point are cup touches accepted.
		m_state = 1;
	}
	
	/**
	 * 시작
	 */
	public void setStartNewBonus()
	{
		CGSize size = UserOptions.getInstance().getWinSize();
		
		CCSprite sp = CCSprite.sprite("Img/SceneMiniGame1/mini1_meg0.png");
		sp.setPosition(CGPoint.make(size.width/2, size.height/2));
		this.addChild(sp, 11);
		sp.setOpacity(0);
		
		CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerStart", sp);
		CCDelayTime delay1 = CCDelayTime.action(0.5f);
		CCFadeIn fade = CCFadeIn.action(0.8f);
		CCDelayTime delay2 = CCDelayTime.action(1.2f);
		CCFadeOut fadeout = CCFadeOut.action(0.6f);
		// The prompt appears after 0.5 s, fades in over 0.8 s, holds for 1.2 s and fades out over
		// 0.6 s, so picks open about 3.1 s after this call.
		CCSequence seq = CCSequence.actions(delay1, fade, delay2, fadeout, call);
		sp.runAction(seq);
	}
	
	/**
	 * 최종결과
	 */
	public void setStartShowResult()
	{
		CGSize size = UserOptions.getInstance().getWinSize();
		
		m_state = 3;
		
		long coin = UserOptions.getInstance().GetPoint();
		// The round's coins are added to the saved points and exported before any result animation
		// plays.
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
		// width. A count of 4 gives width/2 - 60.
		m_labelScore.setPosition(CGPoint.make(size.width/2-(ciphers*width)/2, size.height/2-23));
		this.addChild(m_labelScore, 11);
		
		sp.setScale(0.36f);
		m_labelScore.setOpacity(0);
		
		CCCallFuncND call = CCCallFuncND.action(this, "EffectHandlerResult", sp);
		CCFadeIn fade = CCFadeIn.action(1.0f);
		CCDelayTime delay = CCDelayTime.action(1.5f);
		// The label fades in over 1 s, then waits 1.5 s before EffectHandlerResult, so the result
		// stays up about 2.5 s. The panel scales from 0.36 up to 1.05 and settles at 1.0.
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
		
		// Runs once, when the label's sequence ends.
		CCDirector.sharedDirector().replaceScene(SceneGameUI.scene());
	}
}
