/*
 * A weighted mix whose rows each sum below one, so tones dim; black becomes (10, 7, 5).
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Vintage pinhole.
 */
public class ColorMatrixFilterJ extends ColorMatrixFilter {

	public ColorMatrixFilterJ() {
		super(new float[] {
				0.6279f, 0.3202f, -0.0397f, 0, 9.65f,
				0.0258f, 0.6441f, 0.0326f, 0, 7.46f,
				0.0466f, -0.0851f, 0.5242f, 0, 5.16f,
				0, 0, 0, 1, 0 });
	}
}
