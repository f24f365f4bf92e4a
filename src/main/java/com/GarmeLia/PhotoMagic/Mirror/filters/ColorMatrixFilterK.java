/*
 * Output red takes input blue and output blue takes input red; green and alpha are kept.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Red and blue swapped.
 */
public class ColorMatrixFilterK extends ColorMatrixFilter {

	public ColorMatrixFilterK() {
		super(new float[] {
				0, 0, 1, 0, 0,
				0, 1, 0, 0, 0,
				1, 0, 0, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
