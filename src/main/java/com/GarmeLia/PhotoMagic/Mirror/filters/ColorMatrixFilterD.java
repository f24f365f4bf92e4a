/*
 * Strengthens each channel against the other two and adds a small per-channel offset; alpha is
 * kept.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Polaroid.
 */
public class ColorMatrixFilterD extends ColorMatrixFilter {

	public ColorMatrixFilterD() {
		super(new float[] {
				1.438f, -0.062f, -0.062f, 0, -7.65f,
				-0.122f, 1.378f, -0.122f, 0, 12.75f,
				-0.016f, -0.016f, 1.483f, 0, -5.1f,
				0, 0, 0, 1, 0 });
	}
}
