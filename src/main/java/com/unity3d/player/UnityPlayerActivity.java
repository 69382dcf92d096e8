package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

// Launcher activity: shows the static splash where the Unity engine (not part of this build) would start its player
public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate must run first; an Activity that skips it fails to start.
		super.onCreate(savedInstanceState);
		setContentView(new StaticSplashView(this, StaticSplashView.ScaleMode.FIT));
	}
}
