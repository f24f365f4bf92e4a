/*
 * A weighted mix of all three channels plus offsets; black turns into (47, 0, 0) as two offsets
 * clamp.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Brownie.
 */
public class ColorMatrixFilterI extends ColorMatrixFilter {

	public ColorMatrixFilterI() {
		super(new float[] {
				0.5997f, 0.3455f, -0.2708f, 0, 47.43f,
				-0.0377f, 0.861f, 0.1506f, 0, -36.97f,
				0.2411f, -0.0744f, 0.4497f, 0, -7.56f,
				0, 0, 0, 1, 0 });
	}
}
