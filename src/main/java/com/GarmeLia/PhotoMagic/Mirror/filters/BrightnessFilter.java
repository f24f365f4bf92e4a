package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Adds the value to R, G and B on the 0-255 scale.
 */
public class BrightnessFilter extends ColorMatrixFilter {

	/**
	 * Brightness is on the 0-255 scale: 25 turns a channel of 100 into 125, and 240 into 255 after
	 * clamping.
	 */
	public BrightnessFilter(float brightness) {
		super(scale(1, 1, 1, brightness));
	}
}
