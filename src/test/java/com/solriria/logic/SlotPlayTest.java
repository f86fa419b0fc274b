/*
 * Exercises the slot screen through taps at the fixed design positions in the constants. startGame
 * taps Start and returns the MyGameManager of the play layer. seed fixes the game's shared Random
 * through reflection, and notices counts the layer's children at z-order 12. The tests cover saved
 * values shown at start, choosing lines and bets and their wrap, a spin's charge and reel order,
 * the notice when coins are short, the pay table pages and the lock while reels turn.
 */
package com.solriria.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.engine.Global;
import com.solriria.scene.SceneGamePlay;
import com.solriria.scene.SceneGameUI;
import com.solriria.scene.SceneMenu;

import java.lang.reflect.Field;
import java.util.Random;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class SlotPlayTest extends GameTest
{
	static final float START_X = 240, START_Y = 89;
	static final float PAYTABLE_X = 41, LINE_X = 114, BET_X = 187, SPIN_X = 361, BOTTOM_Y = 17;
	static final float MAX_X = 269, MAXLINE_Y = 29, MAXBET_Y = 10;
	static final float EXIT_X = 415, EXIT_Y = 312;

	private MyGameManager startGame()
	{
		tap(START_X, START_Y);
		run(0.1f);
		return layer(SceneGamePlay.class).getGameManager();
	}

	// the game's dice made repeatable: with seed 10 the first spin of 12 lines wins
	private void seed(long seed) throws Exception
	{
		Field f = Global.class.getDeclaredField("m_random");
		f.setAccessible(true);
		((Random)f.get(null)).setSeed(seed);
	}

	private int notices()
	{
		int cnt = 0;
		for( CCNode node : layer(SceneGamePlay.class).getChildren() )
		{
			if( node.getZOrder() == 12 )
				cnt++;
		}
		return cnt;
	}

	@Test
	public void startShowsSavedCoinsJackpotKeysLinesAndBet()
	{
		options().SetPoint(1234);
		options().SetJackpot(2000000);
		options().SetGoldKey(7);
		options().SetSelectedLine(true, 3);
		options().SetBetSelectType(8);
		MyGameManager m = startGame();

		assertNotNull(layer(SceneGameUI.class));
		assertEquals("1234", m.m_labelCoinMain.getString());
		assertEquals("2000000", m.m_labelJackPot.getString());
		assertEquals("7", m.m_labelGoldKey.getString());
		assertEquals("2", m.m_labelLineNum.getString());
		assertTrue(m.m_boolLineNum[0] && m.m_boolLineNum[3]);
		assertEquals(8, m.m_typeCanSelectBetMoney);
		assertSame(layer(SceneGamePlay.class), m.m_spBatCoin.getParent());
	}

	@Test
	public void edgeTapsOneMoreAndMaxLineChooseLinesAndSaveThem()
	{
		MyGameManager m = startGame();
		tap(20, 189);
		tap(460, 110);
		assertTrue(m.m_boolLineNum[1] && m.m_boolLineNum[5]);
		assertEquals("3", m.m_labelLineNum.getString());
		tap(LINE_X, BOTTOM_Y);
		assertTrue(m.m_boolLineNum[2]);
		tap(MAX_X, MAXLINE_Y);
		assertEquals("12", m.m_labelLineNum.getString());
		assertNotNull(m.m_spLineBet[11]);

		UserOptions.INSTANCE = null;
		// After Max Line, exactly the first 12 of the 60 lines are stored.
		for( int i=0; i<60; i++ )
			assertEquals(i < 12, options().GetSelectedLine(i));
	}

	@Test
	public void betAndMaxBetChangeTheCoinAndSaveIt()
	{
		MyGameManager m = startGame();
		CCSprite coin = m.m_spBatCoin;
		// Each bet change replaces the coin sprite and detaches the old one. The type goes from 5
		// to 6, and Max Bet sets 12.
		tap(BET_X, BOTTOM_Y);
		assertNotSame(coin, m.m_spBatCoin);
		assertNull(coin.getParent());
		assertEquals(6, options().GetBetSelectType());
		coin = m.m_spBatCoin;
		tap(MAX_X, MAXBET_Y);
		assertNotSame(coin, m.m_spBatCoin);

		UserOptions.INSTANCE = null;
		assertEquals(12, options().GetBetSelectType());
	}

	@Test
	public void spinChargesRunsReelsColumnByColumnPaysThenNeedsCoins() throws Exception
	{
		options().SetPoint(40);
		MyGameManager m = startGame();
		tap(MAX_X, MAXLINE_Y);
		seed(10);
		tap(SPIN_X, BOTTOM_Y);
		assertTrue(m.m_bSpining);
		// Twelve lines at 3 each cost 36 of the 40 coins.
		assertEquals(40 - 12*3, options().GetPoint());
		run(4.5f);
		// Reels stop from left to right: at 4.5 s the first has stopped and the last still turns.
		assertTrue(m.m_speedSymbol[0] == 0 && m.m_speedSymbol[4] > 0);
		run(5);
		assertFalse(m.m_bSpining);
		long coins = options().GetPoint();
		assertTrue(coins > 4);
		assertEquals("" + coins, m.m_labelCoinMain.getString());

		// Max Bet makes the cost exceed the coins, so Spin only shows a notice at z-order 12 for
		// under 1.5 s and charges nothing.
		tap(MAX_X, MAXBET_Y);
		tap(SPIN_X, BOTTOM_Y);
		assertEquals(1, notices());
		assertFalse(m.m_bSpining);
		assertEquals(coins, m.m_gameMoney);
		run(1.5f);
		assertEquals(0, notices());
	}

	@Test
	public void tapOnReelsHidesAndShowsChosenLines()
	{
		MyGameManager m = startGame();
		tap(LINE_X, BOTTOM_Y);
		tap(240, 160);
		assertNull(m.m_spLineBet[0]);
		assertNull(m.m_spLineBet[1]);
		tap(240, 160);
		assertNotNull(m.m_spLineBet[0]);
		assertNotNull(m.m_spLineBet[1]);
		assertNull(m.m_spLineBet[2]);
	}

	@Test
	public void payTableShowsSixPagesWithPrevNextClose()
	{
		MyGameManager m = startGame();
		tap(PAYTABLE_X, BOTTOM_Y);
		CCSprite back = m.m_spPopupBack;
		// A second tap on the pay table button replaces the popup and detaches the old backing.
		tap(PAYTABLE_X, BOTTOM_Y);
		assertNull(back.getParent());
		assertNotNull(m.m_spPopupBack);
		assertNotNull(m.m_spPlayTablePageNum[5]);
		CCSprite page = m.m_spPopupContent;
		// Six taps on next stop at the last page, index 5.
		for( int i=0; i<6; i++ )
			tap(440, 160);
		assertEquals(5, m.m_playTableIndex);
		assertNotSame(page, m.m_spPopupContent);
		tap(40, 160);
		assertEquals(4, m.m_playTableIndex);
		tap(240, 59);
		assertNull(m.m_spPopupBack);
		assertNull(m.m_spPopupContent);
		assertFalse(m.m_btnClose.getVisible());
	}

	@Test
	public void exitGoesBackToMenu()
	{
		startGame();
		tap(EXIT_X, EXIT_Y);
		run(0.1f);
		assertNotNull(layer(SceneMenu.class));
	}

	@Test
	public void lineAndBetChoicesWrapAndEdgeTapUnchoosesALine()
	{
		MyGameManager m = startGame();
		tap(20, 268);
		assertFalse(m.m_boolLineNum[0]);
		assertEquals("0", m.m_labelLineNum.getString());
		tap(MAX_X, MAXLINE_Y);
		// Line wraps from 12 to 1 and Bet wraps from 12 to 3.
		tap(LINE_X, BOTTOM_Y);
		assertEquals("1", m.m_labelLineNum.getString());
		assertTrue(m.m_boolLineNum[0]);
		tap(MAX_X, MAXBET_Y);
		tap(BET_X, BOTTOM_Y);
		assertEquals(3, m.m_typeCanSelectBetMoney);
	}

	@Test
	public void controlsAreLockedWhileReelsRun()
	{
		MyGameManager m = startGame();
		tap(SPIN_X, BOTTOM_Y);
		tap(LINE_X, BOTTOM_Y);
		tap(MAX_X, MAXLINE_Y);
		tap(20, 189);
		tap(BET_X, BOTTOM_Y);
		tap(PAYTABLE_X, BOTTOM_Y);
		tap(EXIT_X, EXIT_Y);
		run(0.1f);
		// None of the taps took effect while the reels turned: still 1 line, bet type 5, no popup,
		// still in the game.
		assertEquals("1", m.m_labelLineNum.getString());
		assertEquals(5, m.m_typeCanSelectBetMoney);
		assertNull(m.m_spPopupBack);
		assertNotNull(layer(SceneGamePlay.class));
	}
}
