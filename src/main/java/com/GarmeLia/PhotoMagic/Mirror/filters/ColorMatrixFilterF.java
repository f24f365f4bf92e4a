/*
 * Red is scaled by 0.8 and blue by 1.2; blue 220 would give 264, so it clamps to 255.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Cool.
 */
public class ColorMatrixFilterF extends ColorMatrixFilter {

	public ColorMatrixFilterF() {
		super(new float[] {
				0.8f, 0, 0, 0, 0,
				0, 1, 0, 0, 0,
				0, 0, 1.2f, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
