/*
 * Each row sums to one, so greys stay grey while colours move toward them.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Saturation halved.
 */
public class ColorMatrixFilterM extends ColorMatrixFilter {

	public ColorMatrixFilterM() {
		super(new float[] {
				0.6065f, 0.3575f, 0.036f, 0, 0,
				0.1065f, 0.8575f, 0.036f, 0, 0,
				0.1065f, 0.3575f, 0.572f, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
