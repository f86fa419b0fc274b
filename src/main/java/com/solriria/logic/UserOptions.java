package com.solriria.logic;

import android.content.SharedPreferences;

import com.solriria.engine.Global;
import com.solriria.slotchamppro.MainActivity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * Settings and save data, shared through one instance from getInstance.
 */
public class UserOptions {
	
	boolean 	m_sound;
	boolean		m_bgm;
	boolean 	m_viration;
	boolean		m_joystick;
	boolean		m_bItem;
	boolean		m_bGameStop;
	boolean inShop;
	int 		m_gameType;
	
	float 		m_remainTime;
	
	int 		m_heroOpen;
	int 		m_heroNum;
	int 		m_stageOpen;
	int 		m_stage;
	int 		m_stagePage;
	int 		m_highScore;
	int 		m_score;
	
	int 		m_yyyy;
	int 		m_MM;
	int 		m_dd;
	int 		m_HH;
	int 		m_mm;
	int 		m_ss;
	
	long 		m_point;
	long 		m_jackpot;	
	long 		m_highestPoint;
	int 		m_goldKey;
	int 		m_highestGoldKey;
	int 			m_cntCanSelectLine;
	int 			m_cntCanSelectBetMoney;
	/**
	 * These sizes must match the loop bounds in importData and export.
	 */
	int 			m_shopSymbolOpen[] = new int[10];
	int 			m_shopPaylineOpen[]= new int[9];
	int 			m_shopShopThemeOpen[]= new int[11];
	int 		m_shopShopThemeEquiped;
	public static  UserOptions INSTANCE= null;
	
	int 			m_jackpotIncrese;
	int 			m_spinCount;
	int 			m_spinStep;
	
	int 		m_symbolType[]		=	new int[20];
	int 		m_freeSpin;
	int 		m_betSelectType;
	boolean 	m_boolLineNum[]		= 	new boolean[60];
	
	public int getWinWidth() {
		return winWidth;
	}
	public void setWinWidth(int winWidth) {
		this.winWidth = winWidth;
	}
	public int getWinHeight() {
		return winHeight;
	}
	public void setWinHeight(int winHeight) {
		this.winHeight = winHeight;
	}
	int winWidth, winHeight;
	/**
	 * Builds a new CGSize from the stored ints on every call.
	 */
	public CGSize getWinSize() { 
		return CGSize.make(winWidth, winHeight);
	}


	public static UserOptions getInstance() 
	{
		if( INSTANCE == null )
		{
			// Created on first use. A save is loaded if one exists, otherwise initOptions supplies
			// defaults.
			INSTANCE = new UserOptions();
			
			if( !INSTANCE.importData() )
				INSTANCE.initOptions();
		}
		
		return  INSTANCE;
	}
	
	// 초기화.
	public void initOptions()
	{	
		m_sound				= true;
		m_bgm				= true;
		
		m_point				= 5000;
		m_jackpot			= 1000000;
		m_goldKey			= 0;
		m_jackpotIncrese	= 0;

		m_cntCanSelectLine 		= 5;
		m_betSelectType			= 5;
		m_cntCanSelectBetMoney 	= 12;
		m_bGameStop				= false;
		
		m_shopShopThemeOpen[0] = 1;
		
		m_shopPaylineOpen[0] = 1;

		m_shopShopThemeEquiped = 0;
		
		m_boolLineNum[0] = true;
		
		SetPoint(5000);
		SetJackpot(1000000);
		
		this.SetOpenShopPaylineOpen(0);
		this.SetOpenShopShopThemeOpen(1);
		this.SetOpenShopShopThemeOpen(2);
		
		// Lays out all 20 symbol slots from symbols 0 to 6.
		this.SetClearSymbol(0, 7);
	}
	
