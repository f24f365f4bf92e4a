package com.GarmeLia.PhotoMagic.Mirror.filters;

import android.graphics.Color;

import java.util.List;

/**
 * Colours spread evenly from the top (first) to the bottom (last).
 */
public class GradientColors {

	private final List<Integer> colors;

	public GradientColors(List<Integer> colors) {
		this.colors = colors;
	}

	/**
	 * The linear gradient's colour at fraction 0 (top) to 1 (bottom).
	 */
	int colorAt(float fraction) {
		int last = colors.size() - 1;
		// A single colour is returned unchanged. An empty list makes get(0) throw.
		if (last == 0)
			return colors.get(0);
		float position = fraction * last;
		// Three colours at fraction 0.75 give position 1.5, index 1 and t 0.5. Fraction 1 gives
		// index last - 1 and t 1, never an index past the end.
		int index = Math.min((int) position, last - 1);
		float t = position - index;
		int from = colors.get(index);
		int to = colors.get(index + 1);
		// The result is always opaque, since Color.rgb ignores the list colours' alpha.
		return Color.rgb(
				Math.round(Color.red(from) + t * (Color.red(to) - Color.red(from))),
				Math.round(Color.green(from) + t * (Color.green(to) - Color.green(from))),
				Math.round(Color.blue(from) + t * (Color.blue(to) - Color.blue(from))));
	}
}
