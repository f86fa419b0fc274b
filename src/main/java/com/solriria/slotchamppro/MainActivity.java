/*
 * Android entry activity that hosts the cocos2d view, fixes the design size at 480 by 320, loads
 * sounds and starts the menu scene. It also offers helpers: typed reads from one private
 * preferences file, intents that open social pages or share text to one messaging app, and a store
 * purchase that credits coins or gold keys in UserOptions and then exports them.
 */
package com.solriria.slotchamppro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.android.vending.billing.BillingStore;
import com.solriria.engine.SoundManager;
import com.solriria.logic.UserOptions;
import com.solriria.scene.SceneMenu;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity
{
	// coin packs 0..6, gold key packs 7..13
	static final long PACK_AMOUNT[] = { 10000, 30000, 60000, 130000, 280000, 750000, 1600000,
										10, 30, 60, 130, 280, 750, 1600 };

	CCGLSurfaceView m_glView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_glView = new CCGLSurfaceView(this);
		setContentView(m_glView);

		CCDirector.sharedDirector().attachInView(m_glView);

		// Set before any scene is built, since scene code such as the SceneGameUI constructor
		// sizes itself from these values.
		UserOptions.getInstance().setWinWidth(480);
		UserOptions.getInstance().setWinHeight(320);

		// Loaded before the first scene so playSound has a pool to play from.
		SoundManager.getInstance().initSound(this);

		CCDirector.sharedDirector().runWithScene(SceneMenu.scene());
	}

	@Override
	protected void onDestroy()
	{
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

	/**
	 * Every loader below reads this one file; a missing key gives 0, false or 0.0.
	 */
	public SharedPreferences getSharedPreferences()
	{
		return getSharedPreferences("slotchamppro", MODE_PRIVATE);
	}

	public int loadInt(String key)
	{
		return getSharedPreferences().getInt(key, 0);
	}

	public boolean loadBoolean(String key)
	{
		return getSharedPreferences().getBoolean(key, false);
	}

	public long loadLong(String key)
	{
		return getSharedPreferences().getLong(key, 0);
	}

	public float loadFloat(String key)
	{
		return getSharedPreferences().getFloat(key, 0);
	}

	public void gotoTwiter()
	{
		openPage(getString(R.string.url_twitter));
	}

	public void gotoFaceBook()
	{
		openPage(getString(R.string.url_facebook));
	}

	void openPage(String url)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void sendKaKaoMsg()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.kakao_msg));
		intent.setPackage("com.kakao.talk");
		startActivity(intent);
	}

	public void BuyItem(int itemType)
	{
		// Nothing is credited if the purchase returns false; item 3 asks for the id
		// coin_golden_key_3.
		if( !BillingStore.purchase("coin_golden_key_" + itemType) )
			return;

		UserOptions options = UserOptions.getInstance();

		// Items 0..6 add coins and 7..13 add gold keys; for example, item 9 adds 60. Any other
		// number fails on the array lookup.
		if( itemType < 7 )
			options.SetPoint(options.GetPoint() + PACK_AMOUNT[itemType]);
		else
			options.SetGoldKey(options.GetGoldKey() + (int)PACK_AMOUNT[itemType]);

		options.export();
	}
}
