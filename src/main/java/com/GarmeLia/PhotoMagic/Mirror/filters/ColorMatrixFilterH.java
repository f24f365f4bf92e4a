/*
 * A strongly weighted channel mix plus offsets; black becomes (12, 0, 31), as green's negative
 * offset clamps to 0.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Technicolor.
 */
public class ColorMatrixFilterH extends ColorMatrixFilter {

	public ColorMatrixFilterH() {
		super(new float[] {
				1.9125f, -0.8545f, -0.0916f, 0, 11.79f,
				-0.3088f, 1.7659f, -0.106f, 0, -70.35f,
				-0.2311f, -0.7502f, 1.8476f, 0, 30.95f,
				0, 0, 0, 1, 0 });
	}
}
