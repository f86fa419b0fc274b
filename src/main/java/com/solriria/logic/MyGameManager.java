/*
 * Runs the main slot machine screen: a grid of five columns by four rows of symbol sprites that
 * scroll down during a spin, slow column by column from the left, and are then scored against the
 * selected paylines. initGame restores balances, open and selected lines and the last grid from
 * UserOptions, then builds the sprites and menus. Each frame, run drives reel motion, automatic
 * free spins and random symbol cycling. When the reels stop, setCheckResult runs the special
 * symbol scans and the per-line wins, saves coins, jackpot and free spins through UserOptions, and
 * starts effects or a mini game. The flags m_bSpining, m_bShowResult and m_galleryShow, together
 * with m_gameState, gate taps and menu callbacks.
 */
package com.solriria.logic;

import com.solriria.engine.Global;
import com.solriria.engine.LevelManager;
import com.solriria.engine.SoundManager;
import com.solriria.engine.gameManager;
import com.solriria.engine.kAni;
import com.solriria.engine.kAniObject;
import com.solriria.engine.kSpriteObject;
import com.solriria.engine.kUtil;
import com.solriria.scene.SceneGamePlay;
import com.solriria.scene.SceneGameUI;
import com.solriria.scene.SceneMenu;
import com.solriria.scene.SceneMiniGame1;
import com.solriria.scene.SceneMiniGame2;
import com.solriria.scene.SceneMiniGame3;
import com.solriria.scene.SceneShop;

