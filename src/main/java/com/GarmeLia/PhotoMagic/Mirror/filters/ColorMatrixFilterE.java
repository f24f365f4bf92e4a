/*
 * Red is scaled by 1.2 and blue by 0.8; red 220 would give 264, so it clamps to 255.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Warm.
 */
public class ColorMatrixFilterE extends ColorMatrixFilter {

	public ColorMatrixFilterE() {
		super(new float[] {
				1.2f, 0, 0, 0, 0,
				0, 1, 0, 0, 0,
				0, 0, 0.8f, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
