/*
 * Checks, under Robolectric, the pixels that effect filters produce through FilteredBitmap. Each
 * test builds a one-pixel-wide column of known colours with column, runs it through render (wrap,
 * apply the effect, render, read outputBitmap) and compares single pixels with worked values.
 * Other checks confirm that the source bitmap stays unchanged and that fourteen colour matrices
 * all give different results.
 */
package com.GarmeLia.PhotoMagic.Mirror.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.GarmeLia.PhotoMagic.Mirror.filters.ContrastFilter.ContrastRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	@Test
	public void noEffectKeepsTheSourceAndRenderLeavesTheSourceAsItWas() {
		// With no effect, render hands back the very same source object, while an effect yields a
		// new bitmap and leaves the source pixel as it was.
		Bitmap source = column(Color.rgb(10, 100, 250));
		FilteredBitmap plain = new FilteredBitmap(source);
		plain.render();
		assertSame(source, plain.outputBitmap);

		Bitmap output = render(new BrightnessFilter(20), source);
		assertNotSame(source, output);
		assertEquals(Color.rgb(10, 100, 250), source.getPixel(0, 0));
	}

	@Test
	public void colourMatricesDifferFromTheSourceAndFromEachOther() {
		EffectFilter[] looks = { new ColorMatrixFilterA(), new ColorMatrixFilterB(),
				new ColorMatrixFilterC(), new ColorMatrixFilterD(), new ColorMatrixFilterE(),
				new ColorMatrixFilterF(), new ColorMatrixFilterG(), new ColorMatrixFilterH(),
				new ColorMatrixFilterI(), new ColorMatrixFilterJ(), new ColorMatrixFilterK(),
				new ColorMatrixFilterL(), new ColorMatrixFilterM(), new ColorMatrixFilterN() };
		// Two contrasting colours make outputs from matrices that agree on one colour still
		// differ.
		Bitmap source = column(Color.rgb(200, 120, 40), Color.rgb(30, 90, 160));
		Set<String> seen = new HashSet<String>();
		seen.add(Arrays.toString(pixels(source)));
		for (EffectFilter look : looks)
			seen.add(Arrays.toString(pixels(render(look, source))));
		// The source plus 14 outputs gives 15 strings only if every output differs from the source
		// and from every other output.
		assertEquals(15, seen.size());
	}

	@Test
	public void brightnessAddsAndClamps() {
		Bitmap source = column(Color.rgb(10, 100, 250));
		// 250 + 20 = 270 clamps to 255 while 10 and 100 just gain 20; adding 300 pushes every
		// channel to 255, so the pixel becomes white.
		assertEquals(Color.rgb(30, 120, 255), render(new BrightnessFilter(20), source).getPixel(0, 0));
		assertEquals(Color.WHITE, render(new BrightnessFilter(300), source).getPixel(0, 0));
	}

	@Test
	public void contrastStretchesAroundMidGreyAndClampsEachRangeInTurn() {
		// Red 128 stays put as the midpoint, green 201 rises to 245 and blue 30 drops to 0.
		Bitmap source = column(Color.rgb(128, 201, 30));
		assertEquals(Color.rgb(128, 245, 0),
				render(new ContrastFilter(new ContrastRange(-0.3f, 0.3f)), source).getPixel(0, 0));
		// 100 -> 100 * 1.439 - 70.4 = 74 -> 74 * 1.702 - 51.5 = 74; 200 -> 217 -> 255 (clamped)
		assertEquals(Color.rgb(74, 255, 0), render(new ContrastFilter(
				new ContrastRange(-0.276f, 0.163f), new ContrastRange(-0.202f, 0.5f)),
				column(Color.rgb(100, 200, 30))).getPixel(0, 0));
	}

	@Test
	public void tintShadesLuminanceAndMultiplyKeepsChannelsIgnoringTheAlphaByte() {
		Bitmap source = column(Color.WHITE, Color.BLACK, Color.rgb(200, 100, 50));
		Bitmap tinted = render(new ColorTintFilter(0xff0000), source);
		assertEquals(Color.RED, tinted.getPixel(0, 0));
		assertEquals(Color.BLACK, tinted.getPixel(0, 1));
		// The red result 124 matches the monochrome luminance of the same colour, scaled by the
		// tint's full red.
		assertEquals(Color.rgb(124, 0, 0), tinted.getPixel(0, 2));

		// The mask 0xff00 keeps only green, and the result is still opaque although the mask's top
		// byte is zero.
		assertEquals(Color.rgb(0, 100, 0),
				render(new ColorMultiplyFilter(0xff00), source).getPixel(0, 2));
	}

	@Test
	public void gradientTintsTheEdgesAndLeavesTheMiddle() {
		int grey = Color.rgb(200, 200, 200);
		Bitmap output = render(new GradientFilter(new GradientColors(Arrays.asList(
				Color.rgb(0, 215, 255), Color.WHITE, Color.rgb(0, 215, 255)))),
				column(grey, grey, grey));
		// Grey 200 scaled by the edge colour gives 215 * 200 / 255 = 168 for green and 200 for
		// blue, while the white middle stop leaves grey alone.
		assertEquals(Color.rgb(0, 168, 200), output.getPixel(0, 0));
		assertEquals(grey, output.getPixel(0, 1));
		assertEquals(Color.rgb(0, 168, 200), output.getPixel(0, 2));
	}

	@Test
	public void monochromeIsGreyByLuminance() {
		assertEquals(Color.rgb(124, 124, 124),
				render(new MonochromeFilter(), column(Color.rgb(200, 100, 50))).getPixel(0, 0));
	}

	private static Bitmap render(EffectFilter effect, Bitmap source) {
		FilteredBitmap filtered = effect.apply(new FilteredBitmap(source));
		filtered.render();
		// Every effect must keep the height, since tests read pixels by row.
		assertEquals(source.getHeight(), filtered.outputBitmap.getHeight());
		return filtered.outputBitmap;
	}

	private static Bitmap column(int... colors) {
		// Width 1 and one row per colour, so colours run top to bottom.
		return Bitmap.createBitmap(colors, 1, colors.length, Bitmap.Config.ARGB_8888);
	}

	private static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getHeight()];
		// A stride of 1 fits one pixel per row into the array.
		bitmap.getPixels(pixels, 0, 1, 0, 0, 1, bitmap.getHeight());
		return pixels;
	}
}