import java.util.Calendar;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MyGameManager extends gameManager
{
	//---------- variables
	SceneGameUI m_pGameUI;
	
	/**
	 * Player coin balance. Changes are followed by refrehshCoin for the label, and at spin and
	 * result time by UserOptions.SetPoint so the value carries across scene changes.
	 */
	long m_gameMoney;
	long m_jackpotMoney;
	/**
	 * Fractional part of jackpot growth. setSpin adds 1% of the per-line bet for each charged
	 * line; once the sum reaches 1 it is added to m_jackpotMoney truncated to a whole number, and
	 * the accumulator restarts at 0. With a bet of 1.0 that takes 100 charged lines per jackpot
	 * point.
	 */
	double m_jackpotMoneyAdd;
	/**
	 * Gold keys. Each one unlocks a single gallery piece, and keys are gained from gold key and
	 * gift symbols.
	 */
	int m_goldKey;
	/**
	 * Remaining free spins, loaded from UserOptions and raised by free spin symbols. While this is
	 * above zero, run starts the next spin without a tap, and setSpin charges no bet and
	 * decrements this count instead.
	 */
	int m_freeSpinCnt;
	
	/**
	 * True from setSpin until the reels stop. Together with m_bShowResult it blocks menu actions
	 * and line taps that would change lines or bets mid-spin.
	 */
	boolean m_bSpining;
	/**
	 * True while a type 27 cell is cycling. run then skips reel movement, and the next tap in
	 * clickScreen settles the symbols.
	 */
	boolean m_bRandomSymbol;
	/**
	 * Set while a random symbol reveal or a mini game banner is pending, which holds off the
	 * automatic free spin in run until clickScreen clears it or the scene changes.
	 */
	boolean m_bShowResult;
	
	boolean m_bOpenLine[] = new boolean[60];
	/**
	 * Number of filled entries in m_typeCanSelectSymbol, the symbol pool that getNewSymbolType
	 * draws from.
	 */
	int m_cntCanSelectSymbol;
	int m_cntJackpot;
	
	/**
	 * Deceleration stage 0 to 5 of the current spin. At stage n, columns 0 to n-1 slow down, so
	 * the reels come to rest from left to right.
	 */
	int m_spinStep;
	/**
	 * Seconds since m_spinStep last advanced.
	 */
	float m_spinStopTerm;
	
	/**
	 * Current bet index into getBetMoneyByType. It also names the coin image coin<index>.png and
	 * is saved by refrehshBet.
	 */
	int m_typeCanSelectBetMoney;
	/**
	 * Highest bet index allowed, read from UserOptions. callBackMenuBet wraps once it passes this
	 * value, and callBackMenuMaxBet jumps straight to it.
	 */
	int m_cntCanSelectBetMoney;
	
	/**
	 * Losses in a row. setCheckResult raises it first and every winning check sets it back to 0,
	 * so a value above 0 after evaluation means the spin lost. m_successCount counts wins in a row
	 * and restarts on a loss.
	 */
	int m_failCount;
	int m_successCount;
	
	/**
	 * Number of filled entries in m_typeGetNormalSymbol and m_typeGetBonusSymbol for the current
	 * result.
	 */
	int m_typeGetNormalSymbolCnt;
	int m_typeGetBonusSymbolCnt;
	
	/**
	 * Page shown in the play table popup (0-based) and the page count, which initUIPopup sets to
	 * 6.
	 */
	int m_playTableIndex;
	int m_playTableMax;
	
	int m_yyyy,m_MM,m_dd;
	int m_HH,m_mm,m_ss;
	/**
	 * Seconds left before the special coin bonus can be collected. At 0 or below, the collect
	 * button replaces the countdown labels.
	 */
	float m_remainTime;
	
	//---------- ui
	CCMenuItem[] menuSound = new CCMenuItem[2];
	
	CCSprite[] m_spLineNum = new CCSprite[60];
	/**
	 * Selected paylines, restored from and saved to UserOptions. setSelectLineNum toggles single
	 * entries.
	 */
	boolean[] m_boolLineNum = new boolean[60];
	/**
	 * Lines that paid in the last result. refrehshLineBtn draws them from the num3 sheet, and
	 * setSpin clears them.
	 */
	boolean[] m_bGetCoinedLineNum = new boolean[60];
	
	/**
	 * Payline overlay pictures centred on the screen. An entry exists only while its line is shown
	 * and is null while hidden.
	 */
	CCSprite[] m_spLineBet = new CCSprite[60];
	
	/**
	 * Reel grid stored by index = row*5 + column. Row 0 is at the bottom (y 80) and row 3 at the
	 * top; only rows 0 to 2 appear in paylines. m_typeSymbol holds the symbol type of each cell.
	 */
	CCSprite[] m_spSymbol = new CCSprite[20];
	int[] m_typeSymbol = new int[20];
	
	/**
	 * Marker sprites drawn over type 27 cells while they cycle; removeAllStopMark removes them.
	 */
	CCSprite[] m_spSymbolRandomStop = new CCSprite[20];
	
	/**
	 * Downward speed of each cell in pixels per second, where 0 marks a stopped cell.
	 * setResetSymbolSpeed starts every cell at 755.
	 */
	float[] m_speedSymbol = new float[20];
	
	/**
	 * Cell mask for evaluation. setBInBlockByType marks the five cells of a payline, and the
	 * setCheckResult scans count only marked cells.
	 */
	boolean[] m_bLineBlockSymbol = new boolean[20];
	/**
	 * Cells holding type 27 that runCheckRandomSymbol keeps re-rolling.
	 */
	boolean[] m_bRandomSymbolType = new boolean[20];
	
	/**
	 * Cell indices to highlight after a result: special symbol cells go here, line win cells go in
	 * m_typeGetNormalSymbol. A cell can be listed more than once when several lines pay through
	 * it.
	 */
	int[] m_typeGetBonusSymbol = new int[20];
	/**
	 * Sized 60*5, room for five cells on each of 60 paying lines.
	 */
	int[] m_typeGetNormalSymbol = new int[60*5];
	/**
	 * Symbol pool filled by setAddCanSelectSymbol: the equipped theme's types plus the wild.
	 */
	int[] m_typeCanSelectSymbol = new int[200];
	
	CCLabelAtlas m_labelCoinMain;
	CCLabelAtlas m_labelCoinSub;
	CCLabelAtlas m_labelLineNum;
	CCLabelAtlas m_labelJackPot;
	CCLabelAtlas m_labelGoldKey;
	
	CCSprite m_spNoCoinGirlBack;
	CCMenuItem menuNoCoinGirlBuy;
	
	CCSprite m_spSpot;
	
	CCMenuItem m_btnCollectSpecialCoin;
	CCLabelAtlas m_labelSpecialCoinHour;
	CCLabelAtlas m_labelSpecialCoinMin;
	CCLabelAtlas m_labelSpecialCoinSec;
	CCSprite m_spSpecialCoinTimeDev;
	CCSprite m_spSpecialCoinTimeDev2;
	CCSprite m_spMsgGoldKey;
	
	CCSprite m_spBatCoin;
	
	CCSprite [] m_spPlayTablePageNum = new CCSprite[20];
	
	CCSprite m_spPopupBack;
	CCSprite m_spPopupContent;
	
	CCMenuItem m_btnLeft;
	CCMenuItem m_btnRight;
	CCMenuItem m_btnClose;
	
	CCSprite m_spHelpGirl;
	CCSprite m_spDoodleCurLine;
	
	CCMenuItem menuHelpGirlClose;
	CCMenuItem menuHelpGirlBuy;
	
	//---------- etc
	CCLabelAtlas m_labelScoreFreeSpin;
	CCLabelAtlas m_labelScoreEvent;
	
	//---------- anim
	kAni m_aniChangeRand;
	
	/**
	 * Position of the last type 27 cell found by setCheckResultRandom. runCheckRandomSymbol uses
	 * it when a cell has no sprite.
	 */
	CGPoint m_posRandom;
	
	//---------- Gallery
	CCSprite m_galleryBack 	= null;
	CCSprite m_galleryPic 	= null;
	/**
	 * Lock sprites over the gallery picture, one per unopened piece, laid out 20 wide and 11 high.
	 * An entry is null where the piece is open or while the gallery is closed.
	 */
	CCSprite[] m_galleryIcon 	= new CCSprite[220];
	CCMenuItem[] m_menuGallery = new CCMenuItem[4];
	/**
	 * Gallery page from 0 to 2; only pages 0 and 1 draw a picture.
	 */
	int m_galleyPageCur = 0;
	boolean m_galleryShow 		= false;
	
	/**
	 * Symbol type (9, 20 or 21) that triggered the pending mini game. EffectHandlerStart picks the
	 * scene from it.
	 */
	int m_lastGetBonusGame;
	
	/**
	 * Builds the play screen in a fixed order: balances and the symbol pool first, then open
	 * lines, sprites, labels, animation, paylines and popups, and finally the restored line
	 * selection and label refresh. m_gameState stays 6 during setup so that run and clickScreen
	 * ignore frames and taps; it becomes 0 once the game is ready.
	 */
	@Override
	public void initGame(SceneGamePlay parentlayer)
	{
		m_parentLayer=parentlayer;
		
		m_gameState = 6;
		
		m_cntCanSelectSymbol = 0;
		m_cntJackpot = 0;
		
		m_bSpining = false;
		m_bShowResult = false;
		
		// fail count : 스핀해서 잭팟, 프리 스핀 등을 먹으면 카운트 초기화
		m_failCount = 0;
		m_successCount = 0;
		
		m_spinStep = 0;
		
		// loadGame must come first because the refresh calls at the end read these fields.
		loadGame();
		
		initGameSymbol();
		// Type 11 is the wild, which getNewSymbolType admits only on some draws. Adding it after
		// the theme types keeps it in the pool for any theme.
		setAddCanSelectSymbol(11);
		
		//기본 6줄 오픈
		for(int i=0;i<6;i++)
		{
			m_bOpenLine[i] = true;
		}
		
		//상점에서 구매한 페이라인 6줄씩 오픈
		for(int i=0;i<9;i++)
		{
			if(UserOptions.getInstance().GetOpenShopPaylineOpen(i)>0)
			{
				for(int j=0;j<6;j++)
					m_bOpenLine[i*6+6+j] = true;
			}
		}
		
		initBack(null,false);
		
		// initStopedImg creates m_spSpot and m_spBatCoin, which refrehshCoin and refrehshBet later
		// move or replace.
		initStopedImg();
		initCropedImg();
		initAtlasLabel();
		
		initAni();
		
		// initLine chooses the locked or open sheet from m_bOpenLine, so the open lines must
		// already be set above.
		initLine();
		
		initUIPopup();
		
		initGallery();
		
		// setSelectLineNum toggles, so replaying the saved selection works only because
		// m_boolLineNum is all false at this point.
		for(int i=0;i<60;i++)
		{
			if(UserOptions.getInstance().GetSelectedLine(i)==true)
			{
				setSelectLineNum(i);
			}
		}
		
		refrehshCoin();
		refrehshLineNum();
		refrehshBet();
		refrehshJackpot();
		refrehshGoldkey();
		
		m_gameState = 0;
	}
	
	/**
	 * Per-frame driver of the play logic. It acts only in state 0, after the base class run.
	 */
	@Override
	public void run(float delta)
	{
		// A frame gap over one second, such as after the app resumes, is replaced with 0.001 s so
		// that reels and step timers do not jump.
		if(delta>1)
			delta = 0.001f;
		
		super.run(delta);
		
		if(m_gameState == 0)
		{
			// Reels move only outside a random symbol reveal; during the reveal the grid stays
			// still while its cells change.
			if(m_bRandomSymbol==false)//돌아가는 로직 처리
			{
				runCheckSymbolTurn(delta);
			}
			
			// Free spins chain on their own: once a spin and its result display have ended and
			// free spins remain, the next spin starts without a tap and without a bet.
			if(m_freeSpinCnt>0&&m_bSpining==false&&m_bShowResult==false)
			{
				setSpin();
			}
			
			//random symbol 처리
			if(m_bRandomSymbol==true)
			{
				runCheckRandomSymbol(delta);
			}
		}
	}
	
	/**
	 * Uses m_aniChangeRand as a repeating timer. Each time it ends, every flagged cell gets a
	 * fresh type from getNewSymbolType and a new sprite at the old cell's position, and the timer
	 * restarts. The cells keep changing until clickScreen settles them.
	 */
	public void runCheckRandomSymbol(float delta)
	{
		m_aniChangeRand.update(delta);
		if(m_aniChangeRand.IsEnd())
		{
			for(int i=0;i<20;i++)
			{
				if(m_bRandomSymbolType[i]==true)
				{
					//1. 랜덤값 구하기
					m_typeSymbol[i] = getNewSymbolType(i);
					
					//2. 새로운 이미지 생성
					
					CGPoint pos=m_posRandom;
					if(m_spSymbol[i]!=null)
					{
						pos=m_spSymbol[i].getPosition();
						m_parentLayer.removeChild(m_spSymbol[i], true);
						m_spSymbol[i] = null;
					}
					
					m_spSymbol[i] = getSymbolSprite(m_typeSymbol[i]);
					m_spSymbol[i].setPosition(pos);
					
				}
			}
			
			m_aniChangeRand.reset();
		}
	}
	
	/**
	 * Handles a tap by priority. An open gallery takes the tap and nothing else runs. In state 0
	 * the tap toggles line buttons or overlays and settles a random symbol; in state 12 it closes
	 * the no-coin popup.
	 */
	@Override
	public void clickScreen(CGPoint start, CGPoint end) {
		CGSize s = UserOptions.getInstance().getWinSize();
		
		super.clickScreen(start, end);
		
		// A tap without a start point uses its end point.
		if(start==null)	start = end;
		
		// Each locked piece under the tap costs one gold key: the new key count is saved, the
		// piece is recorded as opened, and its lock is removed. With no keys, the no-key popup
		// appears, and it leads to the shop.
		if(m_galleryShow==true)
		{
			for(int i=0; i<220; i++)
			{
				if(m_galleryIcon[i]!=null)
				{
					if(UserOptions.getInstance().GetGalleyOpenState(m_galleyPageCur, i)!=1)
					{
						if(kUtil.getInstance().IsClickedSprite(m_galleryIcon[i], end))
						{
							if(UserOptions.getInstance().GetGoldKey()>0)
							{
								int goldKey=UserOptions.getInstance().GetGoldKey();
								UserOptions.getInstance().SetGoldKey(goldKey-1);
								m_goldKey = goldKey-1;
								refrehshGoldkey();
								UserOptions.getInstance().export();
								
								UserOptions.getInstance().SetGalleyOpenState(m_galleyPageCur, i);
								m_parentLayer.removeChild(m_galleryIcon[i], true);
								m_galleryIcon[i]=null;
							}
							else
							{
								showImgNeedGoldKey();
							}
						}
					}
				}
			}
			
			return;
		}
		
		if(m_gameState == 0)
		{
			if(m_bSpining==false&&m_bShowResult==false && start!=null)
			{
				//화면 좌우 끝의 라인 번호를 누른 경우
				if(start.x<s.width*90/960.0f||start.x>s.width-s.width*90/960.0f)
				{
					// The edge strips are each 90/960 of the screen width, 90 px on a 960 px
					// screen. A tap there toggles the open line button nearest the touch by
					// straight-line distance.
					float shortestLen = 999999.0f;
					int shortestIndex = -1;
					
					for(int i=0;i<60;i++)
					{
						if(m_bOpenLine[i]==false)
						{
							continue;
						}
						float len = kUtil.getInstance().GetLength(start, m_spLineNum[i].getPosition());
						if(len<shortestLen)
						{
							shortestLen = len;
							shortestIndex = i;
						}
					}
					
					if(shortestIndex>=0)
					{
						setSelectLineNum(shortestIndex);
					}
					
					refrehshLineNum();
					
					// The whole selection is written back after each toggle so that it survives a
					// restart.
					for(int i=0;i<60;i++)
					{
						UserOptions.getInstance().SetSelectedLine(m_boolLineNum[i], i);
					}
					UserOptions.getInstance().export();
				}
				//라인 배팅 그림 보여주는걸 누른 경우
				else
				{
					// A tap anywhere else shows or hides the payline overlays.
					setToggleBettingLine();
				}
			}
			
			//랜덤 심볼 표시 처리
			if(m_bRandomSymbol==true)
			{
				// A tap settles the random symbols: their markers are removed, the flags clear,
				// and the result is evaluated again with whatever types the cells hold now. If
				// those still include type 27 on a selected line, setCheckResultRandom starts
				// another reveal.
				removeAllStopMark();
				m_bRandomSymbol = false;
				m_bShowResult = false;
				
				//random symbol 체크처리 진행
				setCheckResult();
			}
		}
		else if(m_gameState == 12)
		{
			// In state 12, any tap closes the no-coin popup and returns to state 0.
			showNoCoinGirlUI(false);
		}
	}
	
	/**
	 * Adds the background at z 1, the UI frame at z 10, the menus, the header icons and the symbol
	 * grid. Each cell's type is restored from UserOptions, so the grid saved before a mini game
	 * reappears. Symbol sprites sit at z 2, between the two backgrounds.
	 */
	public void initStopedImg() {

		CGSize s = UserOptions.getInstance().getWinSize();
		
		CCSprite spBack = CCSprite.sprite("Img/SceneGamePlay/bg0.png");
		CCSprite spUI = CCSprite.sprite("Img/SceneGamePlay/bg1.png");
		
		spBack.setPosition(CGPoint.make(s.width / 2.0f, s.height / 2.0f));
		spUI.setPosition(CGPoint.make(s.width / 2.0f, s.height / 2.0f));
		
		m_parentLayer.addChild(spBack,1);
		m_parentLayer.addChild(spUI,10);
		
		initUI();
		
		initSoundUI();
		
		//money, spot, jackpot, goldkey
		
		CCSprite sp1 = CCSprite.sprite("Img/SceneGamePlay/msg/msg_coin.png");
		m_spMsgGoldKey = CCSprite.sprite("Img/SceneGamePlay/msg/msg_goldkey.png");
		CCSprite sp3 = CCSprite.sprite("Img/SceneGamePlay/msg/msg_jeckpot.png");
		m_spBatCoin = CCSprite.sprite("Img/SceneGamePlay/coin/coin0.png");

		m_spSpot = CCSprite.sprite("Img/SceneGamePlay/label/coinSpot.png");
		
		sp1.setPosition(CGPoint.make(58, s.height-30));
		m_spMsgGoldKey.setPosition(CGPoint.make(273, s.height-30));
		sp3.setPosition(CGPoint.make(77, s.height-8));
		m_spBatCoin.setPosition(CGPoint.make(185, 26));

		m_parentLayer.addChild(sp1,10);
		m_parentLayer.addChild(m_spMsgGoldKey,10);
		m_parentLayer.addChild(sp3,10);
		m_parentLayer.addChild(m_spBatCoin,10);
		m_parentLayer.addChild(m_spSpot,10);
		
		//symbol 이미지 생성
		float startSymbolX = 81.0f;
		float startSymbolY = 80.0f;
		float startSymbolWidth = 79.0f;
		float startSymbolHeight = 79.0f;
		for(int i=0;i<20;i++)
		{
			m_typeSymbol[i] = UserOptions.getInstance().GetSymbolType(i);
			m_spSymbol[i] = getSymbolSprite(m_typeSymbol[i]);
			
			// Cell i goes to column i%5 and row i/5 at a 79 px pitch from (81, 80), so cell 7
			// lands at (239, 159).
			m_spSymbol[i].setPosition(CGPoint.make(i%5*startSymbolWidth + startSymbolX, i/5*startSymbolHeight + startSymbolY));	
		}
	}
	
	public void initCropedImg() {
	}
	
	/**
	 * Creates the labels for coins, jackpot, gold keys and the selected line count. Each
	 * CCLabelAtlas cuts glyphs of the given width and height from its image, mapping characters
	 * from '0' onward.
	 */
	public void initAtlasLabel() {

		CGSize s = UserOptions.getInstance().getWinSize();
		
		m_labelCoinMain = CCLabelAtlas.label("12", "Img/SceneGamePlay/label/coin_num.png",9,12,'0');
		m_labelCoinSub = CCLabelAtlas.label("12", "Img/SceneGamePlay/label/coin_num.png",9,12,'0');
		m_labelJackPot = CCLabelAtlas.label("0", "Img/SceneGamePlay/label/jeckpot_num.png",13,16,'0');
		m_labelGoldKey = CCLabelAtlas.label("0", "Img/SceneGamePlay/label/goldkey_num.png",9,12,'0');
		m_labelLineNum = CCLabelAtlas.label("0", "Img/SceneGamePlay/label/line_num.png",10,16,'0');

		m_labelCoinMain.setPosition(CGPoint.make(75, s.height-30-6));
		m_labelCoinSub.setPosition(CGPoint.make(85, s.height-30-6));
		m_labelJackPot.setPosition(CGPoint.make(111, s.height-8-8));
		m_labelGoldKey.setPosition(CGPoint.make(303, s.height-30-6));
		m_labelLineNum.setPosition(CGPoint.make(110, 17));
		
		m_parentLayer.addChild(m_labelCoinMain,10);
		m_parentLayer.addChild(m_labelCoinSub,10);
		m_parentLayer.addChild(m_labelJackPot,10);
		m_parentLayer.addChild(m_labelGoldKey,10);
		m_parentLayer.addChild(m_labelLineNum,10);
	}

	/**
	 * Grants 150 coins only when the countdown has run out. It then restarts the countdown at
	 * three hours (10800 s) and swaps the collect button for the countdown labels. saveCurTime
	 * stores the clock so that initCurTime can subtract the time spent away.
	 */
	public void callBackMenuCollectCoin(Object sender)
	{
		SoundManager.getInstance().playSound(3);
		
		if(m_remainTime<=0)
		{
			m_remainTime = 60*60*3;
			m_gameMoney = m_gameMoney + 150;
			
			UserOptions.getInstance().SetPoint(m_gameMoney);
			UserOptions.getInstance().export();
			
			refrehshCoin();
			
			m_btnCollectSpecialCoin.setVisible(false);
			m_labelSpecialCoinHour.setVisible(true);
			m_labelSpecialCoinMin.setVisible(true);
			m_labelSpecialCoinSec.setVisible(true);
			m_spSpecialCoinTimeDev.setVisible(true);
			m_spSpecialCoinTimeDev2.setVisible(true);
			m_spMsgGoldKey.setVisible(true);
			
			saveCurTime();
		}
	}
	
	/**
	 * Stores the wall-clock time together with the countdown. Calendar.MONTH is 0-based, hence the
	 * +1.
	 */
	public void saveCurTime()
	{
		Calendar c = Calendar.getInstance();
		
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int seconds = c.get(Calendar.SECOND);
		
		UserOptions.getInstance().Setyyyy(year);
		UserOptions.getInstance().SetMM(month);
		UserOptions.getInstance().Setdd(day);
		
		UserOptions.getInstance().SetHH(hour);
		UserOptions.getInstance().Setmm(minute);
		UserOptions.getInstance().Setss(seconds);
		
		UserOptions.getInstance().SetRemainTime(m_remainTime);
		
		UserOptions.getInstance().export();
	}
	
	/**
	 * Restores the countdown after a restart. Elapsed time is subtracted only when no date field
	 * is later than the saved one and the hour field has advanced by less than three; otherwise
	 * the bonus is ready at once. For example, saved 10:15:00 with 10800 s left and now 11:45:30
	 * on the same day gives dis = 3600 + 1800 + 30 = 5430, leaving 5370 s.
	 */
	public void initCurTime()
	{
		Calendar c = Calendar.getInstance();
		
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int seconds = c.get(Calendar.SECOND);
		
		//이전과 날짜, 시간이 같으면
		//지난 시간을 구해서 차감
		//아니면
		//복구 시간 0
		
		if(year<=UserOptions.getInstance().Getyyyy() &&
				month<=UserOptions.getInstance().GetMM() &&
				day<=UserOptions.getInstance().Getdd() &&
				hour-UserOptions.getInstance().GetHH()<3
				)
		{
			int oldHour = UserOptions.getInstance().GetHH();
			int oldMin = UserOptions.getInstance().Getmm();
			int oldSec = UserOptions.getInstance().Getss();
			
			int minusHour = hour-oldHour;
			int minusMin = minute-oldMin;
			int minusSec = seconds-oldSec;
			
			int dis = 3*60*60;
			
			dis = minusHour*60*60;
			dis += minusMin*60;
			dis += minusSec;
			
			m_remainTime = UserOptions.getInstance().GetRemainTime()-dis;
		}
		else
		{
			m_remainTime = 0;
		}
		
		// Button or countdown visibility follows the restored value.
		if(m_remainTime>0)
		{
			m_btnCollectSpecialCoin.setVisible(false);
			m_labelSpecialCoinHour.setVisible(true);
			m_labelSpecialCoinMin.setVisible(true);
			m_labelSpecialCoinSec.setVisible(true);
			m_spSpecialCoinTimeDev.setVisible(true);
			m_spSpecialCoinTimeDev2.setVisible(true);
			m_spMsgGoldKey.setVisible(true);
		}
		else
		{
			m_btnCollectSpecialCoin.setVisible(true);
			m_labelSpecialCoinHour.setVisible(false);
			m_labelSpecialCoinMin.setVisible(false);
			m_labelSpecialCoinSec.setVisible(false);
			m_spSpecialCoinTimeDev.setVisible(false);
			m_spSpecialCoinTimeDev2.setVisible(false);
			m_spMsgGoldKey.setVisible(false);
		}
	}
	
	/**
	 * Counts the bonus timer down by the frame time and refreshes the labels. When the timer
	 * reaches zero the collect button is shown once; the visibility check stops this from
	 * repeating on every frame.
	 */
	public void runCheckCurTime(float delta)
	{
		if(m_remainTime<=0)
		{
			if(m_btnCollectSpecialCoin.getVisible()==false)
			{
				m_btnCollectSpecialCoin.setVisible(true);
				m_labelSpecialCoinHour.setVisible(false);
				m_labelSpecialCoinMin.setVisible(false);
				m_labelSpecialCoinSec.setVisible(false);
				m_spSpecialCoinTimeDev.setVisible(false);
				m_spSpecialCoinTimeDev2.setVisible(false);
				m_spMsgGoldKey.setVisible(false);
			}
		}
		else
		{
			m_remainTime -= delta;
			refrehshRemaintime();
		}
	}
	
	/**
	 * Splits the remaining seconds into two-digit fields: 5370 s gives "01", "29" and "30". The
	 * int cast drops fractions of a second.
	 */
	public void refrehshRemaintime()
	{
		int hour = (int)m_remainTime/3600;
		int min = ((int)m_remainTime%3600)/60;
		int sec = ((int)m_remainTime%3600)%60;
		
		String strHour;
		String strMin;
		String strSec;
		
		if(hour<10)			strHour 	= "0" + hour;
		else				strHour 	= "" + hour;
		
		if(min<10)			strMin 		= "0" + min;
		else				strMin 		= "" + min;
		
		if(sec<10)			strSec 		= "0" + sec;
		else				strSec 		= "" + sec;
		
		m_labelSpecialCoinHour.setString(strHour);
		m_labelSpecialCoinMin.setString(strMin);
		m_labelSpecialCoinSec.setString(strSec);
	}
	
	public void initUINoCoinGirl()
	{
		menuNoCoinGirlBuy = CCMenuItemImage.item(
				"noCoinGirl_buy_0.png",
				"noCoinGirl_buy_1.png", 
				m_parentLayer,
				"callBackNoCoinBuy");
		
		CCMenu menu = CCMenu.menu(menuNoCoinGirlBuy);
		
		m_parentLayer.addChild(menu);
		
		//처음엔 숨기기
		showNoCoinGirlUI(false);
	}
	
	public void callBackNoCoinBuy(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		CCDirector.sharedDirector().replaceScene(SceneShop.scene());
	}
	
	/**
	 * Opens or closes the no-coin popup. Opening sets m_gameState to 12, which stops run's game
	 * logic and turns every tap into a close. Closing restores state 0, removes the background and
	 * parks the buy button hidden at (-100, -100).
	 */
	public void showNoCoinGirlUI(boolean state)
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		if(state==true)
		{
			m_gameState = 12;
			menuNoCoinGirlBuy.setVisible(true);
			
			m_spNoCoinGirlBack = CCSprite.sprite("noCoinGirlBack.png");
			m_spNoCoinGirlBack.setPosition(CGPoint.make(s.width/2, s.height/2));
			
			m_parentLayer.addChild(m_spNoCoinGirlBack,20);
			
			int padY = 53;
			// The buy button sits 53 px below the popup centre.
			menuNoCoinGirlBuy.setPosition(CGPoint.make(m_spNoCoinGirlBack.getPosition().x, m_spNoCoinGirlBack.getPosition().y-padY));
		}
		else
		{
			m_gameState = 0;
			if(m_spNoCoinGirlBack!=null)
			{
				m_parentLayer.removeChild(m_spNoCoinGirlBack,true);
				m_spNoCoinGirlBack=null;
			}
			menuNoCoinGirlBuy.setVisible(false);
			menuNoCoinGirlBuy.setPosition(CGPoint.make(-100, -100));
		}
	}
	
	/**
	 * m_aniChangeRand serves as the tick for random symbol changes; runCheckRandomSymbol resets it
	 * each time it ends.
	 */
	public void initAni()
	{
		m_aniChangeRand = new kAni();
		m_aniChangeRand.initAni(false,0.04f);
	}
	
	/**
	 * Builds the 11 play screen buttons in one menu at z 10. The menu's origin is the screen
	 * centre, so each position subtracts half the window size to place items in bottom-left
	 * coordinates taken from the layout size s. The spin button, for example, sits 119 px from the
	 * right edge and 17 px up.
	 */
	public void initUI()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();
		
		CCMenuItem[] menuImg = new CCMenuItem[11];
		
		menuImg[0] = CCMenuItemImage.item(
				"Img/SceneGamePlay/paytable0.png",
				"Img/SceneGamePlay/paytable1.png", 
				m_parentLayer,
				"callBackMenu1");
		
		menuImg[1] = CCMenuItemImage.item(
				"Img/SceneGamePlay/line0.png",
				"Img/SceneGamePlay/line1.png", 
				m_parentLayer,
				"callBackMenuOneMoreLine");
		
		menuImg[2] = CCMenuItemImage.item(
				"Img/SceneGamePlay/bat0.png",
				"Img/SceneGamePlay/bat1.png", 
				m_parentLayer,
				"callBackMenuBet");
		
		menuImg[3] = CCMenuItemImage.item(
				"Img/SceneGamePlay/spin0.png",
				"Img/SceneGamePlay/spin1.png", 
				m_parentLayer,
				"callBackMenuSpin");
		
		menuImg[4] = CCMenuItemImage.item(
				"Img/SceneGamePlay/itemshop0.png",
				"Img/SceneGamePlay/itemshop1.png", 
				m_parentLayer,
				"callBackMenuItemShop");
		
		menuImg[5] = CCMenuItemImage.item(
				"Img/SceneGamePlay/btnMax/maxline0.png",
				"Img/SceneGamePlay/btnMax/maxline1.png",
				m_parentLayer,
				"callBackMenuMaxLine");
		
		menuImg[6] = CCMenuItemImage.item(
				"Img/SceneGamePlay/btnMax/maxbat0.png",
				"Img/SceneGamePlay/btnMax/maxbat1.png",
				m_parentLayer,
				"callBackMenuMaxBet");

		menuImg[7] = CCMenuItemImage.item(
				"Img/SceneGamePlay/ingame_gc0.png",
				"Img/SceneGamePlay/ingame_gc1.png", 
				m_parentLayer,
				"callBackMenu8");
		
		menuImg[8] = CCMenuItemImage.item(
				"Img/SceneGamePlay/exit0.png",
				"Img/SceneGamePlay/exit1.png", 
				m_parentLayer,
				"callBackMenuExit");
		
		menuImg[9] = CCMenuItemImage.item(
				"Img/SceneGamePlay/buy0.png",
				"Img/SceneGamePlay/buy1.png", 
				m_parentLayer,
				"callBackMenuBuyCoin");
		
		menuImg[10] = CCMenuItemImage.item(
				"Img/SceneGamePlay/buy0.png",
				"Img/SceneGamePlay/buy1.png", 
				m_parentLayer,
				"callBackMenuBuyGoldKey");
	
		int bottomUIY = 17;
		menuImg[0].setPosition( CGPoint.make(-winSize.width/2+41,-winSize.height/2+bottomUIY));
		menuImg[1].setPosition( CGPoint.make(-winSize.width/2+114,-winSize.height/2+bottomUIY));
		menuImg[2].setPosition( CGPoint.make(-winSize.width/2+187,-winSize.height/2+bottomUIY));
		menuImg[3].setPosition( CGPoint.make(-winSize.width/2+s.width-119,-winSize.height/2+bottomUIY));
		menuImg[4].setPosition( CGPoint.make(-winSize.width/2+s.width-38,-winSize.height/2+bottomUIY));
		menuImg[5].setPosition( CGPoint.make(-winSize.width/2+269,-winSize.height/2+29));
		menuImg[6].setPosition( CGPoint.make(-winSize.width/2+269,-winSize.height/2+10));
		menuImg[7].setPosition( CGPoint.make(-winSize.width/2+s.width-20,-winSize.height/2+s.height-20));
		menuImg[8].setPosition( CGPoint.make(-winSize.width/2+s.width-65,-winSize.height/2+s.height-8));
		menuImg[9].setPosition( CGPoint.make(-winSize.width/2+221,-winSize.height/2+s.height-30));
		menuImg[10].setPosition( CGPoint.make(-winSize.width/2+s.width-58,-winSize.height/2+s.height-30));

		CCMenu menu = CCMenu.menu(menuImg[0], menuImg[1], menuImg[2], menuImg[3], menuImg[4], menuImg[5], menuImg[6], menuImg[7], menuImg[8], menuImg[9], menuImg[10]);

		m_parentLayer.addChild(menu,10);
	}
	
	/**
	 * Places the on and off buttons on the same spot and shows only the one that matches the saved
	 * sound setting; the two callbacks swap them.
	 */
	public void initSoundUI()
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();
		menuSound[0] = CCMenuItemImage.item(
				"Img/SceneGamePlay/ingame_soundon0.png",
				"Img/SceneGamePlay/ingame_soundon1.png", 
				m_parentLayer,
				"callBackMenuSoundOn");
		
		menuSound[1] = CCMenuItemImage.item(
				"Img/SceneGamePlay/ingame_soundoff0.png",
				"Img/SceneGamePlay/ingame_soundoff1.png", 
				m_parentLayer,
				"callBackMenuSoundOff");
		
		menuSound[0].setPosition(CGPoint.make(-winSize.width/2+20, -winSize.height/2+s.height-20));
		menuSound[1].setPosition(menuSound[0].getPosition());
		
		if(UserOptions.getInstance().GetSound()==true)
		{
			menuSound[1].setVisible(false);
		}
		else
		{
			menuSound[0].setVisible(false);
		}
		
		CCMenu menu = CCMenu.menu(menuSound[0], menuSound[1]);
		
		m_parentLayer.addChild(menu,10);
	}

	/**
	 * Creates the 60 line buttons, cropping each from the locked (num0) or open (num2) sheet, then
	 * lays them out along the screen edges.
	 */
	public void initLine()
	{
		//라인번호
		CGSize s = UserOptions.getInstance().getWinSize();

		//라인 이미지들 생성
		int width = 18;
		int height = 11;
		
		for(int i=0;i<60;i++)
		{
			int startX = width*(i/6);
			float startY = (i%6)*height;

			if(m_bOpenLine[i]==false)
			{
				m_spLineNum[i] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num0_3622.png",CGRect.make(startX, startY, width, height));
			}
			else
			{
				m_spLineNum[i] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num2_3622.png",CGRect.make(startX, startY, width, height));
			}
			
			m_parentLayer.addChild(m_spLineNum[i],10);
		}
		
		//위치 셋팅
		float startX1 = 29.0f;
		float startX2 = 10.0f;
		float startY1 = s.height-52;
		float startY2 = s.height-131;
		float startY3 = s.height-210;
		float termHeight = 14;
		
		for(int i=0;i<60;i++)
		{
			float x=0.0f;
			float y=startY1;

			int main1 = i%6;
			int main2 = i/6;
			int sub = i%6;
			
			if(i<30)
			{
				if(main1==0||main1==1||main1==2)
				{
					x = startX1;
				}
				else if(main1==3||main1==4||main1==5)
				{
					x = s.width-startX1;					
				}
				
				if(sub==0||sub==3)
				{
					y = startY1-(main2*termHeight);
				}
				if(sub==1||sub==4)
				{
					y = startY2-(main2*termHeight);
				}
				if(sub==2||sub==5)
				{
					y = startY3-(main2*termHeight);
				}
			}
			else
			{
				if(main1==0||main1==1||main1==2)
				{
					x = startX2;
				}
				else if(main1==3||main1==4||main1==5)
				{
					x = s.width-startX2;					
				}
				
				main2 = (i-30)/6;
				
				if(sub==0||sub==3)
				{
					y = startY1-(main2*termHeight);
				}
				
				if(sub==1||sub==4)
				{
					y = startY2-(main2*termHeight);
				}
				
				if(sub==2||sub==5)
				{
					y = startY3-(main2*termHeight);
				}
			}
			
			m_spLineNum[i].setPosition(CGPoint.make(x, y));
		}
	}
	
	/**
	 * Fills the symbol pool with the type range of the equipped theme, from 0 to 7 for theme 0 up
	 * to 143 to 158 for theme 10. A theme value outside 0 to 10 adds nothing, leaving only the
	 * wild that initGame adds.
	 */
	public void initGameSymbol()
	{
		if(UserOptions.getInstance().GetShopShopThemeEquiped()==0)
		{
			for(int i=0;i<=7;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==1)
		{
			for(int i=28;i<=35;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==2)
		{
			for(int i=37;i<=45;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==3)
		{
			for(int i=47;i<=55;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==4)
		{
			for(int i=58;i<=67;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==5)
		{
			for(int i=70;i<=80;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==6)
		{
			for(int i=83;i<=94;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==7)
		{
			for(int i=97;i<=109;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==8)
		{
			for(int i=112;i<=125;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==9)
		{
			for(int i=128;i<=142;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
		else if(UserOptions.getInstance().GetShopShopThemeEquiped()==10)
		{//자동차
			for(int i=143;i<=158;i++)
			{
				this.setAddCanSelectSymbol(i);
			}
		}
	}
	
	/**
	 * Copies the saved balances and bet settings into fields; nothing is drawn here.
	 */
	public void loadGame()
	{
		m_gameMoney = UserOptions.getInstance().GetPoint();
		m_jackpotMoney = UserOptions.getInstance().GetJackpot();
		m_goldKey = UserOptions.getInstance().GetGoldKey();
		m_freeSpinCnt = UserOptions.getInstance().GetFreeSpin();
		
		m_typeCanSelectBetMoney = UserOptions.getInstance().GetBetSelectType();
		m_cntCanSelectBetMoney = UserOptions.getInstance().GetCntCanSelectBetMoney();
	}
	
	public void callBackMenu1(Object sender)
	{
		//popup window
		
		SoundManager.getInstance().playSound(2);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			showPlayTableUI(true);
		}
	}
	
	public void callBackMenuOneMoreLine(Object sender)
	{
		SoundManager.getInstance().playSound(12);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			if(getChoosedLineCnt()>=getCanSelectLineCnt())
			{
				for(int i=0;i<60;i++)
				{
					if(m_bOpenLine[i]==false)
					{
						continue;
					}
						
					if(m_boolLineNum[i]==true)
					{
						setSelectLineNum(i);
					}
				}
				setSelectLineNum(0);
				refrehshLineNum();
			}
			else
			{
				for(int i=0;i<60;i++)
				{
					if(m_bOpenLine[i]==false)
					{
						continue;
					}
					
					if(m_boolLineNum[i]==false)
					{
						setSelectLineNum(i);
						refrehshLineNum();
						break;
					}
				}
			}
			
			for(int i=0;i<60;i++)
			{
				UserOptions.getInstance().SetSelectedLine(m_boolLineNum[i], i);
			}
			UserOptions.getInstance().export();
		}
	}
	
	/**
	 * Steps the bet index up. Past the allowed maximum it wraps to 3 (1.0 per line), not to 0, so
	 * with a maximum of 7 the cycle is 3, 4, 5, 6, 7, 3.
	 */
	public void callBackMenuBet(Object sender)
	{
		SoundManager.getInstance().playSound(12);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			m_typeCanSelectBetMoney++;
			if(m_typeCanSelectBetMoney>m_cntCanSelectBetMoney)
			{
				m_typeCanSelectBetMoney = 3;
			}
			refrehshBet();
		}
	}
	
	/**
	 * Starts a spin only if the balance covers the bet times the selected lines; for example, 0.5
	 * per line on 20 lines needs 10 coins. Otherwise the no-coin image appears.
	 */
	public void callBackMenuSpin(Object sender)
	{
		SoundManager.getInstance().playSound(16);
		
		if(m_bSpining==false && m_bShowResult==false && m_gameState==0 && m_galleryShow==false)
		{
			//enough money check
			float money = getBetMoneyByType(m_typeCanSelectBetMoney);
			int cnt = getChoosedLineCnt();
			if(m_gameMoney<money*cnt)
			{
				showImgNeedCoin();
			}
			else
			{
				setSpin();
			}
		}
	}
	
	public void callBackMenuItemShop(Object sender)
	{
		SoundManager.getInstance().playSound(2);

		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			CCDirector.sharedDirector().replaceScene(SceneShop.scene());
		}
	}
	
	/**
	 * Selects every open line that is not yet selected, then saves the selection.
	 */
	public void callBackMenuMaxLine(Object sender) {
		SoundManager.getInstance().playSound(12);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			for(int i=0;i<60;i++)
			{
				if(m_bOpenLine[i]==false)
					continue;
					
				if(m_boolLineNum[i]==false)
				{
					setSelectLineNum(i);
				}
			}
			refrehshLineNum();
			
			for(int i=0;i<60;i++)
			{
				UserOptions.getInstance().SetSelectedLine(m_boolLineNum[i], i);
			}
			UserOptions.getInstance().export();
		}
	}
	
	public void callBackMenuMaxBet(Object sender) {
		SoundManager.getInstance().playSound(12);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			m_typeCanSelectBetMoney = m_cntCanSelectBetMoney;
			refrehshBet();
		}
	}


	/**
	 * Unlike the other buttons, this one is not blocked by an open gallery; tapping it again just
	 * redraws the current page.
	 */
	public void callBackMenu8(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		if(m_bSpining==false && m_bShowResult==false)
		{
			showGallery(true);
		}
	}
	
	public void callBackMenuExit(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		if(m_bSpining==false && m_bShowResult==false&&m_galleryShow==false)
		{
			UserOptions.getInstance().GetHighestPoint();
			UserOptions.getInstance().GetGoldKey();
			
			CCDirector.sharedDirector().replaceScene(SceneMenu.scene());
		}
	}
	
	public void callBackMenuBuyCoin(Object sender) {
		SoundManager.getInstance().playSound(2);
		
		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			CCDirector.sharedDirector().replaceScene(SceneShop.scene());
		}
	}

	public void callBackMenuBuyGoldKey(Object sender)
	{
		SoundManager.getInstance().playSound(2);

		if(m_bSpining==false && m_bShowResult==false && m_galleryShow==false)
		{
			CCDirector.sharedDirector().replaceScene(SceneShop.scene());
		}
	}
	
	/**
	 * This button is visible while sound is on, and tapping it turns sound and music off. The
	 * visibility check ignores taps that reach the hidden twin at the same spot.
	 */
	public void callBackMenuSoundOn(Object sender)
	{
		if(m_galleryShow==true)
			return;
		
		if(menuSound[0].getVisible()==false)
			return;
		
		SoundManager.getInstance().playSound(2);

		UserOptions.getInstance().SetSound(false);
		UserOptions.getInstance().SetBGM(false);
		UserOptions.getInstance().export();
		
		menuSound[0].setVisible(false);
		menuSound[1].setVisible(true);
	}
	
	/**
	 * Mirror of callBackMenuSoundOn: turns sound and music back on and swaps the buttons.
	 */
	public void callBackMenuSoundOff(Object sender)
	{
		if(m_galleryShow==true)
			return;
		
		if(menuSound[1].getVisible()==false)
			return;
		
		SoundManager.getInstance().playSound(2);

		UserOptions.getInstance().SetSound(true);
		UserOptions.getInstance().SetBGM(true);
		UserOptions.getInstance().export();
		
		menuSound[0].setVisible(true);
		menuSound[1].setVisible(false);
	}
	
	//---------- engine set
	public void setGameUI(SceneGameUI pGameUI) {
		m_pGameUI = pGameUI;
	}

	/**
	 * Scrolls one column by one cell after its bottom sprite has left the grid. It removes row 0,
	 * moves rows 1 to 3 down one index, fills row 3 with a new symbol and snaps the column's four
	 * cells to their grid positions. The snap keeps the motion continuous: the old row 1 sprite
	 * has fallen about 78 px from y 159 and is placed at y 80.
	 */
	public void setDropFrontMakeNewBack(int lineNum)
	{
		for(int i=0;i<5;i++)
		{//한줄 지우기
			if(lineNum==i)
			{
				if(m_spSymbol[i]!=null)
				{
					m_parentLayer.removeChild(m_spSymbol[i], true);
					m_spSymbol[i] = null;
					m_typeSymbol[i] = -1;
				}
			}
		}
		
		for(int i=0;i<15;i++)
		{//떨어졌으니까 줄 정리
			if(lineNum==i%5)
			{
				// Rows 0 to 2 of this column take their sprite and type from the cell above. The
				// top cell keeps its old values until the next loop replaces it.
				m_spSymbol[i] = m_spSymbol[i+5];
				m_typeSymbol[i] = m_typeSymbol[i+5];
			}
		}

		for(int i=19;i>14;i--)
		{//새로만들기
			if(lineNum==i%5)
			{
				// getNewSymbolType excludes types present in this column, so the new top symbol
				// differs from the column's current types unless one of its forced rolls applies.
				int type = getNewSymbolType(lineNum);
				
				m_typeSymbol[i] = type;
				m_spSymbol[i] = getSymbolSprite(type);
			}
		}
		
		for(int i=0;i<20;i++)
		{//좌표 재조정
			float startSymbolX = 81.0f;
			float startSymbolY = 80.0f;
			float startSymbolWidth = 79.0f;
			float startSymbolHeight = 79.0f;
			
			if(lineNum==i%5)
			{
				if(m_spSymbol[i]!=null)
				 	m_spSymbol[i].setPosition(CGPoint.make(i%5*startSymbolWidth + startSymbolX, i/5*startSymbolHeight + startSymbolY));
			}
		}
	}
	
	public void setDropFrontMakeNewBackRandom(int lineNum)
	{
	}
	
	/**
	 * Stops a column by zeroing the speed of all four of its cells. runCheckSymbolTurn calls this
	 * only when the column wraps, just before the snap, so stopped reels rest on the grid.
	 */
	public void setStopSymbol(int lineNum)
	{
		//해당 라인을 멈추고
		
		for(int i=0;i<20;i++)
		{
			if(lineNum==i%5)
			{
				m_speedSymbol[i] = 0;
			}
		}
	}
	
	public void setStopSymbolRandom(int lineNum)
	{
	}
	
	/**
	 * Every column restarts at 755 px/s. The left-to-right stop order comes from m_spinStep, not
	 * from different speeds.
	 */
	public void setResetSymbolSpeed()
	{
		float speedLine1 = 755;
		float speedLine2 = 755;
		float speedLine3 = 755;
		float speedLine4 = 755;
		float speedLine5 = 755;
		
		for(int i=0;i<20;i++)
		{
			if(i%5==0)	m_speedSymbol[i] = speedLine1;
			else		if(i%5==1)		m_speedSymbol[i] = speedLine2;
			else		if(i%5==2)		m_speedSymbol[i] = speedLine3;
			else		if(i%5==3)		m_speedSymbol[i] = speedLine4;
			else		m_speedSymbol[i] = speedLine5;
		}
	}
	
	public void setResetSymbolRandomSpeed()
	{		
	}
	
	/**
	 * Appends a type to the pool, which holds 200 entries. A type added twice is drawn twice as
	 * often by getNewSymbolType.
	 */
	public void setAddCanSelectSymbol(int type)
	{
		m_typeCanSelectSymbol[m_cntCanSelectSymbol] = type;
		m_cntCanSelectSymbol++;
	}
	
	/**
	 * Toggles one line. It rebuilds the line's button from the selected (num1) or open (num2)
	 * sheet at the old position, and adds or removes the line's payline overlay. The old button
	 * must exist because its position is read first.
	 */
	public void setSelectLineNum(int lineNum)
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		CGPoint pos = m_spLineNum[lineNum].getPosition();
		
		//원래 있던거 삭제
		if(m_spLineNum[lineNum]!=null)
		{
			m_parentLayer.removeChild(m_spLineNum[lineNum], true);
			m_spLineNum[lineNum] = null;
		}
		
		//라인 이미지들 생성
		float width = 18.0f;
		float height = 11.0f;

		int startX = (int) ((lineNum/6)*width);
		float startY = (lineNum%6)*height;
		
		//추가,제거 작업
		if(m_boolLineNum[lineNum]==false)
		{
			m_spLineNum[lineNum] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num1_3622.png",CGRect.make(startX, startY, width, height));
			m_parentLayer.addChild(m_spLineNum[lineNum],10);
			m_boolLineNum[lineNum] = true;
			
			//배팅 라인 add
			if(m_spLineBet[lineNum]!=null)
			{
				m_parentLayer.removeChild(m_spLineBet[lineNum], true);
				m_spLineBet[lineNum] = null;
			}

			String strBetLine = "Img/SceneGamePlay/4Line/symbol_line_" + (lineNum+1) + ".png";
			m_spLineBet[lineNum] = CCSprite.sprite(strBetLine);
			m_parentLayer.addChild(m_spLineBet[lineNum],10);
			m_spLineBet[lineNum].setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		}
		else
		{
			m_spLineNum[lineNum] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num2_3622.png",CGRect.make(startX, startY, width, height));
			m_parentLayer.addChild(m_spLineNum[lineNum],10);
			m_boolLineNum[lineNum] = false;
			
			//배팅 라인 remove
			if(m_spLineBet[lineNum]!=null)
			{
				m_parentLayer.removeChild(m_spLineBet[lineNum], true);
				m_spLineBet[lineNum] = null;
			}
		}
		
		m_spLineNum[lineNum].setPosition(pos);
	}

	/**
	 * Evaluates a finished spin. The mask first holds the union of all selected lines, so the
	 * special symbol scans count matching cells across the selected lines together, and a type 27
	 * among them halts evaluation until a tap. Next, each selected line is masked alone and scored
	 * for line wins, and the balances are saved. Effects, the bonus game check, highlights and
	 * feedback follow.
	 */
	public void setCheckResult() //스핀이 끝나면 이펙트 보여주기 등
	{
		//fail 카운트 증가, 성공 시 fail 카운트 초기화, 잭팟, FREE SPIN 등
		m_failCount++;
		
		m_typeGetBonusSymbolCnt = 0;
		m_typeGetNormalSymbolCnt = 0;
		
		//선택된 라인들의 블록 표시
		setClearBInBlock();
		for(int i=0;i<60;i++)
		{
			if(m_boolLineNum[i]==true)
			{
				setBInBlockByType(i);
			}
			
			m_bGetCoinedLineNum[i] = false;
		}
		
		//RANDOM SYMBOL체크
		//랜덤 심볼있다면 셋팅, 나머지 체크로직은 처리하지 않고 return
		if(setCheckResultRandom() == true)
		{
			return;
		}
		
		setCheckResultJackpot();//return 안함
		
		setCheckResultFreeSpin();//return 안함
		
		setCheckResultGoldKey();//return 안함
		
		setCheckResultBonusCoin();//return 안함
		
		setCheckResultGift();

		// The balance is taken after the special payouts, so the win banner reflects line wins
		// only: 300 from lines shows the win banner, and 500 or more shows the big win banner.
		long backMoney = m_gameMoney;
		
		for(int i=0;i<60;i++)
		{
			if(m_boolLineNum[i]==true)
			{
				setClearBInBlock();
				setBInBlockByType(i);
				boolean bGetCoined = setCheckResultGetSymbolMoney();
				
				if(bGetCoined==true)
				{
					m_bGetCoinedLineNum[i] = true;
				}
			}
		}
		
		UserOptions.getInstance().SetPoint(m_gameMoney);
		UserOptions.getInstance().SetJackpot(m_jackpotMoney);
		UserOptions.getInstance().SetFreeSpin(m_freeSpinCnt);
		UserOptions.getInstance().export();
		
		long getMoney = m_gameMoney - backMoney;
		
		//bigwin(500) win(500보다 작을때) effect
		if(getMoney>=500)
		{
			addEffectEvent(0, getMoney);
		}
		else if(getMoney>0)
		{
			addEffectEvent(2, getMoney);
		}
		
		setCheckResultBonusGame();
		
		setShowResult();
		
		// m_failCount was raised at the start and any win resets it, so a positive value here
		// means a loss. The third and fifth losses in a row show the help girl with their own
		// sounds, and the third win in a row shows her with a success phrase.
		if(m_failCount>0)
		{
			m_successCount = 0;
			
			if(m_failCount==3)
			{
				ShowHelpGirl(true,1);
				SoundManager.getInstance().playSound(14);
			}
			else if(m_failCount==5)
			{
				ShowHelpGirl(true,1);
				SoundManager.getInstance().playSound(15);
			}
			else
			{
				SoundManager.getInstance().playSound(13);
			}
		}
		else
		{
			m_successCount++;
			
			if(m_successCount==3)
			{
				SoundManager.getInstance().playSound(20);
				ShowHelpGirl(true,2);
			}
		}
		
		// Redraws the line buttons so that paying lines use the num3 sheet.
		refrehshLineBtn();
	}
	
	/**
	 * Four or more type 8 cells under the mask pay the whole jackpot. The jackpot then resets to
	 * 500000 plus a counter that rises once per jackpot, capped at 5000000; with the counter at 3,
	 * the new jackpot is 500003.
	 */
	public void setCheckResultJackpot()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==8) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		//4개 이상이면 잭팟
		if(cnt>=4)
		{
			m_gameMoney += m_jackpotMoney;
			
			addEffectEvent(1, m_jackpotMoney);
			
			m_jackpotMoney = 500000 + UserOptions.getInstance().GetJackpotIncrese();
			UserOptions.getInstance().SetJackpotIncrese(UserOptions.getInstance().GetJackpotIncrese()+1);
			if(m_jackpotMoney>5000000)
			{
				m_jackpotMoney=5000000;
			}
			
			refrehshCoin();
			refrehshJackpot();
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
			
			//fail 카운트 초기화
			m_failCount = 0;
			
			SoundManager.getInstance().playSound(7);
		}
	}

	/**
	 * Three or more cells of type 9, or else 20, or else 21, start the matching mini game; only
	 * the first type found counts. addEffectStartMiniGame shows a banner, and its end handler
	 * saves the grid and switches scenes.
	 */
	public void setCheckResultBonusGame()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==9) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		if(cnt>=3)
		{
			m_lastGetBonusGame = 9;
			addEffectStartMiniGame();
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
		}
		else
		{
			cnt = 0;
			
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==20) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			if(cnt>=3)
			{
				m_lastGetBonusGame = 20;
				addEffectStartMiniGame();
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
			}
			else
			{
				cnt = 0;
				
				for(int i=0;i<20;i++)
				{
					if(m_bLineBlockSymbol[i]==true &&
					   m_typeSymbol[i]==21) 
					{
						tempSymbol[cnt] = i;
						cnt++;
					}
				}
				
				if(cnt>=3)
				{
					m_lastGetBonusGame = 21;
					addEffectStartMiniGame();
					
					for(int i=0;i<cnt;i++)
					{
						m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
						m_typeGetBonusSymbolCnt++;
					}
				}
			}
		}
	}
	
	/**
	 * Awards free spins for three or more cells of type 10, 18 or 19. Each type is scanned
	 * separately, so two kinds can stack in one result. Counts above five are treated as five,
	 * which also caps the highlighted cells. Type 10 gives 3, 6 or 9 spins, type 18 gives 5, 10 or
	 * 15, and type 19 gives 10, 20 or 30.
	 */
	public void setCheckResultFreeSpin()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==10) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		if(cnt>=3)
		{
			int getFreeSpin = 0;
			if(cnt>5)	cnt = 5;
			if(cnt==3){	getFreeSpin = 3; }
			else if(cnt==4){ getFreeSpin = 6; }
			else if(cnt==5){	getFreeSpin = 9; }
			m_freeSpinCnt += getFreeSpin;
			
			//이펙트 add
			addEffectFreeSpin(getFreeSpin);
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
			
			//fail 카운트 초기화
			m_failCount = 0;
		}
		
		{
			cnt = 0;
			
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==18) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			if(cnt>=3)
			{
				int getFreeSpin = 0;
				if(cnt>5)	cnt = 5;
				if(cnt==3){	getFreeSpin = 5; }
				else if(cnt==4){ getFreeSpin = 10; }
				else if(cnt==5){	getFreeSpin = 15; }
				
				m_freeSpinCnt += getFreeSpin;
				
				//이펙트 add
				addEffectFreeSpin(getFreeSpin);
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
				
				//fail 카운트 초기화
				
				m_failCount = 0;
			}
		}
		
		{
			cnt = 0;
		
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==19) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			if(cnt>=3)
			{
				int getFreeSpin = 0;
				
				if(cnt>5)	cnt = 5;
				if(cnt==3){	getFreeSpin = 10; }
				else if(cnt==4){ getFreeSpin = 20; }
				else if(cnt==5){	getFreeSpin = 30; }
				
				//이펙트 추가
				addEffectFreeSpin(getFreeSpin);
				
				m_freeSpinCnt += getFreeSpin;
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
				
				//fail 카운트 초기화
				
				m_failCount = 0;
			}
		}
	}
	
	/**
	 * Type 12 adds one key per cell when three or more are found. Type 22 adds 5, 10 or 20 keys
	 * and type 23 adds 10, 30 or 50 for three, four, or five or more cells. Each award is saved at
	 * once and shown through addEffectEvent type 3 with the number gained.
	 */
	public void setCheckResultGoldKey()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==12) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		//개수만큼 골드키 증가
		if(cnt>=3)
		{
			m_goldKey+=cnt;
			
			addEffectEvent(3, cnt);
			
			UserOptions.getInstance().SetGoldKey(m_goldKey);
			UserOptions.getInstance().export();
			
			refrehshGoldkey();
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
			
			//fail 카운트 초기화
			m_failCount = 0;
			
			SoundManager.getInstance().playSound(6);
		}
		
		{
			cnt = 0;
			
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==22) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			if(cnt>=3)
			{
				int _backGoldKey = m_goldKey;
				
				if(cnt>5)	cnt = 5;
				if(cnt==3){	m_goldKey+=5; }
				else if(cnt==4){ m_goldKey+=10; }
				else if(cnt==5){	m_goldKey+=20; }
				
				addEffectEvent(3, m_goldKey-_backGoldKey);
				
				UserOptions.getInstance().SetGoldKey(m_goldKey);
				UserOptions.getInstance().export();
				
				refrehshGoldkey();
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
				
				//fail 카운트 초기화
				m_failCount = 0;
				
				SoundManager.getInstance().playSound(6);
			}
		}
		
		{
			cnt = 0;
			
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==23) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			if(cnt>=3)
			{
				int _backGoldKey = m_goldKey;
				
				if(cnt>5)	cnt = 5;
				if(cnt==3){	m_goldKey+=10; }
				else if(cnt==4){ m_goldKey+=30; }
				else if(cnt==5){	m_goldKey+=50; }
				
				addEffectEvent(3, m_goldKey-_backGoldKey);
				
				UserOptions.getInstance().SetGoldKey(m_goldKey);
				UserOptions.getInstance().export();
				
				refrehshGoldkey();
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
				
				//fail 카운트 초기화
				m_failCount = 0;
				
				SoundManager.getInstance().playSound(6);
			}
		}
	}
	
	/**
	 * Type 24 pays 100, 200 or 400 coins and type 25 pays 500, 1000 or 2500 for three, four, or
	 * five or more cells under the mask.
	 */
	public void setCheckResultBonusCoin()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==24) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		//개수에 따라 돈 증가
		if(cnt>=3)
		{
			if(cnt>5)	cnt = 5;
			
			if(cnt==3){	m_gameMoney+=100; }
			else if(cnt==4){ m_gameMoney+=200; }
			else if(cnt==5){	m_gameMoney+=400; }
			
			UserOptions.getInstance().SetPoint(m_gameMoney);
			UserOptions.getInstance().export();

			refrehshCoin();
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
			
			//fail 카운트 초기화
			m_failCount = 0;
			
			SoundManager.getInstance().playSound(1);
		}
		
		{
			cnt = 0;
			
			for(int i=0;i<20;i++)
			{
				if(m_bLineBlockSymbol[i]==true &&
				   m_typeSymbol[i]==25) 
				{
					tempSymbol[cnt] = i;
					cnt++;
				}
			}
			
			//개수에 따라 돈 증가
			if(cnt>=3)
			{
				if(cnt>5)	cnt = 5;
				
				if(cnt==3){	m_gameMoney+=500; }
				else if(cnt==4){ m_gameMoney+=1000; }
				else if(cnt==5){	m_gameMoney+=2500; }
				
				UserOptions.getInstance().SetPoint(m_gameMoney);
				UserOptions.getInstance().export();
				
				refrehshCoin();
				
				for(int i=0;i<cnt;i++)
				{
					m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
					m_typeGetBonusSymbolCnt++;
				}
				
				//fail 카운트 초기화
				m_failCount = 0;
				
				SoundManager.getInstance().playSound(1);
			}
		}
	}
	
	/**
	 * Three or more type 26 cells give one randomly chosen reward table. Choices 0 and 1 reuse the
	 * type 24 and 25 coin tables, choices 2 and 4 reuse the type 22 and 23 gold key tables, and
	 * choice 3 adds one key per cell, up to five. Both balances are saved whichever choice was
	 * made.
	 */
	public void setCheckResultGift()
	{
		int[] tempSymbol = new int[20];
		int cnt = 0;
		
		for(int i=0;i<20;i++)
		{
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==26) 
			{
				tempSymbol[cnt] = i;
				cnt++;
			}
		}
		
		if(cnt>=3)
		{
			if(cnt>5)	cnt = 5;
		
			//선물 종류 랜덤: 0,1 코인 / 2,3,4 골드키
			int type = Global.RAND_RANGE(0, 4);
			
			if(type==0)
			{
				if(cnt==3){	m_gameMoney+=100; }
				else if(cnt==4){ m_gameMoney+=200; }
				else if(cnt==5){	m_gameMoney+=400; }
			}
			else if(type==1)
			{
				if(cnt==3){	m_gameMoney+=500; }
				else if(cnt==4){ m_gameMoney+=1000; }
				else if(cnt==5){	m_gameMoney+=2500; }
			}
			else if(type==2)
			{
				if(cnt==3){	m_goldKey+=5; }
				else if(cnt==4){ m_goldKey+=10; }
				else if(cnt==5){	m_goldKey+=20; }
			}
			else if(type==3)
			{
				m_goldKey+=cnt;
			}
			else if(type==4)
			{
				if(cnt==3){	m_goldKey+=10; }
				else if(cnt==4){ m_goldKey+=30; }
				else if(cnt==5){	m_goldKey+=50; }
			}
			
			UserOptions.getInstance().SetPoint(m_gameMoney);
			UserOptions.getInstance().SetGoldKey(m_goldKey);
			UserOptions.getInstance().export();

			refrehshCoin();
			refrehshGoldkey();
			
			for(int i=0;i<cnt;i++)
			{
				m_typeGetBonusSymbol[m_typeGetBonusSymbolCnt] = tempSymbol[i];
				m_typeGetBonusSymbolCnt++;
			}
			
			//fail 카운트 초기화
			m_failCount = 0;
		}
	}

	//RANDOM SYMBOL 처리
	public boolean setCheckResultRandom()
	{
		// Looks for type 27 under the mask. When it finds one, it flags those cells, sets
		// m_bShowResult so free spins wait, puts a marker on every type 27 cell in the grid and
		// restarts the change timer. A true result tells setCheckResult to stop there.
		removeAllRandomSymbol();
		
		m_bRandomSymbol = false;
		
		//default init
		for(int i=0;i<20;i++)
		{
			m_bRandomSymbolType[i] = false;
		
			if(m_bLineBlockSymbol[i]==true &&
			   m_typeSymbol[i]==27) 
			{
				m_bRandomSymbolType[i] = true;
				m_bRandomSymbol = true;
				m_bShowResult = true;
				
				m_posRandom = m_spSymbol[i].getPosition();
			}
		}
		
		if(m_bRandomSymbol==true)
		{
			for(int i=0;i<20;i++)
			{
				if(m_typeSymbol[i]==27)
				{
					String str = "symbol_inapp_10.png";
					m_spSymbolRandomStop[i] = CCSprite.sprite(str);
					m_parentLayer.addChild(m_spSymbolRandomStop[i], 10);
					m_spSymbolRandomStop[i].setPosition(m_spSymbol[i].getPosition());
				}
			}
			
			m_aniChangeRand.reset();
		}
		
		return m_bRandomSymbol;
	}
	
	/**
	 * Scores the single payline in the mask as a run anchored at the left. For each column it
	 * takes the masked cell; a later row overrides an earlier one, and an unmasked column is
	 * skipped. The wild, type 11, joins any run without changing the run's type. A run ends when a
	 * non-wild type differs from the run's type, or right after a special symbol. It pays the bet
	 * times LevelManager's point for (type, length) only with two or more cells starting in column
	 * 0. Returns whether anything paid.
	 */
	public boolean setCheckResultGetSymbolMoney()
	{
		boolean bGetCoined = false;
		
		int[] tempSymbol = new int[20];
		int lastSelectType = -1;
		int selectCnt = 0;
		int startLineNum = 0;
		
		for(int i=0;i<5;i++)
		{
			int checkIndex = -1;
			
			if(m_bLineBlockSymbol[i]==true)
				checkIndex = i;

			if(m_bLineBlockSymbol[i+5]==true)
				checkIndex = i+5;
			
			if(m_bLineBlockSymbol[i+10]==true)
				checkIndex = i+10;
			
			if(checkIndex>=0)
			{
				//연속이 끊기거나 특수 심볼이면 지금까지의 연속 정산
				if( 
						(
						lastSelectType!=m_typeSymbol[checkIndex] && 
						m_typeSymbol[checkIndex]!=11 && 
						lastSelectType!=11
						)
						
						||
						
						(lastSelectType==8 ||
						lastSelectType==26 ||
						lastSelectType==27 ||
						lastSelectType==9 ||
						lastSelectType==20 ||
						lastSelectType==21 ||
						lastSelectType==10 ||
						lastSelectType==18 ||
						lastSelectType==19 ||
						lastSelectType==12 ||
						lastSelectType==22 ||
						lastSelectType==23 ||
						lastSelectType==24 ||
						lastSelectType==25))
				{
					// Example at a bet of 1.0 with types 3, 11, 3, 5, 3: the wild and the second 3
					// extend the run to three cells, then the 5 ends it and it pays
					// getSymbolPoint(3, 3). The 5 and the last 3 each start runs away from column
					// 0, and those cannot pay.
					if(selectCnt>=2&&startLineNum==0)
					{
						if(lastSelectType==11)
						{
							selectCnt++;
						}
						
						double getPoint = LevelManager.getInstance().getSymbolPoint(lastSelectType, selectCnt);
						
						if(getPoint>0)
						{
							bGetCoined = true;
							
							//몇개로 몇배인지 쎗팅
							{
								for(int j=0;j<selectCnt;j++)
								{
									m_typeGetNormalSymbol[m_typeGetNormalSymbolCnt] = tempSymbol[j];
									m_typeGetNormalSymbolCnt++;
								}
							}
							
							float money = getBetMoneyByType(m_typeCanSelectBetMoney);
							
							m_gameMoney += money*getPoint;
							
							refrehshCoin();
							
							//fail 카운트 초기화
							m_failCount = 0;
							
							//효과음
							SoundManager.getInstance().playSound(5);
							
							if(selectCnt>=5)
							{
								SoundManager.getInstance().playSound(20);
							}
						}
					}
					
					selectCnt = 0;
				}
				
				if(m_typeSymbol[checkIndex]!=11)
				{
					lastSelectType = m_typeSymbol[checkIndex];
					
					if(selectCnt==0)
						startLineNum = i;
				}
				else if(m_typeSymbol[checkIndex]==11 && lastSelectType==-1)
				{
					lastSelectType = m_typeSymbol[checkIndex];

					if(selectCnt==0)
						startLineNum = i;
				}
	
				// The current cell is added to the run, either as an extension or as the first
				// cell after a break.
				tempSymbol[selectCnt] = checkIndex;
				selectCnt++;
			}
		}
		
		// A run still open after column 4 is settled the same way. A five-cell run also plays the
		// extra sound 20.
		if(selectCnt>=2&&startLineNum==0)
		{
			double getPoint = LevelManager.getInstance().getSymbolPoint(lastSelectType, selectCnt);
			if(getPoint>0)
			{
				bGetCoined = true;
				
				//몇개로 몇배인지 쎗팅
				{
					for(int j=0;j<selectCnt;j++)
					{
						m_typeGetNormalSymbol[m_typeGetNormalSymbolCnt] = tempSymbol[j];
						m_typeGetNormalSymbolCnt++;
					}
				}
				float money = getBetMoneyByType(m_typeCanSelectBetMoney);
				
				m_gameMoney += money*getPoint;
				
				refrehshCoin();
				
				//fail 카운트 초기화
				m_failCount = 0;
				
				//효과음
				SoundManager.getInstance().playSound(5);
				
				if(selectCnt>=5)
				{
					SoundManager.getInstance().playSound(20);
				}
			}
		}
		
		return bGetCoined;
	}
	
	/**
	 * Highlights scored cells at their sprites' current positions: special symbol cells get the
	 * animated frame effect, and line win cells get the two-layer fade.
	 */
	public void setShowResult()
	{
		for(int i=0;i<m_typeGetBonusSymbolCnt;i++)
		{
			CGPoint pos = m_spSymbol[m_typeGetBonusSymbol[i]].getPosition();

			addEffectSymbol(0, pos);
		}
		for(int i=0;i<m_typeGetNormalSymbolCnt;i++)
		{
			CGPoint pos = m_spSymbol[m_typeGetNormalSymbol[i]].getPosition();
			
			addEffectSymbol(1, pos);
		}
	}
	
	public void setClearBInBlock()
	{
		for(int i=0;i<20;i++)
		{
			m_bLineBlockSymbol[i] = false;
		}
	}

	public void setBInBlockByType(int type)
	{
		if(type == 0)		{			
			setBIn5Block(10,11,12,13,14);
		}else // 1
		if(type == 1)		setBIn5Block(5,6,7,8,9);
		else // 2
		if(type == 2)		setBIn5Block(0,1,2,3,4);
		else // 3
		if(type == 3)		setBIn5Block(10,11,7,13,14);
		else // 4
		if(type == 4)		setBIn5Block(5,6,12,8,9);
		else // 5
		if(type == 5)		setBIn5Block(0,1,7,3,4);
		else // 6
		if(type == 6)		setBIn5Block(10,6,2,8,14);
		else // 7
		if(type == 7)		setBIn5Block(5,11,12,13,9);	
		else // 8
		if(type == 8)		setBIn5Block(0,6,12,8,4);
		else // 9
		if(type == 9)		setBIn5Block(10,11,7,3,4);
		else // 10
		if(type == 10)		setBIn5Block(5,1,2,3,9);
		else // 11
		if(type == 11)		setBIn5Block(0,1,7,13,14);
		else // 12
		if(type == 12)		setBIn5Block(10,1,12,3,14);	
		else // 13
		if(type == 13)		setBIn5Block(5,11,2,13,4);
		else // 14
		if(type == 14)		setBIn5Block(0,11,2,13,4);
		else // 15
		if(type == 15)		setBIn5Block(10,6,7,8,4);
		else // 16
		if(type == 16)		setBIn5Block(5,1,12,3,9);
		else // 17
		if(type == 17)		setBIn5Block(0,6,7,8,14);
		else // 18
		if(type == 18)		setBIn5Block(10,1,7,13,4);
		else // 19
		if(type == 19)		setBIn5Block(5,6,2,8,9);
		else // 20
		if(type == 20)		setBIn5Block(0,11,7,3,14);
		else // 21
		if(type == 21)		setBIn5Block(10,11,7,8,9);
		else // 22
		if(type == 22)		setBIn5Block(5,6,12,8,4);
		else // 23
		if(type == 23)		setBIn5Block(0,1,7,8,9);
		else // 24
		if(type == 24)		setBIn5Block(10,6,2,13,9);
		else // 25
		if(type == 25)		setBIn5Block(5,6,2,8,14);

		else // 26
		if(type == 26)		setBIn5Block(0,6,12,3,9);
		else // 27
		if(type == 27)		setBIn5Block(10,11,12,8,4);
		else // 28
		if(type == 28)		setBIn5Block(5,6,7,13,4);
		else // 29
		if(type == 29)		setBIn5Block(0,1,2,8,14);
		else // 30
		if(type == 30)		setBIn5Block(10,6,7,3,14);

		else // 31
		if(type == 31)		setBIn5Block(5,6,7,3,14);
		else // 32
		if(type == 32)		setBIn5Block(0,6,7,13,4);
		else // 33
		if(type == 33)		setBIn5Block(10,1,2,13,14);
		else // 34
		if(type == 34)		setBIn5Block(5,1,7,8,14);
		else // 35
		if(type == 35)		setBIn5Block(0,11,12,3,4);

		else // 36
		if(type == 36)		setBIn5Block(10,6,3,13,14);
		else // 37
		if(type == 37)		setBIn5Block(5,11,7,8,4);
		else // 38
		if(type == 38)		setBIn5Block(0,6,12,3,4);
		else // 39
		if(type == 39)		setBIn5Block(10,1,2,8,9);
		else // 40
		if(type == 40)		setBIn5Block(5,11,12,3,9);

		else // 41
		if(type == 41)		setBIn5Block(0,11,12,8,9);
		else // 42
		if(type == 42)		setBIn5Block(10,1,7,8,4);
		else // 43
		if(type == 43)		setBIn5Block(5,1,2,13,9);
		else // 44
		if(type == 44)		setBIn5Block(0,11,7,8,14);
		else // 45
		if(type == 45)		setBIn5Block(10,11,2,3,4);

		else // 46
		if(type == 46)		setBIn5Block(5,11,2,8,4);
		else // 47
		if(type == 47)		setBIn5Block(0,1,12,13,14);
		else // 48
		if(type == 48)		setBIn5Block(10,11,12,13,4);
		else // 49
		if(type == 49)		setBIn5Block(5,1,12,8,14);
		else // 50
		if(type == 50)		setBIn5Block(0,1,2,3,14);

		else // 51
		if(type == 51)		setBIn5Block(10,1,2,3,4);
		else // 52
		if(type == 52)		setBIn5Block(5,6,2,13,14);	
		else // 53
		if(type == 53)		setBIn5Block(0,11,12,13,14);
		else // 54
		if(type == 54)		setBIn5Block(10,1,2,3,9);
		else // 55
		if(type == 55)		setBIn5Block(5,6,12,3,4);

		else // 56
		if(type == 56)		setBIn5Block(0,11,12,13,9);
		else // 57
		if(type == 57)		setBIn5Block(10,1,2,8,4);
		else // 58
		if(type == 58)		setBIn5Block(5,1,2,13,14);	
		else // 59
		if(type == 59)		setBIn5Block(0,11,12,8,14);	
	}
	
	public void setBIn5Block(int index1,int index2,int index3,int index4,int index5)
	{
		m_bLineBlockSymbol[index1] = true;
		m_bLineBlockSymbol[index2] = true;
		m_bLineBlockSymbol[index3] = true;
		m_bLineBlockSymbol[index4] = true;
		m_bLineBlockSymbol[index5] = true;
	}
	
	/**
	 * Starts a spin. Outside free spins, each selected line costs one bet, and the balance is cut
	 * to whole coins after each subtraction, so 100 at 0.25 per line becomes 99 after one line.
	 * Each charged line also feeds 1% of the bet to the jackpot accumulator. Then the free spin
	 * count drops, the spin count, balance and jackpot are saved, overlays are cleared and the
	 * reels restart at step 0.
	 */
	public void setSpin()
	{
		clearAllEffect();
		
		float money = getBetMoneyByType(m_typeCanSelectBetMoney);
		
		for(int i=0;i<60;i++)
		{
			//프리 스핀 중에는 차감하지 않음
			if(m_boolLineNum[i]==true && m_freeSpinCnt<=0)
			{
				m_gameMoney = (long)(m_gameMoney - money);
				m_jackpotMoneyAdd += (money*0.01f);
				if(m_jackpotMoneyAdd>=1)
				{
					m_jackpotMoney = (long) (m_jackpotMoney + m_jackpotMoneyAdd);
					m_jackpotMoneyAdd = 0;
				}
			}
			
			m_bGetCoinedLineNum[i] = false;
		}
		
		if(m_freeSpinCnt>0)
			m_freeSpinCnt--;

		UserOptions.getInstance().SetSpinCount(UserOptions.getInstance().GetSpinCount()+1);
		
		UserOptions.getInstance().SetPoint(m_gameMoney);
		UserOptions.getInstance().SetJackpot(m_jackpotMoney);
		UserOptions.getInstance().export();

		refrehshCoin();
		refrehshJackpot();
		refrehshLineBtn();
		
		//표시가 되어 있는 line배팅 버튼 모두 제거
		removeAllBetLine();
		
		setResetSymbolSpeed();
		
		m_bSpining = true;
		m_bRandomSymbol = false;
		m_spinStep = 0;
		m_spinStopTerm = 0;
		
		SoundManager.getInstance().playSound(19);
	}

	/**
	 * If any selected open line lacks its overlay, this shows every missing one; otherwise it
	 * removes all overlays. Repeated taps therefore alternate between all shown and none.
	 */
	public void setToggleBettingLine()
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		boolean bShowLine = false;
		
		for(int i=0;i<60;i++)
		{
			if(m_bOpenLine[i]==false)
				continue;
			
			if(m_boolLineNum[i]==true && m_spLineBet[i]==null)
			{
				bShowLine = true;
			}
		}
		
		if(bShowLine)
		{
			for(int i=0;i<60;i++)
			{
				if(m_bOpenLine[i]==false)
					continue;
					
				if(m_boolLineNum[i]==true && m_spLineBet[i]==null)
				{
					String strBetLine = "Img/SceneGamePlay/4Line/symbol_line_" + (i+1) + ".png";
					m_spLineBet[i] = CCSprite.sprite(strBetLine);
					m_parentLayer.addChild(m_spLineBet[i],10);
					m_spLineBet[i].setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
				}
			}
		}
		else
		{
			for(int i=0;i<60;i++)
			{
				if(m_spLineBet[i]!=null)
				{
					m_parentLayer.removeChild(m_spLineBet[i], true);
					m_spLineBet[i] = null;
				}
			}
		}
	}
	
	//game set
	public int getNewSymbolType(int i)
	{
		// Picks the next symbol for column i. Candidates are pool entries not already in that
		// column. Before drawing, separate rolls in getIsUseSymbol can force type 8, 9, 10 or 12,
		// in that order, and then any purchased type from 18 to 27; otherwise a random candidate
		// is returned.
		int wildFlag = Global.RAND_RANGE(0,4);	// wildFlag가 0으로 나오면 wild심볼 나옴
		int cnt = 0;
		int[] temp = new int[60];
		for(int k=0;k<m_cntCanSelectSymbol;k++)
		{
			if(m_typeCanSelectSymbol[k]==11&&wildFlag!=0)
				continue;
			
			//같은 줄에 이미 있는 심볼은 제외
			boolean bFind = false;
			for(int j=0;j<20;j++)
			{
				int index = j%5;
				
				if(index==i)
				{
					if(m_typeSymbol[j]==m_typeCanSelectSymbol[k])
					{
						bFind = true;
					}
				}
			}
			
			if(bFind==false)
			{
				temp[cnt] = m_typeCanSelectSymbol[k];
				cnt++;
			}
		}
		
		for(int t=0;t<20;t++)
		{
			if(m_typeSymbol[t]==27)
			{
			}
		}
		
		if(getIsUseSymbol(8))			return 8;
		else if(getIsUseSymbol(9))		return 9;
		else if(getIsUseSymbol(10))		return 10;
		else if(getIsUseSymbol(12))		return 12;	
		else
		{
			//상점에서 오픈한 인앱 심볼
			for(int t=18;t<=27;t++)
			{
				int realIndex = t-18;
				// Shop slot t-18 must be open. getIsUseSymbol ignores its argument, so each slot
				// simply gets its own roll.
				if(UserOptions.getInstance().GetOpenShopSymbolOpen(realIndex)>0 && getIsUseSymbol(realIndex))
				{
					return t;
				}
			}
		}
		
		return temp[Global.RAND_RANGE(0, cnt-1)];
	}
					
	/**
	 * Maps a type to its image: 0 to 7 default, 8 to 17 event, 18 to 27 in-app, and theme folders
	 * from 28 up, each numbered from the start of its range, so type 30 gives symbol_neon_2. The
	 * sprite is added at z 2, under the UI frame, and the caller positions it.
	 */
	public CCSprite getSymbolSprite(int type)
	{
		String str = null;
		
		if(type>=0&&type<=7)
		{
			str = "Img/SceneGamePlay/symbol_default/symbol_" + type + ".png";
		}
		else if(type>=8&&type<=17)
		{
			str = "Img/SceneGamePlay/symbol_event/symbol_event_" + (type-8) + ".png";
		}
		else if(type>=28&&type<=36)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_neon/symbol_neon_" + (type-28) + ".png";
		}
		else if(type>=37&&type<=46)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_nature/symbol_nature_" + (type-37) + ".png";
		}
		else if(type>=47&&type<=57)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_food/symbol_food_" + (type-47) + ".png";
		}
		else if(type>=58&&type<=69)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_announce/symbol_announce_" + (type-58) + ".png";
		}
		else if(type>=70&&type<=82)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_chess/symbol_chess_" + (type-70) + ".png";
		}
		else if(type>=83&&type<=96)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_ball/symbol_ball_" + (type-83) + ".png";
		}
		else if(type>=97&&type<=111)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_majack/symbol_majack_" + (type-97) + ".png";
		}
		else if(type>=112&&type<=127)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_focker/symbol_focker_" + (type-112) + ".png";
		}
		else if(type>=128&&type<=142)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_gun/symbol_gun_" + (type-128) + ".png";
		}
		else if(type>=143&&type<=158)
		{
			str = "Img/SceneGamePlay/symbol_more/symbol_car/symbol_car_" + (type-143) + ".png";
		}
		else if(type>=18&&type<=27)
		{
			str = "Img/SceneGamePlay/symbol_inapp/symbol_inapp_" + (type-18) + ".png";
		}
		
		CCSprite sp = CCSprite.sprite(str);
		m_parentLayer.addChild(sp, 2);
		
		return sp;
	}
	
	
	/**
	 * Per-line bet by index, in 18 steps from 0.1 to 1000; index 7 bets 10 per line. Any other
	 * index gives 0.
	 */
	public float getBetMoneyByType(int type)
	{
		return (type == 0)  ? 0.1f :
			   (type == 1)  ? 0.25f :
			   (type == 2)  ? 0.5f :
			   (type == 3)  ? 1.0f :
				
			   (type == 4)  ? 2.0f :
			   (type == 5)  ? 3.0f :
			   (type == 6)  ? 5.0f :
			   (type == 7)  ? 10.0f :
			
			   (type == 8)  ? 15.0f :
			   (type == 9)  ? 25.0f :
			   (type == 10) ? 50.0f :
			   (type == 11) ? 75.0f :
			   
			   (type == 12) ? 100.0f :
			   (type == 13) ? 150.0f :
			   (type == 14) ? 200.0f :
			   (type == 15) ? 250.0f :
			   
			   (type == 16) ? 500.0f :
			   (type == 17) ? 1000.0f : 0.0f;
	}
	
	/**
	 * Returns true when RAND_RANGE(0, 100) yields 98 to 100; the type argument is not read.
	 */
	public boolean getIsUseSymbol(int type)
	{
		int randCheck = Global.RAND_RANGE(0, 100);
		if(randCheck>=98&&randCheck<=100)
			return true;
		else
			return false;
	}
	
	/**
	 * Same roll as getIsUseSymbol but narrower, true only for 99 or 100.
	 */
	public boolean getIsSometimeUseSymbol(int type)
	{
		int randCheck = Global.RAND_RANGE(0, 100);
		if(randCheck>=99&&randCheck<=100)
			return true;
		else
			return false;
	}

	/**
	 * Counts selected lines among open ones; callBackMenuSpin multiplies this by the bet to get
	 * the spin cost.
	 */
	public int getChoosedLineCnt()
	{
		int cnt = 0;
		
		for(int i=0;i<60;i++)
		{
			if(m_bOpenLine[i]==false)
				continue;
				
			if(m_boolLineNum[i]==true)
			{
				cnt++;
			}
		}
		
		return cnt;
	}
	
	public int getCanSelectLineCnt()
	{
		int cnt = 0;
		
		for(int i=0;i<60;i++)
		{
			if(m_bOpenLine[i]==true)
				cnt++;
		}
		
		return cnt;
	}
	
	/**
	 * Sums coin modifiers over rows 0 to 2: types 13, 14 and 15 subtract 5, 10 and 50, while types
	 * 16 and 17 add 10 and 50. Two type 14 cells and one type 17 give 30.
	 */
	public long getMinusPlusMoney()
	{
		long addMoney = 0;
		
		for(int i=0;i<15;i++)
		{
			if(m_typeSymbol[i]==13)
			{
				addMoney += -5;
			}
			else if(m_typeSymbol[i]==14)
			{
				addMoney += -10;
			}
			else if(m_typeSymbol[i]==15)
			{
				addMoney += -50;
			}
			else if(m_typeSymbol[i]==16)
			{
				addMoney += 10;
			}
			else if(m_typeSymbol[i]==17)
			{
				addMoney += 50;
			}
		}
		
		return addMoney;
	}
	
	public double getSymbolPoint(int type,int cnt)
	{
		return LevelManager.getInstance().getSymbolPoint(type, cnt);
	}
	
	//---------- effect
	public void addEffectStartMiniGame()
	{
		// Shows the mini game banner: a 0.1 s wait, 0.5 s fade in, 0.8 s hold and 0.5 s fade out,
		// then EffectHandlerStart, about 1.9 s in all. m_bShowResult stays set, holding off free
		// spins until the scene changes.
		CGSize s = UserOptions.getInstance().getWinSize();
		
		m_failCount = 0;
		
		m_bShowResult = true;
		
		CCSprite sp = CCSprite.sprite("Img/SceneGamePlay/start_mini_game/start_mini_game_0.png");
		sp.setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		
		m_parentLayer.addChild(sp,12);
		
		sp.setOpacity( 0 );
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerStart", sp);
		
		CCDelayTime a0 = CCDelayTime.action(0.1f);
		CCFadeIn a1 = CCFadeIn.action(0.5f);
		CCDelayTime a2 = CCDelayTime.action(0.8f);
		CCFadeOut a3 = CCFadeOut.action(0.5f);
		
		CCSequence a4 = CCSequence.actions(a0,a1,a2,a3,callback);
		
		sp.runAction(a4);
	}
	
	/**
	 * Removes the banner, saves all 20 cell types so initStopedImg can restore the grid on return,
	 * then opens mini game 1, 2 or 3 for symbol 9, 20 or 21.
	 */
	public void EffectHandlerStart(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
		
		if(m_lastGetBonusGame==9)
		{
			for(int i=0;i<20;i++)
			{
				UserOptions.getInstance().SetSymbolType(m_typeSymbol[i], i);
			}
			UserOptions.getInstance().export();
			
			CCDirector.sharedDirector().replaceScene(SceneMiniGame1.scene());
		}
		else if(m_lastGetBonusGame==20)
		{
			for(int i=0;i<20;i++)
			{
				UserOptions.getInstance().SetSymbolType(m_typeSymbol[i], i);
			}
			UserOptions.getInstance().export();
			
			CCDirector.sharedDirector().replaceScene(SceneMiniGame2.scene());
		}
		else if(m_lastGetBonusGame==21)
		{
			for(int i=0;i<20;i++)
			{
				UserOptions.getInstance().SetSymbolType(m_typeSymbol[i], i);
			}
			UserOptions.getInstance().export();
			
			CCDirector.sharedDirector().replaceScene(SceneMiniGame3.scene());
		}
	}
	
	/**
	 * Shows the free spin banner with the number gained. Only one count label exists at a time, so
	 * an older one is removed first. The background pops from 0.36 to 1.05 in 0.21 s and settles
	 * to 1.0. The label fades in over 1 s and holds 1.5 s, and its callback then removes the
	 * background and the label; the message sprite is removed by its own sequence.
	 */
	public void addEffectFreeSpin(int num)
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		if(m_labelScoreFreeSpin!=null)
		{
			m_labelScoreFreeSpin.setVisible(false);
			m_parentLayer.removeChild(m_labelScoreFreeSpin, true);
			m_labelScoreFreeSpin=null;
		}
		
		int width = 30;
		int height = 47;
		
		float shiftY = 0;
		
		CCSprite sp = CCSprite.sprite("Img/SceneGamePlay/effectFreeSpin/freespinBack.png");
		CCSprite spMsg = CCSprite.sprite("Img/SceneGamePlay/effectFreeSpin/freespinMsg.png");
		
		sp.setPosition(CGPoint.make(s.width/2.0f, sp.getContentSize().height/2.0f));
		spMsg.setPosition(CGPoint.make(sp.getPosition().x-32, sp.getPosition().y+shiftY));
		m_parentLayer.addChild(sp,11);
		m_parentLayer.addChild(spMsg,11);
		
		String str=""+num;
		m_labelScoreFreeSpin = CCLabelAtlas.label(str, "Img/SceneMiniGameResult/minigame_result_num_6094.png",width,height,'0');
		m_labelScoreFreeSpin.setPosition(CGPoint.make(spMsg.getPosition().x+spMsg.getContentSize().width/2+15, sp.getPosition().y-23+shiftY));
		m_parentLayer.addChild(m_labelScoreFreeSpin,11);
		
		sp.setScale(0.36f);
		
		m_labelScoreFreeSpin.setOpacity(0);
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerFreeSpin", sp);
		CCCallFuncND callbackSp = CCCallFuncND.action(this,"EffectHandlerEventSpOnly", spMsg);
		
		CCFadeIn a1 = CCFadeIn.action(1.0f);
		CCDelayTime a2 = CCDelayTime.action(1.5f);
		CCSequence a3 = CCSequence.actions(a1,a2,callback);
		
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1.05f);
		CCScaleTo b2 = CCScaleTo.action(1.4f, 1.0f);
		CCSequence b3 = CCSequence.actions(b1,b2);
		
		CCFadeIn c1 = CCFadeIn.action(1.0f);
		CCDelayTime c2 = CCDelayTime.action(1.5f);
		CCSequence c3 = CCSequence.actions(c1,c2,callbackSp);
		
		sp.runAction(b3);
		m_labelScoreFreeSpin.runAction(a3);
		spMsg.runAction(c3);
	}
	
	/**
	 * Shows a banner (0 big win, 1 jackpot, 2 win, 3 gold keys) with the amount below it. The
	 * label shifts left by chiper * 15 px, which is 60 px when chiper is 4. The banner scales from
	 * 0.36 to 1.0 and EffectHandlerEvent removes it after about 2.1 s, taking the label with it.
	 */
	public void addEffectEvent(int type,long coin)
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		if(m_labelScoreEvent!=null)
		{
			m_labelScoreEvent.setVisible(false);
			m_parentLayer.removeChild(m_labelScoreEvent, true);
			m_labelScoreEvent=null;
		}
		
		String str = ""+coin;

		int chiper = kUtil.getInstance().GetCiphers(coin);
		
		CCSprite sp = null;
		
		if(type==0)
		{
			sp = CCSprite.sprite("Img/SceneGamePlay/effectEvent/event_bigwin.png");
		}
		else if(type==1)
		{
			sp = CCSprite.sprite("Img/SceneGamePlay/effectEvent/event_jeckpot.png");
		}
		else if(type==2)
		{
			sp = CCSprite.sprite("Img/SceneGamePlay/effectEvent/event_win.png");
		}
		else if(type==3)
		{
			sp = CCSprite.sprite("Img/SceneGamePlay/effectEvent/event_goldkey.png");
		}
		
		sp.setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		m_parentLayer.addChild(sp,12);
		
		int width = 30;
		int height = 47;
		
		m_labelScoreEvent = CCLabelAtlas.label(str, "Img/SceneMiniGameResult/minigame_result_num_6094.png",width,height,'0');
		m_labelScoreEvent.setPosition(CGPoint.make(s.width/2.0f-(chiper*width/2), s.height/2.0f-23));
		m_parentLayer.addChild(m_labelScoreEvent,12);
		
		sp.setScale(0.36f);
		
		m_labelScoreEvent.setOpacity(0);
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerEvent", sp);
		
		CCFadeIn a3 = CCFadeIn.action(1.0f);
		CCSequence a4 = CCSequence.actions(a3);
		
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1.0f);
		CCScaleTo b2 = CCScaleTo.action(1.9f, 1.0f);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);

		m_labelScoreEvent.runAction(a4);
		sp.runAction(b3);
	}
	
	public void EffectHandlerEvent(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
		
		if(m_labelScoreEvent!=null)
		{
			m_labelScoreEvent.setVisible(false);
			m_parentLayer.removeChild(m_labelScoreEvent, true);
			m_labelScoreEvent=null;
		}
	}
	
	public void EffectHandlerFreeSpin(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
		
		if(m_labelScoreFreeSpin!=null)
		{
			m_labelScoreFreeSpin.setVisible(false);
			m_parentLayer.removeChild(m_labelScoreFreeSpin, true);
			m_labelScoreFreeSpin=null;
		}
	}
	
	public void EffectHandlerEventSpOnly(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
	}
	
	/**
	 * Type 0 adds the animated 74 px frame effect to m_frameEffects. Any other type adds two
	 * fading sprites to m_normalEffect, one under the symbols at z 1 and one over the frame at z
	 * 11. Both lists belong to the base class.
	 */
	public void addEffectSymbol(int type,CGPoint pos)
	{
		if(type==0)
		{
			String str = "Img/SceneGamePlay/selectSymbol/select_symbol_2.png";
			int width = 74;
			int height = 74;
			kAniObject objEffect = kAniObject.sprite(str);
			objEffect.setTextureRect(CGRect.make(0, 0, width, height));
			objEffect.initAni(true, pos, 0.66f, width, height, 2, 2);

			m_parentLayer.addChild(objEffect, 1);
			m_frameEffects.add(objEffect);
		}
		else
		{
			CCSprite sp1 = CCSprite.sprite("Img/SceneGamePlay/selectSymbol/select_symbol_1.png");
			CCSprite sp2 = CCSprite.sprite("Img/SceneGamePlay/selectSymbol/select_symbol_0.png");
			
			kSpriteObject objEffect1 = new kSpriteObject();
			kSpriteObject objEffect2 = new kSpriteObject();
			
			objEffect1.SetSprite(sp1);
			objEffect2.SetSprite(sp2);

			objEffect1.initAni(3, pos, 0.5f, 255, 0);
			objEffect2.initAni(3, pos, 0.5f, 255, 0);
			
			m_parentLayer.addChild(sp1, 1);
			m_parentLayer.addChild(sp2, 11);
			
			m_normalEffect.add(objEffect1);
			m_normalEffect.add(objEffect2);
		}
	}
	
	public void addEffectCoin(int type,CGPoint pos)
	{
	}
	
	//---------- UI refrehs
	public void refrehshCoin()	//현재 코인 보여주기 1> 코인 겟할때처리,2>코인 사용했을때, 3. 앱시작시
	{
		// Writes the balance to the main label and places the separator spot after it at label x +
		// chiper * 9 + a quarter of the spot width. When chiper is 5, that is 45 px plus the
		// quarter. The sub label follows the spot.
		long mainMoney = m_gameMoney;
		long subMoney = (m_gameMoney - mainMoney)*100;

		int chiper = kUtil.getInstance().GetCiphers((int)mainMoney);
		
		String strMain;
		String strSub;
		
		strMain=""+mainMoney;
		strSub=""+subMoney;

		m_labelCoinMain.setString(strMain);
		m_labelCoinSub.setString(strSub);
		
		float width = 9;
		float height = 6;
		
		m_spSpot.setPosition(CGPoint.make(m_labelCoinMain.getPosition().x+(chiper*width)+m_spSpot.getContentSize().width/4, m_labelCoinMain.getPosition().y+height));
		m_labelCoinSub.setPosition(CGPoint.make(m_spSpot.getPosition().x+m_spSpot.getContentSize().width/4, m_labelCoinMain.getPosition().y));
	}
	
	/**
	 * Replaces the coin image with coin<index>.png at the same place and saves the bet index.
	 */
	public void refrehshBet()//현재 베팅 보여주기 > 베팅을 바꾸면
	{
		CGPoint pos = m_spBatCoin.getPosition();
		
		if(m_spBatCoin!=null)
		{
			m_parentLayer.removeChild(m_spBatCoin, true);
			m_spBatCoin = null;
		}
		
		m_spBatCoin = CCSprite.sprite("Img/SceneGamePlay/coin/coin" + m_typeCanSelectBetMoney + ".png");
		m_spBatCoin.setPosition(pos);
		
		m_parentLayer.addChild(m_spBatCoin,10);
		
		UserOptions.getInstance().SetBetSelectType(m_typeCanSelectBetMoney);
		UserOptions.getInstance().export();
	}
	
	public void refrehshJackpot()	//현재 잭팟 보여주기
	{
		String str = ""+m_jackpotMoney;
		
		m_labelJackPot.setString(str);
	}
	
	public void refrehshGoldkey()
	{
		String str = ""+m_goldKey;
		
		m_labelGoldKey.setString(str);
	}
	
	/**
	 * Shows the number of selected lines and shifts the label left 5 px per extra chiper to keep
	 * it centred near x 110; a value of 2 puts it at 105.
	 */
	public void refrehshLineNum()	//현재 라인번호 보여주기
	{
		//갯수 구하기
		int cnt = 0;
		
		for(int i=0;i<60;i++)
		{
			if(m_boolLineNum[i]==true)
				cnt++;
		}
		
		String str = ""+cnt;
		
		m_labelLineNum.setString(str);
		
		int chiper = kUtil.getInstance().GetCiphers(cnt);
		
		m_labelLineNum.setPosition(CGPoint.make(110 - (chiper-1)*10/2, 17));
	}
	
	/**
	 * Redraws the selected line buttons: paid lines from the num3 sheet and the rest from num1.
	 * setSpin calls this after clearing the paid flags, so old highlights revert.
	 */
	public void refrehshLineBtn()
	{
		for(int lineNum=0;lineNum<60;lineNum++)
		{
			if(m_boolLineNum[lineNum]==true)
			{
				CGPoint pos = m_spLineNum[lineNum].getPosition();

				if(m_spLineNum[lineNum]!=null)
				{
					m_parentLayer.removeChild(m_spLineNum[lineNum], true);
					m_spLineNum[lineNum] = null;
				}
				
				float width = 18.0f;
				float height = 11.0f;
				
				int startX = (int) ((lineNum/6)*width);
				float startY = (lineNum%6)*height;
				
				if(m_bGetCoinedLineNum[lineNum]==true)
				{
					m_spLineNum[lineNum] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num3_3622.png",CGRect.make(startX, startY, width, height));
				}
				else
				{
					m_spLineNum[lineNum] = CCSprite.sprite("Img/SceneGamePlay/2linenum/num1_3622.png",CGRect.make(startX, startY, width, height));
				}
				
				m_parentLayer.addChild(m_spLineNum[lineNum],10);
				
				m_spLineNum[lineNum].setPosition(pos);
			}
		}
	}
	
	//---------- engine		
	public void runCheckSymbolTurn(float delta)
	{
		// Moves and stops the reels each frame. A spin ends when the bottom cell of each column
		// has zero speed; the result is then checked once, because m_bSpining is cleared first.
		// Speeds fall by 230 px/s per second for columns below m_spinStep. Step 1 comes after 0.1
		// s and each later step 0.6 s after the previous one, and from 755 a column needs about
		// 2.9 s to drop under 80.
		float speedMin = 80.0f;
		float speedReduce = 230.0f;
		
		float symbolHeight = 158.0f;
		float symbolStartY = 160.0f;
		
		//돌아가고 있고 전부 멈추면 체크 시작
		if(m_bSpining==true)
		{
			boolean bAllStop = true;

			for(int i=0;i<5;i++)
			{
				if(m_speedSymbol[i]>0)
				{
					bAllStop = false;
				}
			}

			if(bAllStop==true)
			{
				SoundManager.getInstance().playSound(17);

				m_bSpining = false;
				
				setCheckResult();
			}
		}
		
		for(int i=0;i<20;i++)
		{
			float speed = m_speedSymbol[i];

			if(speed<=0)	continue;
			
			//여기서 속도 감소 구현, 단계별로 왼쪽 줄부터 감속
			if(speed>=speedMin && speedReduce*delta<speedMin)
			{
				// Reached only while the cell moves at 80 px/s or more and the frame is shorter
				// than about 0.35 s (230 * delta < 80). Speeds therefore end just below 80 and
				// stay there until the column stops.
				int line = i%5;
				
				if(m_spinStep == 0){}
				else if(m_spinStep==1)
				{
					if(line==0)
						m_speedSymbol[i] = m_speedSymbol[i] - speedReduce*delta;
				}
				else if(m_spinStep==2)
				{
					if(line==0||line==1)
						m_speedSymbol[i] = m_speedSymbol[i] - speedReduce*delta;
				}
				else if(m_spinStep==3)
				{
					if(line==0||line==1||line==2)
						m_speedSymbol[i] = m_speedSymbol[i] - speedReduce*delta;
				}
				else if(m_spinStep==4)
				{
					if(line==0||line==1||line==2||line==3)
						m_speedSymbol[i] = m_speedSymbol[i] - speedReduce*delta;
				}
				else if(m_spinStep==5)
				{
					if(line==0||line==1||line==2||line==3||line==4)
						m_speedSymbol[i] = m_speedSymbol[i] - speedReduce*delta;
				}
			}
			
			// The four cells of a column share the same speed, so they move together by speed
			// times frame time.
			CGPoint pos = m_spSymbol[i].getPosition();
			pos =CGPoint.make(pos.x, pos.y - speed*delta);
			
			m_spSymbol[i].setPosition(pos);
		}
		
		//예쁘게 멈추기
		if(m_spinStep == 0)
		{
			m_spinStopTerm += delta;
			if(m_spinStopTerm>=0.1f)
			{
				m_spinStep = 1;
				m_spinStopTerm = 0;
			}
		}
		else
		{
			// Each later step follows 0.6 s after the previous one; after step 5 the timer keeps
			// cycling with no further effect.
			m_spinStopTerm += delta;
			if(m_spinStopTerm>=0.6f)
			{
				if(m_spinStep == 1)
				{
					m_spinStep = 2;
				}
				else if(m_spinStep == 2)
				{
					m_spinStep = 3;
				}
				else if(m_spinStep == 3)
				{
					m_spinStep = 4;
				}
				else if(m_spinStep == 4)
				{
					m_spinStep = 5;
				}
				
				m_spinStopTerm = 0;
			}
		}
		
		//맨 아래 심볼이 화면 밖으로 나가면 줄 정리, 충분히 느려졌으면 멈춤
		for(int i=0;i<5;i++)
		{
			// A column wraps when its bottom sprite is 158 px below y 160, that is at y 2 or
			// lower, about 78 px under its grid row. If the column has slowed to 80 px/s or less
			// it stops at that moment, and the drop that follows snaps its cells to the grid.
			CGPoint pos = m_spSymbol[i].getPosition();
			
			if(pos.y<=symbolStartY-symbolHeight)
			{
				if(m_speedSymbol[i]<=speedMin)
				{
					setStopSymbol(i);
				}
				
				setDropFrontMakeNewBack(i);
			}
		}
	}
	
	//ui set
	public void removeAllBetLine()
	{
		for(int i=0;i<60;i++)
		{
			if(m_spLineBet[i]!=null)
			{
				m_parentLayer.removeChild(m_spLineBet[i], true);
				m_spLineBet[i] = null;
			}
		}
	}
	
	public void removeAllRandomSymbol()
	{
		for(int i=0;i<20;i++)
		{
			removeAllStopMark();
		}
	}
	
	/**
	 * Removes the markers over type 27 cells and clears their slots.
	 */
	public void removeAllStopMark()
	{
		for(int i=0;i<20;i++)
		{
			if(m_spSymbolRandomStop[i]!=null)
			{
				m_parentLayer.removeChild(m_spSymbolRandomStop[i], true);
				m_spSymbolRandomStop[i] = null;
			}
		}
	}
	
	//---------- device event
	public void accelerometer(float x, float y, float z) 
	{
	}
	
	//---------- init ui set
	//popup ui
	public void initUIPopup()
	{
		// Creates the play table buttons once at z 21, above the popup at z 20, and keeps them
		// hidden until showPlayTableUI(true).
		m_playTableIndex = 0;
		m_playTableMax = 6;
		
		m_btnLeft = CCMenuItemImage.item("Img/SceneGamePlay/help/help_prev0.png", "Img/SceneGamePlay/help/help_prev1.png", m_parentLayer, "callBackPopupLeft");
		m_btnRight = CCMenuItemImage.item("Img/SceneGamePlay/help/help_next0.png", "Img/SceneGamePlay/help/help_next1.png", m_parentLayer, "callBackPopupRight");
		m_btnClose = CCMenuItemImage.item("Img/SceneGamePlay/help/help_exit0.png", "Img/SceneGamePlay/help/help_exit1.png", m_parentLayer, "callBackPopupClose");
		
		CCMenu menu = CCMenu.menu(m_btnLeft,m_btnRight,m_btnClose);
		m_parentLayer.addChild(menu,21);
	
		showPlayTableUI(false);
	}
	
	public void callBackPopupLeft(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		if(m_playTableIndex>0)
		{
			m_playTableIndex--;
			refreshPlayTable();
			refreshPlayTablePageNum();
		}
	}
	
	public void callBackPopupRight(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		if(m_playTableIndex<m_playTableMax-1)
		{
			m_playTableIndex++;
			refreshPlayTable();
			refreshPlayTablePageNum();
		}
	}
	
	public void callBackPopupClose(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		showPlayTableUI(false);
	}
	
	/**
	 * Opens or closes the play table. Closing removes the content, background and page dots and
	 * parks the buttons hidden at (-100, -100). Opening recreates the background at the centre,
	 * puts prev and next 200 px to either side and close 101 px below, then draws the current
	 * page. Button positions subtract half the window size because the menu's origin is the screen
	 * centre.
	 */
	public void showPlayTableUI(boolean state)
	{
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();
		
		if(state==false)
		{
			if(m_spPopupContent!=null)
			{
				m_parentLayer.removeChild(m_spPopupContent, true);
				m_spPopupContent = null;
			}
			
			if(m_spPopupBack!=null)
			{
				m_parentLayer.removeChild(m_spPopupBack, true);
				m_spPopupBack = null;
			}
			
			for(int i=0;i<m_playTableMax;i++)
			{
				if(m_spPlayTablePageNum[i]!=null)
				{
					m_parentLayer.removeChild(m_spPlayTablePageNum[i], true);
					m_spPlayTablePageNum[i] = null;
				}
			}
			
			//숨기고 화면 밖으로 이동
			m_btnLeft.setVisible(false);
			m_btnRight.setVisible(false);
			m_btnClose.setVisible(false);
			
			m_btnLeft.setPosition(CGPoint.make(-100, -100));
			m_btnRight.setPosition(CGPoint.make(-100, -100));
			m_btnClose.setPosition(CGPoint.make(-100, -100));
			
			return;
		}
		
		m_btnLeft.setVisible(true);
		m_btnRight.setVisible(true);
		m_btnClose.setVisible(true);
		
		if(m_spPopupBack!=null)
			m_parentLayer.removeChild(m_spPopupBack, true);
		
		m_spPopupBack = CCSprite.sprite("Img/SceneGamePlay/help/help_bg.png");
		m_spPopupBack.setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		m_parentLayer.addChild(m_spPopupBack,20);
		
		int padX = 200;
		int padY = 101;
		
		m_btnLeft.setPosition(CGPoint.make(-winSize.width/2+m_spPopupBack.getPosition().x-padX, -winSize.height/2+m_spPopupBack.getPosition().y));
		m_btnRight.setPosition(CGPoint.make(-winSize.width/2+m_spPopupBack.getPosition().x+padX, -winSize.height/2+m_spPopupBack.getPosition().y));
		m_btnClose.setPosition(CGPoint.make(-winSize.width/2+m_spPopupBack.getPosition().x, -winSize.height/2+m_spPopupBack.getPosition().y-padY));
		
		refreshPlayTable();
		refreshPlayTablePageNum();
	}
	
	/**
	 * Pages 1 to 5 come from help_p<n>.png. The last page depends on the equipped theme, so theme
	 * 3 shows help_p6-3.png. The content sits 6 px above the background centre.
	 */
	public void refreshPlayTable()
	{
		if(m_spPopupContent!=null)
		{
			m_parentLayer.removeChild(m_spPopupContent, true);
			m_spPopupContent = null;
		}
		
		float shiftY = 6.0f;
		int index = m_playTableIndex+1;
		
		String str;
		
		//마지막 페이지는 장착한 테마별 이미지
		if(index==m_playTableMax)
		{
			str = "Img/SceneGamePlay/help/help_p6-" + UserOptions.getInstance().GetShopShopThemeEquiped() + ".png";
		}
		else
		{
			str = "Img/SceneGamePlay/help/help_p" + index + ".png";
		}
		
		m_spPopupContent = CCSprite.sprite(str);
		m_spPopupContent.setPosition(CGPoint.make(m_spPopupBack.getPosition().x, m_spPopupBack.getPosition().y+shiftY));
		m_parentLayer.addChild(m_spPopupContent,20);
	}
	
	/**
	 * Redraws one dot per page, 10 px apart and starting 30 px left of the popup centre for six
	 * pages, with the current page using the filled image. Dot 5 sits 20 px right of centre, 105
	 * px above it.
	 */
	public void refreshPlayTablePageNum()
	{
		for(int i=0;i<m_playTableMax;i++)
		{
			String str;
			
			if(i==m_playTableIndex)
				str = "Img/SceneGamePlay/help/help_page1.png";
			else
				str = "Img/SceneGamePlay/help/help_page0.png";
			
			if(m_spPlayTablePageNum[i]!=null)
			{
				m_parentLayer.removeChild(m_spPlayTablePageNum[i], true);
				m_spPlayTablePageNum[i] = null;
			}
			
			m_spPlayTablePageNum[i] = CCSprite.sprite(str);
			
			int padWidth = 10;
			int startX = m_playTableMax/2*padWidth;
			
			m_spPlayTablePageNum[i].setPosition(CGPoint.make(m_spPopupBack.getPosition().x-startX+i*padWidth, m_spPopupBack.getPosition().y+105));
			m_parentLayer.addChild(m_spPlayTablePageNum[i],21);
		}
	}
	
	/**
	 * Shows the help girl at the bottom centre with a random phrase: flag 1 picks a loss phrase
	 * and flag 2 a success one. Both fade in over 0.3 s after 0.1 s, stay for 1.7 s, fade out over
	 * 0.3 s and are then removed by their handlers. The phrase is a font menu item whose callback
	 * is empty.
	 */
	public void ShowHelpGirl(boolean state,int flag)
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		String str = null;
		
		if(flag==0)
			str = "Img/SceneHelpGirl/help_girl_1.png";
		else if(flag==1)
			str = "Img/SceneHelpGirl/help_girl_2.png";
		else if(flag==2)
			str = "Img/SceneHelpGirl/help_girl_3.png";
		
		m_spHelpGirl = CCSprite.sprite(str);
		m_spHelpGirl.setPosition(CGPoint.make(s.width/2.0f, m_spHelpGirl.getContentSize().height/2.0f));
		m_parentLayer.addChild(m_spHelpGirl,20);
		
		m_spHelpGirl.setOpacity(0);
		
		//1: 실패 멘트, 2: 성공 멘트
		String strMent = null;
		
		if(flag==1)
		{
			int randType = Global.RAND_RANGE(0, 4);
			
			if(randType==0)			strMent = "Oh No ~";
			else if(randType==1)	strMent = "Too bad ~";
			else if(randType==2)	strMent = "Cheer up ~";
			else if(randType==3)	strMent = "Not good luck ~";
			else if(randType==4)	strMent = "Oh~ Oh~";
		}
		else if(flag==2)
		{
			int randType = Global.RAND_RANGE(0, 5);
			
			if(randType==0)			strMent = "Cool ~";
			else if(randType==1)	strMent = "Nice ~";
			else if(randType==2)	strMent = "Wow !";
			else if(randType==3)	strMent = "Greate !";
			else if(randType==4)	strMent = "Fantastic !";
			else if(randType==5)	strMent = "Good !";
		}
		
		CCMenuItem label = CCMenuItemFont.item(strMent, m_parentLayer, "menuCallbackEnable");
		label.setPosition(CGPoint.make(m_spHelpGirl.getPosition().x+120, m_spHelpGirl.getPosition().y+49));
		m_parentLayer.addChild(label,20);
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerGirl", m_spHelpGirl);
		CCCallFuncND callbackLabel = CCCallFuncND.action(this,"EffectHandlerGirlLabel", label);
		
		CCDelayTime a0 = CCDelayTime.action(0.1f);
		CCFadeIn a1 = CCFadeIn.action(0.3f);
		CCDelayTime a2 = CCDelayTime.action(1.7f);
		CCFadeOut a3 = CCFadeOut.action(0.3f);
		CCSequence a4 = CCSequence.actions(a0,a1,a2,a3,callback);
		
		CCDelayTime b0 = CCDelayTime.action(0.1f);
		CCFadeIn b1 = CCFadeIn.action(0.3f);
		CCDelayTime b2 = CCDelayTime.action(1.7f);
		CCFadeOut b3 = CCFadeOut.action(0.3f);
		CCSequence b4 = CCSequence.actions(b0,b1,b2,b3,callbackLabel);
		
		m_spHelpGirl.runAction(a4);
		label.runAction(b4);
	}
	
	public void menuCallbackEnable(Object sender)
	{
	}
	
	public void EffectHandlerGirl(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
	}
	
	public void EffectHandlerGirlLabel(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCMenuItem)data, true);
	}
	
	/**
	 * Removes the help girl and its buttons where they exist and clears their fields.
	 */
	public void callBackMenuHelpGirlClose(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		
		if(m_spHelpGirl!=null)
		{
			m_parentLayer.removeChild(m_spHelpGirl, true);
			m_spHelpGirl = null;
		}
		
		if(menuHelpGirlClose!=null)
		{
			m_parentLayer.removeChild(menuHelpGirlClose, true);
			menuHelpGirlClose = null;
		}
		
		if(menuHelpGirlBuy!=null)
		{
			m_parentLayer.removeChild(menuHelpGirlBuy, true);
			menuHelpGirlBuy = null;
		}
	}
	
	public void callBackMenuHelpGirlBuy(Object sender)
	{
		SoundManager.getInstance().playSound(2);
		CCDirector.sharedDirector().replaceScene(SceneShop.scene());
	}
	
	public void showAlertMsg(String title, String msg)
	{
	}
	
	/**
	 * Pops the no-coin image from 0.36 to full size in 0.21 s, holds it for 1.2 s, then removes
	 * it.
	 */
	public void showImgNeedCoin()
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		CCSprite sp = CCSprite.sprite("Img/SceneShop/nocoin/nocoin.png");
		sp.setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		m_parentLayer.addChild(sp,12);
		
		sp.setScale(0.36f);
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerRemoveSp", sp);
		
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1.0f);
		CCScaleTo b2 = CCScaleTo.action(1.2f, 1.0f);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);
		
		sp.runAction(b3);
	}
	
	public void EffectHandlerRemoveSp(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
	}
	
	//---------- Gallery
	public void initGallery()
	{
		// Creates the prev, piece, exit and next buttons at z 21, 141 px below centre in
		// menu-centred coordinates, and starts with the gallery hidden.
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();
		
		m_menuGallery[0] = CCMenuItemImage.item("Img/SceneGallery/prev-0.png", "Img/SceneGallery/prev-1.png", m_parentLayer, "callBackGalleryPre");
		m_menuGallery[1] = CCMenuItemImage.item("Img/SceneGallery/1PIECE.png", "Img/SceneGallery/1PIECE.png", m_parentLayer, "callBackGalleryPiece");
		m_menuGallery[2] = CCMenuItemImage.item("Img/SceneGallery/EXIT-0.png", "Img/SceneGallery/EXIT-1.png", m_parentLayer, "callBackGalleryExit");
		m_menuGallery[3] = CCMenuItemImage.item("Img/SceneGallery/next-0.png", "Img/SceneGallery/next-1.png", m_parentLayer, "callBackGalleryNext");
		
		CCMenu menu = CCMenu.menu(m_menuGallery[0], m_menuGallery[1], m_menuGallery[2], m_menuGallery[3]);
		m_parentLayer.addChild(menu,21);
		
		float btnY = s.height/2.0f-141;
		
		m_menuGallery[0].setPosition(CGPoint.ccp(-winSize.width/2+s.width/2-179, -winSize.height/2+btnY));
		m_menuGallery[1].setPosition(CGPoint.ccp(-winSize.width/2+s.width/2-43, -winSize.height/2+btnY));
		m_menuGallery[2].setPosition(CGPoint.ccp(-winSize.width/2+s.width/2+62, -winSize.height/2+btnY));
		m_menuGallery[3].setPosition(CGPoint.ccp(-winSize.width/2+s.width/2+175, -winSize.height/2+btnY));
		
		showGallery(false);
	}
	
	public void callBackGalleryPre(Object sender)
	{
		if(m_galleyPageCur>0)
		{
			m_galleyPageCur--;
			refreshGallery();
		}
		
		SoundManager.getInstance().playSound(2);
	}
	
	public void callBackGalleryPiece(Object sender)
	{
		SoundManager.getInstance().playSound(2);
	}
	
	public void callBackGalleryExit(Object sender)
	{
		showGallery(false);
		
		SoundManager.getInstance().playSound(2);
	}
	
	/**
	 * Allows pages up to 2, although refreshGallery draws a picture only on pages 0 and 1.
	 */
	public void callBackGalleryNext(Object sender)
	{
		if(m_galleyPageCur<2)
		{
			m_galleyPageCur++;
			refreshGallery();
		}
		
		SoundManager.getInstance().playSound(2);
	}
	
	/**
	 * Sets m_galleryShow, which makes clickScreen handle only gallery taps and blocks most menu
	 * callbacks. Opening adds the frame once and draws the page; closing removes the frame,
	 * picture and locks.
	 */
	public void showGallery(boolean bState)
	{
		m_galleryShow = bState;
		
		CGSize s = UserOptions.getInstance().getWinSize();
		
		m_menuGallery[0].setVisible(bState);
		m_menuGallery[1].setVisible(bState);
		m_menuGallery[2].setVisible(bState);
		m_menuGallery[3].setVisible(bState);
		
		if(bState==true)
		{
			if(m_galleryBack==null)
			{
				m_galleryBack = CCSprite.sprite("Img/SceneGallery/box0.png");
				m_parentLayer.addChild(m_galleryBack,20);
				m_galleryBack.setPosition(CGPoint.ccp(s.width/2.0f, s.height/2.0f));
			}
			
			refreshGallery();
		}
		else
		{
			if(m_galleryBack!=null)
			{
				m_parentLayer.removeChild(m_galleryBack, true);
				m_galleryBack = null;
			}
			
			if(m_galleryPic!=null)
			{
				m_parentLayer.removeChild(m_galleryPic, true);
				m_galleryPic = null;
			}
			
			for(int i=0;i<220;i++)
			{
				if(m_galleryIcon[i]!=null)
				{
					m_parentLayer.removeChild(m_galleryIcon[i], true);
					m_galleryIcon[i] = null;
				}
			}
		}
	}
	
	/**
	 * Redraws the page: the picture is centred 8 px above screen centre, with one lock per
	 * unopened piece, 20 per row from the picture's top-left corner. Piece 45 sits in column 5,
	 * row 2, with its centre 5.5 lock widths right of the left edge and 2.5 lock heights below the
	 * top.
	 */
	public void refreshGallery()
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		if(m_galleryPic!=null)
		{
			m_parentLayer.removeChild(m_galleryPic, true);
			m_galleryPic = null;
		}
		
		for(int i=0;i<220;i++)
		{
			if(m_galleryIcon[i]!=null)
			{
				m_parentLayer.removeChild(m_galleryIcon[i], true);
				m_galleryIcon[i] = null;
			}
		}
		
		if(m_galleyPageCur<2)
		{
			if(m_galleryPic==null)
			{
				m_galleryPic = CCSprite.sprite("Img/SceneGallery/img_" + m_galleyPageCur + ".png");
				m_parentLayer.addChild(m_galleryPic,21);
				m_galleryPic.setPosition(CGPoint.ccp(s.width/2.0f, s.height/2.0f+8));
			}
			
			//아직 열지 않은 조각에 자물쇠 표시 (가로 20칸)
			for(int i=0;i<220;i++)
			{
				float startX = m_galleryPic.getPosition().x - m_galleryPic.getContentSize().width/2.0f;
				float startY = m_galleryPic.getPosition().y + m_galleryPic.getContentSize().height/2.0f;
				
				if(m_galleryIcon[i]==null && UserOptions.getInstance().GetGalleyOpenState(m_galleyPageCur, i)!=1)
				{
					m_galleryIcon[i] = CCSprite.sprite("Img/SceneGallery/lock-0.png");
					m_parentLayer.addChild(m_galleryIcon[i],21);
					
					float x = i%20*m_galleryIcon[i].getContentSize().width + startX + m_galleryIcon[i].getContentSize().width/2.0f;
					float y = startY - i/20*m_galleryIcon[i].getContentSize().height - m_galleryIcon[i].getContentSize().height/2.0f;
					
					m_galleryIcon[i].setPosition(x, y);
				}
			}
		}
	}
	
	/**
	 * Shows the no-key image. Its end handler switches to the shop scene, so a missing key leads
	 * there after about 1.4 s.
	 */
	public void showImgNeedGoldKey()
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		CCSprite sp = CCSprite.sprite("Img/SceneShop/nocoin/nogoldkey.png");
		sp.setPosition(CGPoint.make(s.width/2.0f, s.height/2.0f));
		m_parentLayer.addChild(sp,21);
		
		sp.setScale(0.36f);
		
		CCCallFuncND callback = CCCallFuncND.action(this,"EffectHandlerRemoveSpGallery", sp);
		
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1.0f);
		CCScaleTo b2 = CCScaleTo.action(1.2f, 1.0f);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);
		
		sp.runAction(b3);
	}
	
	public void EffectHandlerRemoveSpGallery(Object sender, Object data)
	{
		m_parentLayer.removeChild((CCSprite)data, true);
		
		CCDirector.sharedDirector().replaceScene(SceneShop.scene());
	}
}
