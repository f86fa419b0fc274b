/*
 * Drives SceneShop through taps and checks what it shows, what it charges and how its collect
 * countdown runs. The Assets shadow appends every asset name it opens to s_opened. shown() reads
 * that list newest first, so each card check sees only images loaded by the latest taps. Countdown
 * tests write the saved collect time and remaining seconds into UserOptions before opening the
 * shop. One test shifts the default time zone and puts it back in finally.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.solriria.engine.GameTest;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

@Config(shadows = ShopTest.Assets.class)
public class ShopTest extends GameTest
{
	static final List<String> s_opened = new ArrayList<String>();

	// records the images the game loads: the stand-in's sprites keep no path
	@Implements(AssetManager.class)
	public static class Assets extends ShadowArscAssetManager14
	{
		@Implementation
		protected static long nativeOpenAsset(long ptr, String name, int mode) throws FileNotFoundException
		{
			// The name is recorded before the asset is opened as the stock shadow does, so sprites
			// still get their sizes.
			s_opened.add(name);
			return ShadowArscAssetManager10.nativeOpenAsset(ptr, name, mode);
		}
	}

	// the last n images loaded whose names match image, by its group 1, oldest first
	private String shown(String image, int n)
	{
		String s = "";
		// image is a regex with one group, and the whole name must match: any folder, then
		// image.png.
		Pattern p = Pattern.compile(".*/" + image + "\\.png");
		for( int i = s_opened.size() - 1; i >= 0 && n > 0; i-- )
		{
			Matcher m = p.matcher(s_opened.get(i));
			if( m.matches() )
			{
				// Prepending while walking backwards gives oldest first: opens of _12, _13, _0
				// with n = 3 give "12 13 0".
				s = m.group(1) + " " + s;
				n--;
			}
		}
		// trim removes the space left by the first prepend; with no match the result is empty.
		return s.trim();
	}

	private void assertCard(SceneShop shop, String card, String items, String price, String button)
	{
		// The five card images, the latest price image and the latest button image must match, and
		// the price sprite may show only when the button is buy.
		assertEquals(items, shown(card + "_(\\d+)", 5));
		assertEquals(price, shown("price_(\\d+)", 1));
		assertEquals(button, shown("shop_(buy|equip|equipped)0", 1));
		assertEquals(button.equals("buy"), shop.m_spCardPrice.getVisible());
	}

	private int notices(SceneShop shop)
	{
		int n = 0;
		for( CCNode child : shop.getChildren() )
		{
			// In the tests below this count is three after three refused buys and none after
			// run(2).
			if( child.getZOrder() == 12 )
				n++;
		}
		return n;
	}

	@Test
	public void tabsAndArrowsShowCardsPriceAndButton()
	{
		tap(458, 294);
		SceneShop shop = layer(SceneShop.class);
		// Opening shows cards 12 13 0 1 2; the left arrow at (23, 160) shifts the window back one,
		// wrapping to 11 12 13 0 1.
		assertCard(shop, "coin_golden_key", "12 13 0 1 2", "0", "buy");
		tap(23, 160);
		assertCard(shop, "coin_golden_key", "11 12 13 0 1", "6", "buy");
		tap(184, 280);
		assertCard(shop, "shop_theme", "9 10 0 1 2", "7", "equipped");
		tap(23, 160);
		assertCard(shop, "shop_theme", "8 9 10 0 1", "17", "buy");
		tap(457, 160);
		tap(457, 160);
		// Two right-arrow taps from 8 9 10 0 1 reach 10 0 1 2 3, where the button reads equip and
		// the price is hidden.
		assertCard(shop, "shop_theme", "10 0 1 2 3", "8", "equip");
		tap(301, 280);
		assertCard(shop, "item_symbol", "8 9 0 1 2", "18", "buy");
		tap(417, 280);
		assertCard(shop, "payline", "7 8 0 1 2", "19", "equipped");
		tap(23, 160);
		assertCard(shop, "payline", "6 7 8 0 1", "19", "buy");
		tap(457, 160);
		assertCard(shop, "payline", "7 8 0 1 2", "19", "equipped");
		assertTrue(shop.m_spTabGray[0].getVisible());
		assertFalse(shop.m_spTabGray[3].getVisible());
	}

	@Test
	public void tooFewCoinsOrKeysShowANoticeAndChargeNothing()
	{
		options().SetPoint(359999);
		options().SetGoldKey(199);
		tap(458, 294);
		SceneShop shop = layer(SceneShop.class);
		// Three refused buys follow, one each on the theme, item_symbol and payline tabs, which
		// shown() later reads back oldest first as coin, goldkey, coin.
		tap(184, 280);
		tap(457, 160);
		tap(457, 160);
		tap(457, 160);
		tap(240, 59);
		tap(301, 280);
		tap(240, 59);
		tap(417, 280);
		tap(457, 160);
		tap(240, 59);
		assertEquals("coin goldkey coin", shown("no(coin|goldkey)", 3));
		assertEquals(3, notices(shop));
		// Refused buys must not charge anything, so both balances keep the values set above.
		assertEquals(359999, options().GetPoint());
		assertEquals(199, options().GetGoldKey());
		assertCard(shop, "payline", "8 0 1 2 3", "19", "buy");
		run(2);
		assertEquals(0, notices(shop));
	}

	@Test
	public void collectPaysOnceThenCountsDownAcrossVisits()
	{
		tap(458, 294);
		// The collect tap pays 250 once, taking points from 5000 to 5250, and the main coin label
		// shows the new total.
		tap(193, 14);
		SceneShop shop = layer(SceneShop.class);
		assertEquals(5250, options().GetPoint());
		assertEquals("5250", shop.m_labelCoinMain.getString());
		run(2);
		// After run(2) the clock reads 04:59:5x, so the countdown started at five hours.
		assertTrue((shop.m_labelSpecialCoinHour.getString() + ":" + shop.m_labelSpecialCoinMin.getString() + ":"
				+ shop.m_labelSpecialCoinSec.getString()).startsWith("04:59:5"));
		tap(432, 14);
		tap(442, 17);
		shop = layer(SceneShop.class);
		// The reopened shop keeps the countdown: menu[6] is hidden and the collect tap pays
		// nothing.
		assertFalse(shop.menu[6].getVisible());
		assertEquals("04", shop.m_labelSpecialCoinHour.getString());
		tap(193, 14);
		assertEquals(5250, options().GetPoint());
		tap(432, 14);
		// With one second left, run(2) ends the countdown, and the next collect pays 250 again.
		options().SetRemainTime(1);
		tap(442, 17);
		run(2);
		tap(193, 14);
		assertEquals(5500, options().GetPoint());
	}

	@Test
	public void countdownRunsFromTheCollectTimeAcrossNoonAndEndsOnALaterDay()
	{
		TimeZone zone = TimeZone.getDefault();
		int hourUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// An offset of 15 - hourUtc hours puts local time at 15:xx; for example, 22 UTC gives -7
		// h. Four hours back is then 11:xx, before noon.
		TimeZone.setDefault(new SimpleTimeZone((15 - hourUtc) * 3600000, "afternoon"));
		try
		{
			collectedHoursAgo(4);
			tap(458, 294);
			// The 18000 saved seconds minus the 14400 that have passed leave 3600, with 2 allowed
			// for run time.
			assertEquals(3600, layer(SceneShop.class).m_remainTime, 2);
			tap(432, 14);
			// Twenty-three hours back falls on the previous day, well past 18000 seconds, so the
			// timer reads 0 and menu[6] shows again.
			collectedHoursAgo(23);
			tap(442, 17);
			SceneShop shop = layer(SceneShop.class);
			assertEquals(0, shop.m_remainTime, 0);
			assertTrue(shop.menu[6].getVisible());
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * Writes a local time the given number of hours back as the saved collect time, one field at a
	 * time. The month is 1-based because Calendar months start at 0. The remaining time is reset
	 * to 18000 seconds.
	 */
	void collectedHoursAgo(int hours)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, -hours);
		options().Setyyyy(c.get(Calendar.YEAR));
		options().SetMM(c.get(Calendar.MONTH) + 1);
		options().Setdd(c.get(Calendar.DAY_OF_MONTH));
		options().SetHH(c.get(Calendar.HOUR_OF_DAY));
		options().Setmm(c.get(Calendar.MINUTE));
		options().Setss(c.get(Calendar.SECOND));
		options().SetRemainTime(18000);
	}

	@Test
	public void exitLeadsToTheGame()
	{
		tap(458, 294);
		tap(432, 14);
		assertNotNull(layer(SceneGamePlay.class));
		assertNotNull(layer(SceneGameUI.class));
	}
}
