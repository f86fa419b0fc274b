/*
 * Robolectric base class for the game tests. Before each test it drops the UserOptions singleton,
 * sets the billing store to answer unpaid, launches MainActivity and runs 0.1 s. Tests drive
 * scenes by mixing tap, which takes 480 x 320 design coordinates, with run, which advances the
 * main looper. Helpers find a layer in the running scene and read which SoundPool resources were
 * played.
 */
package com.solriria.engine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.android.vending.billing.BillingStore;
import com.solriria.logic.UserOptions;
import com.solriria.slotchamppro.MainActivity;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<MainActivity> m_controller;
	protected MainActivity m_activity;

	@Before
	public void startApp()
	{
		// A null instance makes getInstance load the stored values again. Tests do the same
		// mid-test to check what was saved.
		UserOptions.INSTANCE = null;
		BillingStore.setAnswerPaid(false);
		m_controller = Robolectric.buildActivity(MainActivity.class).setup();
		m_activity = m_controller.get();
		run(0.1f);
	}

	@After
	public void stopApp()
	{
		m_controller.destroy();
	}

	protected void run(float seconds)
	{
		// Idling the main looper for that span lets frames, scheduled actions and delays run.
		ShadowLooper.idleMainLooper((long)(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	// a tap at a point of the 480 x 320 design screen, then a frame
	protected void tap(float x, float y)
	{
		CGSize win = CCDirector.sharedDirector().winSize();
		// Screen y grows downward while design y grows upward, hence the flip. Example: on 1280 x
		// 720, (240, 89) becomes (640, 519.75).
		float sx = x * win.width / 480, sy = win.height - y * win.height / 320;
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
		// The up event follows 50 ms after the down event. The short run lets a frame handle them.
		touch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
		run(0.05f);
	}

	void touch(MotionEvent event)
	{
		((ViewGroup)m_activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	@SuppressWarnings("unchecked")
	protected <T> T layer(Class<T> type)
	{
		// Returns the first direct child of the running scene that has the type, or null.
		for( CCNode node : CCDirector.sharedDirector().getRunningScene().getChildren() )
		{
			if( type.isInstance(node) )
				return (T)node;
		}
		return null;
	}

	protected boolean soundPlayed(int id)
	{
		// Sound ids start at 1, so id n plays SOUND_RES[n - 1].
		return shadowOf(SoundManager.getInstance().m_soundPool).wasResourcePlayed(SoundManager.SOUND_RES[id - 1]);
	}

	protected void clearSounds()
	{
		shadowOf(SoundManager.getInstance().m_soundPool).clearPlayed();
	}

	protected UserOptions options()
	{
		return UserOptions.getInstance();
	}
}