	// 게임 세이브 데이타 불러오기.
	public boolean importData()
	{
		boolean bState = false;
		
		MainActivity context = (MainActivity)CCDirector.sharedDirector().getActivity();
		
		// A positive value under this literal key marks an existing save. export always writes 1
		// here.
		int dataVer = context.loadInt("_DEF_USEROPTION_VER");

		// 유저 데이타 버젼.
		if( dataVer > 0 )
		{
			m_sound		= context.loadBoolean(		"m_sound");
			m_bgm		= context.loadBoolean( 		"m_bgm");
			m_point		= context.loadLong( 		"m_point");
			m_jackpot	= context.loadLong( 		"m_jackpot");
			m_goldKey	= context.loadInt( 			"m_goldKey");
			m_betSelectType		= context.loadInt( 	"m_betSelectType");
			m_spinCount			= context.loadInt( 	"m_spinCount");
			m_highestPoint		= context.loadLong( "m_highestPoint");
			m_highestGoldKey	= context.loadInt( 	"m_highestGoldKey");
			m_cntCanSelectLine			= context.loadInt( 	"m_cntCanSelectLine");
			m_cntCanSelectBetMoney		= context.loadInt( 	"m_cntCanSelectBetMoney");
			m_jackpotIncrese			= context.loadInt( 	"m_jackpotIncrese");

			int i;
			
			// Loop bounds must equal the array sizes (11, 10, 9, 20, 60), and the key names must
			// match those in export.
			for( i=0; i<11; i++ )
			{
				String str = "m_shopShopThemeOpen_" + i;
				m_shopShopThemeOpen[i] = context.loadInt(str);
			}
			
			for( i=0; i<10; i++ )
			{
				String str = "m_shopSymbolOpen_" + i;
				m_shopSymbolOpen[i] = context.loadInt(str);
			}
			
			for( i=0; i<9; i++ )
			{
				String str = "m_shopPaylineOpen_" + i;
				m_shopPaylineOpen[i] = context.loadInt(str);
			}
			
			for( i=0; i<20; i++ )
			{
				String str = "m_symbolType_" + i;
				m_symbolType[i] = context.loadInt(str);
			}
			
			for( i=0; i<60; i++ )
			{
				String str = "m_boolLineNum_" + i;
				m_boolLineNum[i] = context.loadBoolean(str);
			}

			m_shopShopThemeEquiped = context.loadInt(	"m_shopShopThemeEquiped");
			
			m_yyyy			= context.loadInt(		"m_yyyy"); 
			m_MM			= context.loadInt(		"m_MM"); 
			m_dd			= context.loadInt(		"m_dd"); 
			m_HH			= context.loadInt(		"m_HH"); 
			m_mm			= context.loadInt(		"m_mm"); 
			m_ss			= context.loadInt(		"m_ss"); 
			m_remainTime	= context.loadFloat(	"m_remainTime");
			
			likedFacebook = context.loadInt("likedFacebook");
			
			bState = true;
		}
		
		return bState;
	}
	
	public static final String _DEF_USEROPTION_VER 	= "_VER_USERTION_1_0_";
	
	// 게임 데이타 내보내기.
	public void export()
	{
		// Only the fields written below persist. Game type, stage, score, hero, free spin and item
		// values start from zero after a restart.
		MainActivity context = (MainActivity)CCDirector.sharedDirector().getActivity();
		SharedPreferences prefs = context.getSharedPreferences();
		SharedPreferences.Editor ed = prefs.edit();
		
		// Lets importData recognize this save on the next launch.
		ed.putInt("_DEF_USEROPTION_VER", 1);
		
		ed.putBoolean(	"m_sound",				m_sound);
		ed.putBoolean(	"m_bgm",				m_bgm);
		ed.putLong(	"m_point",				m_point);
		ed.putLong(	"m_jackpot",			m_jackpot);
		ed.putInt(	"m_goldKey",			m_goldKey);
		ed.putInt(	"m_betSelectType",		m_betSelectType);
		ed.putLong(	"m_highestPoint",		m_highestPoint);
		ed.putInt(	"m_highestGoldKey",		m_highestGoldKey);
		ed.putInt(	"m_spinCount",			m_spinCount);
		ed.putInt(	"m_cntCanSelectLine",	m_cntCanSelectLine);
		ed.putInt(	"m_cntCanSelectBetMoney",m_cntCanSelectBetMoney);
		ed.putInt(	"m_jackpotIncrese",		m_jackpotIncrese);
		
		int i;
		
		for( i=0; i<11; i++ )
		{
			String str = "m_shopShopThemeOpen_" + i;
			ed.putInt(str, m_shopShopThemeOpen[i]);
		}
		
		for( i=0; i<10; i++ )
		{
			String str = "m_shopSymbolOpen_" + i;
			ed.putInt(str, m_shopSymbolOpen[i]);
		}
		
		for( i=0; i<9; i++ )
		{
			String str = "m_shopPaylineOpen_" + i;
			ed.putInt(str, m_shopPaylineOpen[i]);
		}
		
		for( i=0; i<20; i++ )
		{
			String str = "m_symbolType_" + i;
			ed.putInt(str, m_symbolType[i]);
		}
		
		for( i=0; i<60; i++ )
		{
			String str = "m_boolLineNum_" + i;
			ed.putBoolean(str, m_boolLineNum[i]);
		}
			

		ed.putInt(	"m_shopShopThemeEquiped",m_shopShopThemeEquiped);

		ed.putInt(		"m_yyyy",			m_yyyy ); 
		ed.putInt(		"m_MM",				m_MM); 
		ed.putInt(		"m_dd",				m_dd ); 
		ed.putInt(		"m_HH",				m_HH); 
		ed.putInt(		"m_mm",				m_mm); 
		ed.putInt(		"m_ss",				m_ss); 
		ed.putFloat(	"m_remainTime",		m_remainTime);
		
		ed.putInt("likedFacebook", likedFacebook);
		
		// commit writes synchronously before returning.
		ed.commit();
	}

