package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Black and white: grey pushed to black or white.
 */
public class ColorMatrixFilterB extends ColorMatrixFilter {

	public ColorMatrixFilterB() {
		// Each channel is 1.5 × (R + G + B) - 255, so a sum of 170 or less is black and 340 or
		// more is white.
		super(new float[] {
				1.5f, 1.5f, 1.5f, 0, -255,
				1.5f, 1.5f, 1.5f, 0, -255,
				1.5f, 1.5f, 1.5f, 0, -255,
				0, 0, 0, 1, 0 });
	}
}
