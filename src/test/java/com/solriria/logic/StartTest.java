/*
 * Checks the first-run state: the menu shows, 5000 coins, a 1,000,000 jackpot, no keys and sound 4
 * played. It also checks that exported values are read back after the UserOptions singleton is
 * dropped.
 */
package com.solriria.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.scene.SceneMenu;

import org.junit.Test;

public class StartTest extends GameTest
{
	@Test
	public void startShowsMenuWithFirstRunValues()
	{
		assertNotNull(layer(SceneMenu.class));
		assertEquals(5000, options().GetPoint());
		assertEquals(1000000, options().GetJackpot());
		assertEquals(0, options().GetGoldKey());
		assertTrue(soundPlayed(4));
	}

	@Test
	public void exportedValuesAreReadBack()
	{
		options().SetPoint(1234);
		options().SetGoldKey(7);
		options().SetSelectedLine(true, 3);
		options().export();

		UserOptions.INSTANCE = null;
		assertEquals(1234, options().GetPoint());
		assertEquals(7, options().GetGoldKey());
		assertTrue(options().GetSelectedLine(3));
	}
}
