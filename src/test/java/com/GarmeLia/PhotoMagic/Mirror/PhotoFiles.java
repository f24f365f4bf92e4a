package com.GarmeLia.PhotoMagic.Mirror;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a test photo: red on the left, blue on the right, green rising from top to bottom, so
 * that every turn and mirror of it shows.
 */
final class PhotoFiles {

	static String write(File file, int width, int height) throws IOException {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Green is 255 * y / height, so it never reaches 255: height 4 gives rows 0, 63, 127, 191.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				photo.setPixel(x, y, Color.rgb(x < width / 2 ? 220 : 20, 255 * y / height,
						x < width / 2 ? 20 : 220));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so pixels read back match exactly.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
