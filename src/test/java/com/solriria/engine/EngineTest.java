/*
 * Checks the engine helpers on an app booted by GameTest. It covers the inclusive range of
 * RAND_RANGE, the hit box of IsClickedSprite, digit counts from GetCiphers, kAni ending, resetting
 * and wrapping, how MyGameManager drops finished effects and clears the rest, the sound switch,
 * and frame choice in kAniObjectByFiles with repeat and inverse.
 */
package com.solriria.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solriria.logic.MyGameManager;
import com.solriria.scene.SceneGamePlay;
import com.solriria.scene.SceneMenu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class EngineTest extends GameTest
{
	@Test
	public void randRangeReachesBothEndsOnly()
	{
		Set<Integer> seen = new HashSet<Integer>();
		// A thousand draws make missing any of the four values unlikely. Set equality also fails
		// if a value outside 3 to 6 appears.
		for( int i=0; i<1000; i++ )
			seen.add(Global.RAND_RANGE(3, 6));
		assertEquals(new HashSet<Integer>(Arrays.asList(3, 4, 5, 6)), seen);
	}

	@Test
	public void clickedSpriteAndCiphers()
	{
		CCSprite sp = CCSprite.sprite("Img/SceneMenu/pro_img.png");
		sp.setPosition(CGPoint.make(240, 200));
		layer(SceneMenu.class).addChild(sp);
		kUtil util = kUtil.getInstance();
		// The expected edges lie between 149 and 151 px left and right of the centre at x 240, and
		// between 29 and 31 px below the centre at y 200.
		assertTrue(util.IsClickedSprite(sp, CGPoint.make(389, 229)));
		assertTrue(util.IsClickedSprite(sp, CGPoint.make(91, 171)));
		assertFalse(util.IsClickedSprite(sp, CGPoint.make(391, 200)));
		assertFalse(util.IsClickedSprite(sp, CGPoint.make(240, 169)));

		// Zero counts as one digit.
		assertEquals(1, util.GetCiphers(0));
		assertEquals(1, util.GetCiphers(9));
		assertEquals(2, util.GetCiphers(10));
		assertEquals(13, util.GetCiphers(1234567890123L));
	}

	@Test
	public void aniEndsOnceAndResets()
	{
		kAni ani = new kAni();
		ani.initAni(false, 1);
		// Two steps of 0.6 s pass the 1 s length: a non-repeating timer ends and holds its time at
		// 1.
		ani.update(0.6f);
		assertFalse(ani.IsEnd());
		ani.update(0.6f);
		assertTrue(ani.IsEnd());
		assertEquals(1, ani.GetCurTime(), 0.001f);
		ani.reset();
		assertFalse(ani.IsEnd());
		assertEquals(0, ani.GetCurTime(), 0.001f);

		ani.initAni(true, 1);
		// A repeating timer wraps 1.5 s to 0.5 s and never ends.
		ani.update(1.5f);
		assertFalse(ani.IsEnd());
		assertEquals(0.5f, ani.GetCurTime(), 0.001f);
	}

	@Test
	public void endedEffectsLeaveAndClearRemovesAll()
	{
		tap(240, 89);
		run(0.5f);
		SceneGamePlay play = layer(SceneGamePlay.class);
		MyGameManager game = play.getGameManager();
		CGPoint pos = CGPoint.make(100, 100);
		game.addEffectSymbol(0, pos);
		game.addEffectSymbol(1, pos);
		// A non-repeating four-frame effect of 0.3 s is added next to the two from
		// addEffectSymbol. After 1 s only the first frame effect, which keeps looping, is expected
		// to remain.
		kAniObject once = kAniObject.sprite("Img/SceneGamePlay/selectSymbol/select_symbol_2.png");
		once.initAni(false, pos, 0.3f, 74, 74, 2, 2);
		play.addChild(once);
		game.m_frameEffects.add(once);
		kAniObject loop = game.m_frameEffects.get(0);
		CCSprite fade = game.m_normalEffect.get(1).GetSprite();

		run(1);
		assertEquals(Arrays.asList(loop), game.m_frameEffects);
		assertTrue(game.m_normalEffect.isEmpty());
		assertNull(once.getParent());
		assertNull(fade.getParent());
		assertSame(play, loop.getParent());

		game.clearAllEffect();
		assertTrue(game.m_frameEffects.isEmpty());
		assertNull(loop.getParent());
	}

	@Test
	public void soundSilentWhenOff()
	{
		// The log is cleared first so that sounds played at startup do not count.
		clearSounds();
		options().SetSound(false);
		SoundManager.getInstance().playSound(3);
		assertFalse(soundPlayed(3));
		options().SetSound(true);
		SoundManager.getInstance().playSound(3);
		assertTrue(soundPlayed(3));
	}

	@Test
	public void framesByFilesShowElapsedFrameWithRepeatAndInverse()
	{
		// Four frames over 1 s last 0.25 s each. At 0.3 s frame 1 shows and at 0.8 s frame 3. Just
		// past 1 s frame 3 still shows, then the cycle restarts, so frame 1 shows at 1.7 s.
		kAniObjectByFiles ani = frames(true, false);
		assertEquals(1, step(ani, 0.3f));
		assertEquals(3, step(ani, 0.5f));
		assertEquals(3, step(ani, 0.5f));
		step(ani, 0.1f);
		assertEquals(1, step(ani, 0.3f));

		ani = frames(false, false);
		// Without repeat the last frame stays, even after visibility is turned off and on.
		step(ani, 1.2f);
		step(ani, 0.1f);
		assertEquals(3, step(ani, 0.3f));
		ani.setVisible(false);
		ani.setVisible(true);
		assertEquals(3, step(ani, 0.1f));

		// With inverse the frames run forward, then backward (2 at 1.7 s, 0 at 2.5 s), then
		// forward again.
		ani = frames(true, true);
		assertEquals(1, step(ani, 0.3f));
		assertEquals(3, step(ani, 0.8f));
		step(ani, 0.1f);
		assertEquals(2, step(ani, 0.3f));
		assertEquals(0, step(ani, 0.8f));
		step(ani, 0.1f);
		assertEquals(1, step(ani, 0.3f));
	}

	/**
	 * Builds a 1 s, four-frame animation on the menu layer from four menu images.
	 */
	kAniObjectByFiles frames(boolean repeat, boolean inverse)
	{
		kAniObjectByFiles ani = new kAniObjectByFiles();
		ani.initAni(layer(SceneMenu.class), 1);
		for( String name : new String[] { "f0", "g0", "k0", "t0" } )
			ani.addSpriteByName("Img/SceneMenu/" + name + ".png", CGPoint.make(100, 100), 5);
		ani.setRepeat(repeat);
		ani.setInverse(inverse);
		return ani;
	}

	// the only visible frame after the update, -1 if not exactly one
	int step(kAniObjectByFiles ani, float dt)
	{
		ani.update(dt);
		int shown = -1;
		for( int k=0; k<ani.m_aniFiles.size(); k++ )
		{
			if( ani.m_aniFiles.get(k).getVisible() )
			{
				// A second visible frame makes the result -1, so assertions on a frame number
				// fail.
				if( shown >= 0 )
					return -1;
				shown = k;
			}
		}
		return shown;
	}
}
