/*
 * Checks that the shop layer opens from four tap points and closes from (432, 14). It also checks
 * that buying adds coin packs only once the billing store answers paid, and reads the result
 * through a fresh UserOptions.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.android.vending.billing.BillingStore;
import com.solriria.engine.GameTest;
import com.solriria.logic.UserOptions;

import org.junit.Test;

public class ShopOpenBuyTest extends GameTest
{
	@Test
	public void shopOpensFromMenuAndGameButtons()
	{
		tap(458, 294);
		assertNotNull(layer(SceneShop.class));
		float[][] buttons = { { 442, 17 }, { 221, 290 }, { 422, 290 } };
		for( float[] b : buttons )
		{
			tap(432, 14);
			assertNull(layer(SceneShop.class));
			tap(b[0], b[1]);
			assertNotNull(layer(SceneShop.class));
		}
	}

	@Test
	public void coinTabBuyAddsPackOnlyWhenPaid()
	{
		tap(458, 294);
		tap(240, 59);
		// The billing store still answers unpaid, so this buy leaves the 5000 points unchanged.
		assertEquals(5000, options().GetPoint());
		BillingStore.setAnswerPaid(true);
		// Six forward-arrow taps and a buy, then one more arrow and a buy, make two paid purchases
		// whose packs must total 1600000 points and 10 gold keys.
		for( int i = 0; i < 6; i++ )
			tap(457, 160);
		tap(240, 59);
		tap(457, 160);
		tap(240, 59);
		UserOptions.INSTANCE = null;
		assertEquals(5000 + 1600000, options().GetPoint());
		assertEquals(10, options().GetGoldKey());
	}
}
