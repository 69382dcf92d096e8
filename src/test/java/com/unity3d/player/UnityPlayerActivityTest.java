/*
 * Checks under Robolectric that the activity shows a StaticSplashView whose background puts a
 * black layer under the scaled splash bitmap. It also checks how each scale mode sizes that
 * bitmap, and that destroying the activity recycles and clears both bitmaps.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	@Test
	public void startShowsSplashFitOverBlack()
	{
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		StaticSplashView view = (StaticSplashView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		LayerDrawable background = (LayerDrawable)view.getBackground();
		assertEquals(Color.BLACK, ((ColorDrawable)background.getDrawable(0)).getColor());
		// 320x180 is the 640x360 splash at half scale, which FIT gives when 320 pixels of width
		// are available.
		assertSize(320, 180, view);
	}

	@Test
	public void scalingRules()
	{
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// The placeholder splash is 640x360
		assertSize(640, 360, layOut(new StaticSplashView(activity, StaticSplashView.ScaleMode.FIT), 1000, 1000));
		// FIT uses the smaller ratio: 180/360 = 0.5 beats 1000/640, so both sides halve, while at
		// 1000x1000 the size stayed 640x360.
		assertSize(320, 180, layOut(new StaticSplashView(activity, StaticSplashView.ScaleMode.FIT), 1000, 180));
		// FILL matches the width: 1000/640 = 1.5625, and 360 x 1.5625 = 562.5, truncated to 562.
		assertSize(1000, 562, layOut(new StaticSplashView(activity, StaticSplashView.ScaleMode.FILL), 1000, 1000));
		// CROP covers the square: 1000/360 ≈ 2.78, and 640 x that ≈ 1777.8, truncated to 1777.
		assertSize(1777, 1000, layOut(new StaticSplashView(activity, StaticSplashView.ScaleMode.CROP), 1000, 1000));
		// At zero size the view is expected to have no background at all.
		assertNull(layOut(new StaticSplashView(activity, StaticSplashView.ScaleMode.FIT), 0, 0).getBackground());
	}

	@Test
	public void destroyRecyclesSplashBitmaps()
	{
		ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		StaticSplashView view = (StaticSplashView)((ViewGroup)controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Both fields are read before destroy, which is expected to null them.
		Bitmap splash = view.splashBitmap;
		Bitmap scaled = view.scaledBitmap;
		controller.destroy();
		assertTrue(splash.isRecycled());
		assertTrue(scaled.isRecycled());
		assertNull(view.splashBitmap);
		assertNull(view.scaledBitmap);
	}

	static StaticSplashView layOut(StaticSplashView view, int width, int height)
	{
		view.layout(0, 0, width, height);
		// Calling onLayout directly makes the scaling run even when layout() finds the bounds
		// unchanged.
		view.onLayout(true, 0, 0, width, height);
		return view;
	}

	static void assertSize(int width, int height, StaticSplashView view)
	{
		Bitmap splash = ((BitmapDrawable)((LayerDrawable)view.getBackground()).getDrawable(1)).getBitmap();
		// Comparing "WxH" strings puts both dimensions in one failure message.
		assertEquals(width + "x" + height, splash.getWidth() + "x" + splash.getHeight());
	}
}
