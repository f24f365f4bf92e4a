package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Color;

/**
 * Applies 4x5 colour matrices in turn, laid out as android.graphics.ColorMatrix is: one row each
 * for R, G, B and A, with the channels on the 0-255 scale and the offset last. Each result is
 * clamped to 0-255.
 */
class ColorMatrixFilter extends EffectFilter {

	private final float[][] matrices;

	ColorMatrixFilter(float[]... matrices) {
		this.matrices = matrices;
	}

	@Override
	void filter(int[] pixels, int width, int height) {
		// Matrices run in order over the whole picture, and each reads the previous one's clamped
		// result, so their order changes the outcome.
		for (float[] m : matrices) {
			for (int i = 0; i < pixels.length; i++) {
				int c = pixels[i];
				int r = Color.red(c), g = Color.green(c), b = Color.blue(c), a = Color.alpha(c);
				// Color.argb takes alpha first, so the A row (entries 15 to 19) is computed first
				// here.
				pixels[i] = Color.argb(
						clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
						clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
						clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
						clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
			}
		}
	}

	static int clamp(float value) {
		// Values are clamped before rounding: 255.6 gives 255, -3 gives 0 and 127.5 gives 128.
		return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
	}

	/**
	 * A matrix that scales R, G and B by the given factors, adds offset to each and keeps alpha.
	 */
	static float[] scale(float red, float green, float blue, float offset) {
		return new float[] {
				red, 0, 0, 0, offset,
				0, green, 0, 0, offset,
				0, 0, blue, 0, offset,
				0, 0, 0, 1, 0 };
	}

	/**
	 * A matrix that sets R, G and B each to the luminance times the given factor.
	 */
	static float[] luminance(float red, float green, float blue) {
		return new float[] {
				0.299f * red, 0.587f * red, 0.114f * red, 0, 0,
				0.299f * green, 0.587f * green, 0.114f * green, 0, 0,
				0.299f * blue, 0.587f * blue, 0.114f * blue, 0, 0,
				0, 0, 0, 1, 0 };
	}
}
