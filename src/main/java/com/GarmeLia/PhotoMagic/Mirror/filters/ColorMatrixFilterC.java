/*
 * Each channel becomes 255 minus itself, so red 200 turns into 55; alpha is kept.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Negative.
 */
public class ColorMatrixFilterC extends ColorMatrixFilter {

	public ColorMatrixFilterC() {
		super(new float[] {
				-1, 0, 0, 0, 255,
				0, -1, 0, 0, 255,
				0, 0, -1, 0, 255,
				0, 0, 0, 1, 0 });
	}
}
