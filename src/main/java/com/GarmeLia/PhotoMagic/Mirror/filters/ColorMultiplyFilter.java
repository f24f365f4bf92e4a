package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Color;

/**
 * Multiplies each channel by the colour's channel / 255. The colour's alpha byte is ignored.
 */
public class ColorMultiplyFilter extends ColorMatrixFilter {

	/**
	 * Each channel of the colour becomes a factor. A colour of 255, 128, 0 keeps red, about halves
	 * green and zeroes blue.
	 */
	public ColorMultiplyFilter(int color) {
		super(scale(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f, 0));
	}
}
