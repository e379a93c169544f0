/*
 * Application subclass whose onCreate only calls the superclass, adding nothing.
 */
package com.ZenroRo.Arcade.GoldFish;

import android.app.Application;

public class App extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
