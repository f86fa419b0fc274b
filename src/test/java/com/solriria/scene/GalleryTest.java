/*
 * Checks the gallery from the menu and from the game. It pages forward and back, spends one gold
 * key to unlock a picture and closes the gallery. Tapping a locked picture with no keys leaves it
 * locked and opens the shop about 2 s later.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;

import org.junit.Test;

public class GalleryTest extends GameTest
{
	@Test
	public void menuGalleryPagesAndLocks()
	{
		SceneMenu menu = layer(SceneMenu.class);
		options().SetGoldKey(1);
		tap(258, 25);
		assertTrue(menu.m_galleryShow);
		tap(415, 19);
		assertEquals(1, menu.m_galleyPageCur);
		tap(61, 19);
		assertEquals(0, menu.m_galleyPageCur);
		// The one key unlocks picture 0 of page 0.
		tap(88, 248);
		assertEquals(0, options().GetGoldKey());
		assertEquals(1, options().GetGalleyOpenState(0, 0));
		tap(302, 19);
		assertFalse(menu.m_galleryShow);

		tap(258, 25);
		// After reopening, the first icon slot is empty.
		assertNull(menu.m_galleryIcon[0]);
		tap(104, 248);
		assertEquals(0, options().GetGalleyOpenState(0, 1));
		assertNull(layer(SceneShop.class));
		run(2);
		assertNotNull(layer(SceneShop.class));
	}

	@Test
	public void gameGalleryPagesAndLocks()
	{
		tap(240, 89);
		options().SetGoldKey(1);
		tap(460, 300);
		tap(415, 19);
		tap(302, 19);
		// This tap comes after closing, so no key is spent.
		tap(88, 248);
		assertEquals(1, options().GetGoldKey());

		tap(460, 300);
		// The gallery reopens on page 1, so the unlock lands on picture 0 of that page.
		tap(88, 248);
		assertEquals(0, options().GetGoldKey());
		assertEquals(1, options().GetGalleyOpenState(1, 0));
		tap(61, 19);
		tap(88, 248);
		assertEquals(0, options().GetGalleyOpenState(0, 0));
		assertNull(layer(SceneShop.class));
		run(2);
		assertNotNull(layer(SceneShop.class));
	}
}
