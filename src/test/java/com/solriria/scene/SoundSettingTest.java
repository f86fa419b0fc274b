/*
 * Toggles sound with taps and checks both the saved flag, read through a fresh UserOptions, and
 * which sound ids GameTest records as played.
 */
package com.solriria.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solriria.engine.GameTest;
import com.solriria.logic.UserOptions;

import org.junit.Test;

public class SoundSettingTest extends GameTest
{
	@Test
	public void soundButtonsSaveSettingAndSilenceGame()
	{
		// Each tap at (25, 295) or (20, 300) flips the saved flag: off, on, off, then on again
		// from the menu.
		tap(25, 295);
		assertFalse(savedSound());
		clearSounds();
		tap(240, 89);
		tap(114, 17);
		assertFalse(soundPlayed(2) || soundPlayed(12));

		tap(20, 300);
		assertTrue(savedSound());
		tap(114, 17);
		assertTrue(soundPlayed(12));

		tap(20, 300);
		assertFalse(savedSound());
		clearSounds();
		tap(114, 17);
		tap(415, 312);
		assertFalse(soundPlayed(12) || soundPlayed(2) || soundPlayed(4));
		assertNotNull(layer(SceneMenu.class));
		tap(25, 295);
		assertTrue(savedSound());
	}

	private boolean savedSound()
	{
		// The live instance is put back after the read, so the rest of the test uses the same
		// UserOptions.
		UserOptions live = options();
		UserOptions.INSTANCE = null;
		boolean sound = options().GetSound();
		UserOptions.INSTANCE = live;
		return sound;
	}
}
