/*
 * Lazily created singleton that loads the twenty raw sounds into one SoundPool and plays them by
 * 1-based id when the user's sound option is on. initSound must run before playSound, because the
 * pool exists only after it. A repeat call releases the old pool first.
 */
package com.solriria.engine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.solriria.logic.UserOptions;
import com.solriria.slotchamppro.R;

public class SoundManager {
	public static SoundManager INSTANCE = null;
	
	static final int SOUND_RES[] = {
		R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4, R.raw.sound5,
		R.raw.sound6, R.raw.sound7, R.raw.sound8, R.raw.sound9, R.raw.sound10,
		R.raw.sound11, R.raw.sound12, R.raw.sound13, R.raw.sound14, R.raw.sound15,
		R.raw.sound16, R.raw.sound17, R.raw.sound18, R.raw.sound19, R.raw.sound20 };
	
	SoundPool m_soundPool;
	/**
	 * Slot 0 stays unused so id n maps to SOUND_RES[n-1].
	 */
	int m_soundId[] = new int[SOUND_RES.length + 1];
	
	public static SoundManager getInstance()
	{
		if( INSTANCE == null )
			INSTANCE = new SoundManager();
		
		return INSTANCE;
	}
	
	public void initSound(Context context)
	{
		if( m_soundPool != null )
			m_soundPool.release();
		
		AudioAttributes attr = new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_GAME)
			.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
			.build();
		
		m_soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attr).build();
		
		for (int i=1; i<=SOUND_RES.length; i++) 
			m_soundId[i] = m_soundPool.load(context, SOUND_RES[i-1], 1);
	}
	
	public void playSound(int id)
	{
		if( !UserOptions.getInstance().GetSound() )
			return;
		
		// Full volume on both channels, priority 1, no loop, normal rate.
		m_soundPool.play(m_soundId[id], 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
