/*
 * Each row sums to one, so greys stay grey while colours move away from them.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Saturation doubled.
 */
public class ColorMatrixFilterL extends ColorMatrixFilter {

	public ColorMatrixFilterL() {
		super(new float[] {
				1.787f, -0.715f, -0.072f, 0, 0,
				-0.213f, 1.285f, -0.072f, 0, 0,
				-0.213f, -0.715f, 1.928f, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
