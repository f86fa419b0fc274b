package com.solriria.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.engine.LevelManager;
import com.solriria.scene.SceneGamePlay;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class PayTableTest extends GameTest
{
	MyGameManager m_game;

	@Test
	public void lineWinsByPayTable()
	{
		tap(240, 89);
		run(0.5f);
		m_game = layer(SceneGamePlay.class).getGameManager();
		// The expected wins are ten times the table value, so this bet type is treated as a factor
		// of 10.
		m_game.m_typeCanSelectBetMoney = 7;
		LevelManager table = LevelManager.getInstance();

		// Three 1s pay their three-symbol value. Symbol 11 counts as 1, giving four of a kind. A
		// line whose first symbol differs pays nothing, and so do runs of 8 or 9.
		assertEquals((long)(10 * table.getSymbolPoint(1, 3)), pay(1, 1, 1, 2, 3));
		assertEquals((long)(10 * table.getSymbolPoint(1, 4)), pay(11, 1, 11, 1, 2));
		assertEquals(0, pay(2, 1, 1, 1, 3));
		assertEquals(0, pay(8, 8, 8, 1, 2));
		assertEquals(0, pay(9, 9, 9, 9, 2));
	}

	@Test
	public void everyLineHasAShapeOfItsOwn()
	{
		tap(240, 89);
		run(0.5f);
		m_game = layer(SceneGamePlay.class).getGameManager();
		HashSet<String> shapes = new HashSet<String>();

		for( int i=0; i<60; i++ )
		{
			m_game.setClearBInBlock();
			m_game.setBInBlockByType(i);
			String shape = Arrays.toString(m_game.m_bLineBlockSymbol);
			// Splitting on "true" yields one more piece than there are matches.
			assertEquals(5, shape.split("true").length - 1);
			assertTrue(shapes.add(shape));
		}
	}

	// coins won on the middle line (line 1) with these symbols
	long pay(int... line)
	{
		System.arraycopy(line, 0, m_game.m_typeSymbol, 5, 5);
		long before = m_game.m_gameMoney;
		m_game.setClearBInBlock();
		m_game.setBInBlockByType(1);
		m_game.setCheckResultGetSymbolMoney();
		return m_game.m_gameMoney - before;
	}
}
