/*
 * Buys items through the shop screen, then goes back to the game and checks the charge and the
 * effect. The items are a symbol theme for 495000 coins, a bonus symbol for 200 keys and a pack of
 * six paylines for 550000 coins. Taps use fixed design points for the shop button, its tabs, the
 * next-item arrow, the buy button and the back button.
 */
package com.solriria.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.scene.SceneGamePlay;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ShopBuyTest extends GameTest
{
	private MyGameManager game()
	{
		return layer(SceneGamePlay.class).getGameManager();
	}

	private void assertSymbols(int first, int last)
	{
		// Every reel cell must hold a symbol in the range.
		for( int type : game().m_typeSymbol )
			assertTrue("symbol " + type, type >= first && type <= last);
	}

	@Test
	public void boughtThemeIsChargedAndOnTheReelsThenEquippedBack()
	{
		options().SetPoint(495000);
		tap(458, 294);
		tap(184, 280);
		// Six taps on the next arrow reach the seventh item of the tab.
		for( int i = 0; i < 6; i++ )
			tap(457, 160);
		tap(240, 59);
		assertEquals(0, options().GetPoint());
		tap(432, 14);
		assertSymbols(83, 94);
		// Reopening and buying the same item again, with no coins left, switches the reels back to
		// symbols 0 to 7.
		tap(442, 17);
		tap(184, 280);
		tap(240, 59);
		tap(432, 14);
		assertSymbols(0, 7);
	}

	@Test
	public void boughtBonusSymbolCostsKeysAndComesUp()
	{
		options().SetGoldKey(200);
		tap(458, 294);
		tap(301, 280);
		tap(457, 160);
		tap(457, 160);
		tap(240, 59);
		assertEquals(0, options().GetGoldKey());
		tap(432, 14);
		Set<Integer> drawn = new HashSet<Integer>();
		// Draws across all five reels. The bought symbol 20 is expected to appear and 18 never.
		for( int i = 0; i < 1000; i++ )
			drawn.add(game().getNewSymbolType(i % 5));
		assertTrue(drawn.contains(20));
		assertFalse(drawn.contains(18));
	}

	@Test
	public void boughtPaylinePackCostsCoinsAndOpensSixLines()
	{
		options().SetPoint(550000);
		tap(458, 294);
		tap(417, 280);
		tap(457, 160);
		tap(240, 59);
		assertEquals(0, options().GetPoint());
		tap(432, 14);
		int open = 0;
		for( boolean line : game().m_bOpenLine )
			open += line ? 1 : 0;
		// Twelve lines plus six from the pack makes 18 open, the last at index 17.
		assertEquals(18, open);
		assertTrue(game().m_bOpenLine[17]);
	}
}
