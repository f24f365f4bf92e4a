/*
 * Green's row sums to 1.6, red's and blue's to 0.5, so white becomes roughly (128, 255, 128).
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Night vision green.
 */
public class ColorMatrixFilterN extends ColorMatrixFilter {

	public ColorMatrixFilterN() {
		super(new float[] {
				0.1f, 0.4f, 0, 0, 0,
				0.3f, 1, 0.3f, 0, 0,
				0, 0.4f, 0.1f, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
