/*
 * Mixes all three channels into each and adds positive offsets, so black becomes (64, 25, 36).
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Kodachrome.
 */
public class ColorMatrixFilterG extends ColorMatrixFilter {

	public ColorMatrixFilterG() {
		super(new float[] {
				1.1286f, -0.3967f, -0.0399f, 0, 63.73f,
				-0.164f, 1.0835f, -0.055f, 0, 24.73f,
				-0.1679f, -0.5603f, 1.6015f, 0, 35.63f,
				0, 0, 0, 1, 0 });
	}
}