	// 갤러리 항목 해금.
	public void SetGalleyOpenState(int page, int i)
	{
		// Gallery flags are written at once under their own keys, apart from export.
		MainActivity context = (MainActivity)CCDirector.sharedDirector().getActivity();
		SharedPreferences prefs = context.getSharedPreferences();
		SharedPreferences.Editor ed = prefs.edit();
		
		String str = "galley_open_" + page + "_" + i;
		
		ed.putInt(str, 1);
		ed.commit();
	}
	
	// 갤러리 항목 해금 상태 얻기.
	public int GetGalleyOpenState(int page, int i)
	{
		MainActivity context = (MainActivity)CCDirector.sharedDirector().getActivity();
		String str = "galley_open_" + page + "_" + i;
		
		int result = context.loadInt(str);
		
		return result;
	}
	
	public int GetGameType()
	{
		return m_gameType;
	}
	
	public void SetGameType(int type)
	{
		m_gameType = type;
	}
	
	public boolean GetItem()
	{
		return m_bItem;
	}
	
	public void SetItem(boolean type)
	{
		m_bItem = type;
	}
	
	public boolean GetSound()
	{
		return m_sound;
	}
	
	public void SetSound(boolean state)
	{
		m_sound = state;
	}
	
	public boolean GetBGM()
	{
		return m_bgm;
	}
	
	public boolean GetViration()
	{
		return m_viration;
	}
	
	public void SetViration(boolean state)
	{
		m_viration = state;
	}
	
	public void SetBGM(boolean state)
	{
		m_bgm = state;
	}
	
	public void SetJoystick(boolean state)
	{
		m_joystick = state;
	}
	
	public void SetHighScore(int score)
	{
		m_highScore = score;
	}
	
	public void SetScore(int score)
	{
		m_score = score;
	}
	
	public int GetScore()
	{
		return m_score;
	}
	
	public void SetStage(int value)
	{
		m_stage = value;
	}
	
	public void SetStageOpen(int value)
	{
		m_stageOpen = value;
	}
	
	public void SetStagePage(int value)
	{
		m_stagePage = value;
	}
	
	public void SetGameStop(boolean state)
	{
		m_bGameStop = state;
	}
	
	public int GetHighScore()
	{
		return m_highScore;
	}
	
	public int GetHeroNum()
	{
		return m_heroNum;
	}
	
	public int GetStage()
	{
		return m_stage;
	}
	
	public int GetStageOpen()
	{
		return m_stageOpen;
	}
	
	public boolean GetGameStop()
	{
		return m_bGameStop;
	}
	
	public int GetStagePage()
	{
		return m_stagePage;
	}
	
	public int GetHeroOpen()
	{
		return m_heroOpen;
	}
	
	public void SetHeroOpen(int num)
	{
		m_heroOpen = num;
	}
	
	public void SetHeroNum(int num)
	{
		m_heroNum = num;
	}
	
	public void SetPoint(long value)
	{
		m_point = value;
	}
	
	public void SetJackpot(long value)
	{
		m_jackpot = value;
	}
	
	public void SetGoldKey(int value)
	{
		m_goldKey = value;
	}
	
	public void SetHighestPoint(long value)
	{
		m_highestPoint = value;
	}
	
	public void SetHighestGoldKey(int value)
	{
		m_highestGoldKey = value;
	}
	
	public void SetCntCanSelectLine(int value)
	{
		m_cntCanSelectLine = value;
	}
	
	public void SetCntCanSelectBetMoney(int value)
	{
		m_cntCanSelectBetMoney = value;
	}
	
	public void SetOpenShopShopThemeOpen(int type)
	{
		// type must be 0 to 10, the length of m_shopShopThemeOpen.
		m_shopShopThemeOpen[type] = 1;
	}
	
	public void SetOpenShopSymbolOpen(int type)
	{
		// type must be 0 to 9.
		m_shopSymbolOpen[type] = 1;
	}
	
	public void SetOpenShopPaylineOpen(int type)
	{
		// type must be 0 to 8.
		m_shopPaylineOpen[type] = 1;
	}
	
	public void SetShopShopThemeEquiped(int type)
	{
		m_shopShopThemeEquiped = type;
	}
	
