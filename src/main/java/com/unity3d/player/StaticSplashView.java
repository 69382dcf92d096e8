/*
 * Shows a drawable named unity_static_splash, if the app has one, as the view's background. The
 * image is centered over black and sized by the scale mode. The constructor finds the resource id.
 * onLayout decodes the image once at its raw pixel size, works out the target size and builds the
 * scaled copy, skipping the rebuild when the size is unchanged. Detaching recycles both bitmaps,
 * so the next layout decodes again.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

public final class StaticSplashView extends View
{
	final int scaleMode;
	final int splashResId;

	Bitmap splashBitmap;
	Bitmap scaledBitmap;

	/**
	 * Mode values are plain ints, and values() hands out a copy so the shared array can't be
	 * altered.
	 */
	static final class ScaleMode
	{
		public static final int FIT  = 1;
		public static final int FILL = 2;
		public static final int CROP = 3;
		private static final int[] valuesArray = new int[] { FIT, FILL, CROP };
		public static int[] values()
		{
			return valuesArray.clone();
		}
		protected ScaleMode() {}
	}

	public StaticSplashView(Context context, int scaleMode)
	{
		super(context);

		this.scaleMode = scaleMode;
		// getIdentifier returns 0 when no such drawable exists, and that turns every later step
		// into a no-op.
		splashResId = getResources().getIdentifier("unity_static_splash", "drawable", getContext().getPackageName());
		if (splashResId != 0)
		{
			forceLayout();
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		if (splashBitmap != null)
		{
			splashBitmap.recycle();
			splashBitmap = null;
		}

		if (scaledBitmap != null)
		{
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (splashResId != 0)
		{
			if (splashBitmap == null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Turning off density scaling keeps the aspect ratio based on the image's own
				// pixels.
				options.inScaled = false;
				splashBitmap = BitmapFactory.decodeResource(getResources(), splashResId, options);
			}

			int inWidth  = splashBitmap.getWidth();
			int inHeight = splashBitmap.getHeight();
			int outWidth  = getWidth();
			int outHeight = getHeight();

			if (outWidth != 0 && outHeight != 0)
			{
				float targetRatio = (float)inWidth / inHeight;
				// For example, a 1080x1920 view (0.5625) and a 1920x1080 image (1.78) give wide =
				// true.
				boolean wide = (float)outWidth / outHeight <= targetRatio;

				switch (scaleMode)
				{

				case ScaleMode.FIT:
					// Fit never upscales. With a 2000x1000 image in a 1000x1000 view, inHeight
					// becomes 500 and outHeight is clamped to it, giving 1000x500.
					if (outWidth < inWidth)
						inHeight = (int) (outWidth / targetRatio);
					else
						outWidth = inWidth;

					if (outHeight < inHeight)
						outWidth = (int) (outHeight * targetRatio);
					else
						outHeight = inHeight;

					break;

				case ScaleMode.FILL:
				case ScaleMode.CROP:
					// Fill matches the view's tighter axis, crop matches the looser one
					if (wide ^ (scaleMode == ScaleMode.CROP))
						outHeight = (int) (outWidth / targetRatio);
					else
						outWidth  = (int) (outHeight * targetRatio);
					break;
				}

				if (scaledBitmap != null)
				{
					if (scaledBitmap.getWidth() == outWidth && scaledBitmap.getHeight() == outHeight)
						return;

					// createScaledBitmap can return the source itself, which must stay alive for
					// later layouts.
					if (scaledBitmap != splashBitmap)
					{
						scaledBitmap.recycle();
						scaledBitmap = null;
					}
				}

				scaledBitmap = Bitmap.createScaledBitmap(splashBitmap, outWidth, outHeight, true);
				// Matching the display density makes the drawable paint the bitmap at its pixel
				// size.
				scaledBitmap.setDensity(getResources().getDisplayMetrics().densityDpi);

				ColorDrawable backgroundColor =  new ColorDrawable(Color.BLACK);
				BitmapDrawable splashImage = new BitmapDrawable(getResources(), scaledBitmap);
				splashImage.setGravity(Gravity.CENTER);
				setBackground(new LayerDrawable(new Drawable[] { backgroundColor , splashImage }));
			}
		}
	}
}
