/*
 * Holds two fixed arrays of image resource ids; ImageGalleryAdapter picks one of them by its set
 * number and shows each id at its index.
 */
package com.GarmeLia.PhotoMagic.Mirror;

public final class GalleryImageIds {
	
	public static final int[] firstSetIds = { 2130837504, 2130837505, 2130837506, 2130837507 };
	
	public static final int[] secondSetIds =
		{ 2130837605, 2130837612, 2130837613, 2130837614,
		  2130837615, 2130837616, 2130837617, 2130837618,
		  2130837619, 2130837606, 2130837607, 2130837608,
		  2130837609, 2130837610, 2130837611};

}