	// 같은 열(i % 5)에 이미 쓰인 심볼을 피해 무작위로 심볼을 배치.
	public void SetClearSymbol(int min, int max)
	{
		int i;
		int cnt;
		int indexMain;
		boolean bFind;
		
		// Slots sharing i % 5 form a column of four (i, i+5, i+10, i+15). Each column ends up with
		// four different symbols.
		for( i=0; i<20; i++ )
		{
			indexMain = (i % 5);
			int temp[] = new int[60];
		
			cnt = 0;
			
			// Candidates are the values in [min, max) not already used by an earlier slot in the
			// same column. temp has room for 60 of them.
			for( int k=min; k<max; k++ )
			{
				bFind = false;
				
				for( int j=0; j<i; j++ )
				{
					int index = (j % 5);
					
					{
						if( index == indexMain && m_symbolType[j] == k )
						{
							bFind = true;
						}
					}
				}
				
				if( !bFind )
				{
					temp[cnt] = k;
					cnt++;
				}
			}

			// max - min must be at least 4, or a column's last slot has cnt 0. With 0 and 7, slot
			// 15 finds three symbols taken and still has 4 candidates.
			m_symbolType[i] = temp[Global.RAND_RANGE(0, cnt-1)];
		}
	}
	
	public void SetFreeSpin(int value)
	{
		m_freeSpin = value;
	}
	
	public void SetBetSelectType(int value)
	{
		m_betSelectType = value;
	}
	
	public void SetSelectedLine(boolean bState, int i)
	{
		// i must be 0 to 59, the length of m_boolLineNum.
		m_boolLineNum[i] = bState;
	}
	
	public void SetSpinCount(int value)
	{
		m_spinCount = value;
	}
	
	public void SetJackpotIncrese(int value)
	{
		m_jackpotIncrese = value;
	}
	
	public int GetCntCanSelectLine()
	{
		return m_cntCanSelectLine;
	}
	
	public int GetCntCanSelectBetMoney()
	{
		return m_cntCanSelectBetMoney;
	}
	
	public double GetHighestPoint()
	{
		return m_highestPoint;
	}
	
	public int GetHighestGoldKey()
	{
		return m_highestGoldKey;
	}
	
	public int GetOpenShopShopThemeOpen(int type)
	{
		return m_shopShopThemeOpen[type];
	}
	
	public int GetOpenShopSymbolOpen(int type)
	{
		return m_shopSymbolOpen[type];
	}
	
	public int GetOpenShopPaylineOpen(int type)
	{
		return m_shopPaylineOpen[type];
	}
	
	public int GetShopShopThemeEquiped()
	{
		return m_shopShopThemeEquiped;
	}
	
	public void Setyyyy(int yyyy)
	{
		m_yyyy = yyyy;
	}
	
	public void SetMM(int MM)
	{
		m_MM = MM;
	}
	
	public void Setdd(int dd)
	{
		m_dd = dd;
	}
	
	public void SetHH(int HH)
	{
		m_HH = HH;
	}
	
	public void Setmm(int mm)
	{
		m_mm = mm;
	}
	
	public void Setss(int ss)
	{
		m_ss = ss;
	}
	
	public void SetSymbolType(int type, int i)
	{
		// i must be 0 to 19, the number of symbol slots.
		m_symbolType[i] = type;
	}
	
	public void SetRemainTime(float time)
	{
		m_remainTime = time;
	}
	
	public int Getyyyy()
	{
		return m_yyyy;
	}
	
	public int GetMM()
	{
		return m_MM;
	}
	
	public int Getdd()
	{
		return m_dd;
	}
	
	public int GetHH()
	{
		return m_HH;
	}
	
	public int Getmm()
	{
		return m_mm;
	}
	
	public int Getss()
	{
		return m_ss;
	}
	
	public int GetSymbolType(int i)
	{
		return m_symbolType[i];
	}
	
	public float GetRemainTime()
	{
		return m_remainTime;
	}
	
	public int GetJackpotIncrese()
	{
		return m_jackpotIncrese;
	}
	
	public int GetSpinCount()
	{
		return m_spinCount;
	}
	
	public int GetBetSelectType()
	{
		return m_betSelectType;
	}

	public boolean GetSelectedLine(int i)
	{
		return m_boolLineNum[i];
	}
	
	public int GetFreeSpin()
	{
		return m_freeSpin;
	}
	
	public int GetGoldKey()
	{
		return m_goldKey;
	}
	
	public long GetJackpot()
	{
		return m_jackpot;
	}
	
	public long GetPoint()
	{
		return m_point;
	}
	
	int likedFacebook;
	
	public int getLikedFacebook() 
	{
		return likedFacebook;
	}
	
	public void setLikedFacebook(int likedFacebook) 
	{
		this.likedFacebook = likedFacebook;
	}

	public boolean isInShop() {
		return inShop;
	}

	public void setInShop(boolean inShop) {
		this.inShop = inShop;
	}

}
