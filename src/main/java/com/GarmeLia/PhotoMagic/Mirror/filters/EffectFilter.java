package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * A pixel effect. apply only marks the picture; FilteredBitmap.render does the work.
 */
public abstract class EffectFilter {

	public FilteredBitmap apply(FilteredBitmap bitmap) {
		// Starts from the source, not the output, so effects never stack and any earlier effect is
		// dropped.
		return new FilteredBitmap(bitmap.sourceBitmap, this);
	}

	/**
	 * Changes the ARGB pixels, row by row, in place.
	 */
	abstract void filter(int[] pixels, int width, int height);
}
