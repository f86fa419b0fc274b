/*
 * Plays real spins through the UI. Each test starts a game, taps Spin, waits until all five reel
 * speeds are zero, overwrites the cells and lets the result check run. It then compares saved
 * points, keys, jackpot and free spins. The cases cover line pays with wilds, special-symbol
 * prizes, free spins through a bonus game, the random symbol and the help girl's sounds.
 */
package com.solriria.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.scene.SceneGamePlay;
import com.solriria.scene.SceneMenu;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ResultTest extends GameTest
{
	MyGameManager m_game;

	@Before
	public void startGame()
	{
		tap(240, 89);
		m_game = layer(SceneGamePlay.class).getGameManager();
	}

	// lets the reels turn until all stand, then puts the symbols on line 1, or on all fifteen cells, before the result is checked
	private void stop(int... line)
	{
		float[] speed = m_game.m_speedSymbol;
		// At most 2000 steps of 0.01 s, so a reel that never stops ends the wait after 20 s.
		for( int i = 0; i < 2000 && speed[0] + speed[1] + speed[2] + speed[3] + speed[4] > 0; i++ )
			run(0.01f);
		// Five values fill the last five cells; fifteen fill every cell.
		System.arraycopy(line, 0, m_game.m_typeSymbol, 15 - line.length, line.length);
		run(0.05f);
	}

	// coins a spin brings beyond its bet of 3 on one line
	private long won(int... line)
	{
		long before = options().GetPoint();
		tap(361, 17);
		stop(line);
		// Adding back the bet of 3 makes a losing spin read 0.
		return options().GetPoint() - before + 3;
	}

	@Test
	public void lineWinIsPaidAndKeptAfterExit()
	{
		// Five 7s pay 400 per bet coin: 5000 - 3 + 1200 = 6197. The same value is read back after
		// leaving the game and reloading.
		assertEquals(3 * 400, won(7, 7, 7, 7, 7));
		assertEquals("6197", m_game.m_labelCoinMain.getString());
		tap(415, 312);
		run(0.1f);
		assertNotNull(layer(SceneMenu.class));
		UserOptions.INSTANCE = null;
		assertEquals(6197, options().GetPoint());
	}

	@Test
	public void everyChosenLineIsPaidWhenAllCellsWin()
	{
		tap(269, 29);
		int[] cells = new int[15];
		Arrays.fill(cells, 7);
		long before = options().GetPoint();
		tap(361, 17);
		stop(cells);
		// Max Line chooses 12 lines at 3 each, and each line pays 400 * 3.
		assertEquals(before - 12 * 3 + 12 * 3 * 400, options().GetPoint());
	}

	@Test
	public void linesPayFromTheFirstReelWithWilds()
	{
		// Symbol 11 stands in for other symbols, pays run from the first reel, a leading 0 pays
		// nothing, and five 11s pay 5000 per coin.
		assertEquals(3 * 250, won(11, 5, 5, 11, 5));
		assertEquals(3 * 30, won(6, 6, 6, 0, 6));
		assertEquals(0, won(0, 6, 6, 6, 6));
		assertEquals(3 * 5000, won(11, 11, 11, 11, 11));
		assertEquals(0, won(8, 8, 8, 0, 1));
	}

	@Test
	public void specialSymbolsAddTheirPrizes()
	{
		// Four 8s win the 1,000,000 jackpot, and the pool then reads 500000.
		assertEquals(1000000, won(8, 8, 8, 8, 0));
		assertEquals(500000, options().GetJackpot());
		won(12, 12, 12, 0, 1);
		assertEquals(3, options().GetGoldKey());
		won(22, 22, 22, 22, 0);
		assertEquals(13, options().GetGoldKey());
		won(23, 23, 23, 23, 23);
		assertEquals(63, options().GetGoldKey());
		assertEquals(100, won(24, 24, 24, 0, 1));
		assertEquals(2500, won(25, 25, 25, 25, 25));
		long coins = won(26, 26, 26, 0, 1);
		// A gift may come as coins or as keys worth 1000 each. Adding both back gives the gift's
		// size.
		long gift = coins + 1000 * (options().GetGoldKey() - 63);
		assertTrue("gift " + gift, Arrays.asList(100L, 500L, 3000L, 5000L, 10000L).contains(gift));
		UserOptions.INSTANCE = null;
		assertEquals(63 + gift / 1000, options().GetGoldKey());
		assertEquals(500000, options().GetJackpot());
	}

	@Test
	public void freeSpinsSpinByThemselvesFreeAndOutlastABonusGame()
	{
		won(10, 10, 10, 0, 1);
		assertEquals(3, options().GetFreeSpin());
		stop(18, 18, 18, 18, 0);
		// One free spin is used by this spin and ten are added: 3 - 1 + 10.
		assertEquals(2 + 10, options().GetFreeSpin());
		stop(19, 19, 19, 0, 1);
		assertEquals(11 + 10, options().GetFreeSpin());
		stop(21, 21, 21, 0, 1);
		run(2.5f);
		// After the bonus game starts, a tap opens the middle box and the run returns to the game.
		tap(240, 150);
		run(4);
		m_game = layer(SceneGamePlay.class).getGameManager();
		long coins = options().GetPoint();
		for( int i = 0; i < 20; i++ )
			stop(0, 1, 2, 3, 4);
		run(1);
		assertFalse(m_game.m_bSpining);
		assertEquals(0, options().GetFreeSpin());
		assertEquals(coins, options().GetPoint());
		// 4 spins before the loop plus 20 free spins make 24. The free spins cost nothing and win
		// nothing.
		assertEquals(24, options().GetSpinCount());
	}

	@Test
	public void randomSymbolIsSettledByATap()
	{
		// Symbol 27 leaves the spin unsettled, so no win yet. The next Spin tap stops the random
		// cells at their target positions. The test sets cells 12 and 14 to 5, and a tap on the
		// reels settles the line at 5000 - 3 + 750.
		assertEquals(0, won(5, 5, 27, 5, 27));
		tap(361, 17);
		run(0.5f);
		assertFalse(m_game.m_bSpining);
		assertTrue(m_game.m_typeSymbol[12] != 27);
		for( int i : new int[] { 12, 14 } )
		{
			assertEquals(m_game.m_spSymbolRandomStop[i].getPosition().x, m_game.m_spSymbol[i].getPosition().x, 0.01f);
			assertEquals(m_game.m_spSymbolRandomStop[i].getPosition().y, m_game.m_spSymbol[i].getPosition().y, 0.01f);
			m_game.m_typeSymbol[i] = 5;
		}
		tap(240, 160);
		assertEquals(4997 + 3 * 250, options().GetPoint());
	}

	@Test
	public void helpGirlRemarksOnFailsAndWins()
	{
		// Sound 14 and the help girl come on the third loss in a row and sound 15 on the fifth.
		// Sound 20 comes only on the third win.
		won(0, 1, 2, 3, 4);
		won(0, 1, 2, 3, 4);
		assertNull(m_game.m_spHelpGirl);
		won(0, 1, 2, 3, 4);
		assertTrue(soundPlayed(14));
		assertSame(layer(SceneGamePlay.class), m_game.m_spHelpGirl.getParent());
		won(0, 1, 2, 3, 4);
		won(0, 1, 2, 3, 4);
		assertTrue(soundPlayed(15));
		clearSounds();
		won(7, 7, 7, 7, 0);
		won(7, 7, 7, 7, 0);
		assertFalse(soundPlayed(20));
		won(7, 7, 7, 7, 0);
		assertTrue(soundPlayed(20));
		assertSame(layer(SceneGamePlay.class), m_game.m_spHelpGirl.getParent());
	}
}
