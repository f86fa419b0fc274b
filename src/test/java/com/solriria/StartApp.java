/*
 * Boots the app, lets it run for three seconds, then prints the class of the top layer and the
 * saved coins and gold keys.
 */
package com.solriria;

import com.solriria.engine.GameTest;
import com.solriria.logic.UserOptions;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class StartApp extends GameTest
{
	@Test
	public void start()
	{
		run(3);
		System.out.println("running layer: " + CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getClass().getSimpleName());
		System.out.println("coins: " + UserOptions.getInstance().GetPoint() + ", gold keys: " + UserOptions.getInstance().GetGoldKey());
	}
}
