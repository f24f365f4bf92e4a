package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Bitmap;

/**
 * A source picture and the effect to render on it. Without an effect the output is the source.
 */
public class FilteredBitmap {

	public Bitmap sourceBitmap;
	public Bitmap outputBitmap;
	private final EffectFilter effect;

	public FilteredBitmap(Bitmap sourceBitmap) {
		this(sourceBitmap, null);
	}

	FilteredBitmap(Bitmap sourceBitmap, EffectFilter effect) {
		this.sourceBitmap = sourceBitmap;
		// Output starts as the source object itself, so both fields hold the same bitmap until
		// render runs with an effect.
		this.outputBitmap = sourceBitmap;
		this.effect = effect;
	}

	/**
	 * Makes outputBitmap a new bitmap of the source's size with the effect in it. The source is
	 * left as it was.
	 */
	public void render() {
		if (effect == null)
			return;
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		int[] pixels = new int[width * height];
		// The stride equals the width, so row y starts at y × width, as GradientFilter relies on.
		sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		effect.filter(pixels, width, height);
		// The result is always ARGB_8888, whatever the source's config.
		outputBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
