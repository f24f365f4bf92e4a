/*
 * Picks one gradient colour per row from the row's fraction of the height and multiplies each
 * channel by it over 255; alpha is kept.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Color;

/**
 * Multiplies a top-to-bottom linear gradient of the colours into the picture.
 */
public class GradientFilter extends EffectFilter {

	private final GradientColors colors;

	public GradientFilter(GradientColors colors) {
		this.colors = colors;
	}

	@Override
	void filter(int[] pixels, int width, int height) {
		for (int y = 0; y < height; y++) {
			// A single row takes fraction 0 instead of dividing by zero; otherwise the bottom row
			// gets exactly 1.
			int color = colors.colorAt(height == 1 ? 0 : y / (float) (height - 1));
			for (int i = y * width; i < (y + 1) * width; i++) {
				int c = pixels[i];
				pixels[i] = Color.argb(Color.alpha(c),
						Color.red(c) * Color.red(color) / 255,
						Color.green(c) * Color.green(color) / 255,
						Color.blue(c) * Color.blue(color) / 255);
			}
		}
	}
}
