package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Color;

/**
 * Shades each pixel's luminance in the colour: black stays black and white becomes the colour.
 * The colour's alpha byte is ignored.
 */
public class ColorTintFilter extends ColorMatrixFilter {

	public ColorTintFilter(int color) {
		// With the colour 255, 0, 0, a grey 100 pixel becomes 100, 0, 0.
		super(luminance(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f));
	}
}
