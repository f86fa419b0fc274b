/*
 * Reaches each bonus game from a spin. spin sets three of symbol 9, 20 or 21 on the last five
 * cells once the reels stop: 9 brings the cups, 20 the wheel and 21 the box. Each test then plays
 * the bonus game and expects the return to SceneGameUI with the prize added to 5000 less the bet
 * of 3.
 */
package com.solriria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;

import java.lang.reflect.Field;

import org.junit.Test;

public class BonusGameTest extends GameTest
{
	// starts a game, spins three of the symbol onto line 1 (set once the reels stand) and lets the bonus game come
	private void spin(int symbol) throws Exception
	{
		tap(240, 89);
		Object game = layer(SceneGamePlay.class).getGameManager();
		tap(361, 17);
		float[] speed = (float[])field(game, "m_speedSymbol");
		// At most 2000 steps of 0.01 s, so a reel that never stops ends the wait after 20 s.
		for( int i = 0; i < 2000 && speed[0] + speed[1] + speed[2] + speed[3] + speed[4] > 0; i++ )
			run(0.01f);
		System.arraycopy(new int[] { symbol, symbol, symbol, 0, 1 }, 0, (int[])field(game, "m_typeSymbol"), 10, 5);
		run(2.5f);
	}

	private Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void cupsGiveThreePicks() throws Exception
	{
		spin(9);
		SceneMiniGame1 cups = layer(SceneMiniGame1.class);
		// Before each pick, 4.2 s lets the cups finish moving. Each pick is expected to return the
		// state to 0.
		float[][] picks = { { 207.5f, 280 }, { 240, 220 }, { 142.5f, 160 } };
		for( float[] p : picks )
		{
			run(4.2f);
			tap(p[0], p[1]);
			assertEquals(0, cups.m_state);
		}
		run(3.6f);
		assertNotNull(layer(SceneGameUI.class));
		assertEquals(4997 + cups.m_getCoin, options().GetPoint());
	}

	@Test
	public void wheelPaysByItsStop() throws Exception
	{
		spin(20);
		SceneMiniGame2 wheel = layer(SceneMiniGame2.class);
		tap(240, 150);
		run(26);
		tap(240, 150);
		run(2);
		assertNotNull(layer(SceneGameUI.class));
		float rot = wheel.m_spTurnBack.getRotation();
		long[] prize = { 1000, 5, 250, 15, 500, 1, 150, 2000, 30, 75, 800, 0 };
		// Stops within 15 degrees of 0 pay the last prize, 0. Other stops fall into 30-degree
		// sectors from 15; example: 100 gives (100 - 15) / 30 = 2, so 250.
		assertEquals(4997 + prize[rot < 15 || rot >= 345 ? 11 : (int)((rot - 15) / 30)], options().GetPoint());
	}

	@Test
	public void boxOpensOnceForCoins() throws Exception
	{
		spin(21);
		SceneMiniGame3 box = layer(SceneMiniGame3.class);
		// The middle box at x 240 is opened. The tap at x 100, on the left box, comes after the
		// pick and is ignored.
		tap(240, 150);
		tap(100, 150);
		// 1 s until the result plus 2.5 s of result fits in 3.6 s.
		run(3.6f);
		assertNotNull(layer(SceneGameUI.class));
		assertTrue(box.m_getCoin > 0);
		assertEquals(4997 + box.m_getCoin, options().GetPoint());
	}
}
