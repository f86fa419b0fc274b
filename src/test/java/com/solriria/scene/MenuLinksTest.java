/*
 * Taps fixed screen points and checks the intent the activity starts next: view intents for two
 * page links, a send intent aimed at one package that carries a string resource, and a like link
 * that opens its page and adds points only once. Each check pops the next started activity from
 * Robolectric's shadow.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solriria.engine.GameTest;
import com.solriria.logic.UserOptions;
import com.solriria.slotchamppro.R;

import org.junit.Test;

public class MenuLinksTest extends GameTest
{
	@Test
	public void twitterAndFacebookButtonsOpenPages()
	{
		tap(222, 25);
		assertPage(R.string.url_twitter);
		tap(186, 25);
		assertPage(R.string.url_facebook);
	}

	@Test
	public void kakaoButtonHandsMessageToKakaoTalk()
	{
		tap(294, 25);
		Intent intent = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.kakao.talk", intent.getPackage());
		assertEquals(m_activity.getString(R.string.kakao_msg), intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void likeButtonPaysOnceEvenAfterRestart()
	{
		tap(62, 19);
		assertPage(R.string.url_facebook);
		// 6000 is 1000 above the 5000 balance that ShopOpenBuyTest sees before any purchase.
		assertEquals(6000, options().GetPoint());
		// The singleton is dropped here, so the second tap is checked against whatever options()
		// gives afterwards: no intent at all, and points stay at 6000.
		UserOptions.INSTANCE = null;
		tap(62, 19);
		assertNull(shadowOf(m_activity).getNextStartedActivity());
		assertEquals(6000, options().GetPoint());
	}

	private void assertPage(int url)
	{
		// A tap that started nothing leaves intent null, and the next line then throws.
		Intent intent = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(m_activity.getString(url), intent.getDataString());
	}
}
