package com.GarmeLia.PhotoMagic.Mirror.filters;

/**
 * Stretches each channel by the ranges, one after the other.
 */
public class ContrastFilter extends ColorMatrixFilter {

	public ContrastFilter(ContrastRange... ranges) {
		// There is one matrix per range, applied in the given order. No ranges leaves the picture
		// unchanged.
		super(matrices(ranges));
	}

	private static float[][] matrices(ContrastRange[] ranges) {
		float[][] matrices = new float[ranges.length][];
		for (int i = 0; i < ranges.length; i++) {
			// Low -0.2 and high 0.2 give factor 1.4 and offset -51. So 0 becomes 0 after clamping,
			// 128 stays 128, and 255 becomes 255 after clamping.
			float factor = 1 + ranges[i].high - ranges[i].low;
			matrices[i] = scale(factor, factor, factor, ranges[i].low * 255);
		}
		return matrices;
	}

	/**
	 * Maps a channel's 0-1 span linearly onto low to 1 + high, clamped to 0-1.
	 */
	public static class ContrastRange {
		final float low;
		final float high;

		public ContrastRange(float low, float high) {
			this.low = low;
			this.high = high;
		}
	}
}
