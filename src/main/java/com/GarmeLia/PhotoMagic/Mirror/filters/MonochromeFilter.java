/*
 * Sets each of R, G and B to 0.299R + 0.587G + 0.114B.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Grey by luminance.
 */
public class MonochromeFilter extends ColorMatrixFilter {

	public MonochromeFilter() {
		super(luminance(1, 1, 1));
	}
}
