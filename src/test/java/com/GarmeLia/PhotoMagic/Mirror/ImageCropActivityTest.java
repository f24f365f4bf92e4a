/*
 * Drives the crop screen under Robolectric on photos written to the cache folder, opening it
 * through open with the path in the "imageUri" extra. The first test checks that a large photo is
 * shown scaled down, turns it both ways, crops it to a JPEG and checks that this file is handed to
 * the editor. The second test checks that cancel only closes the screen.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

	@Test
	public void cropScreenShowsTurnsAndCropsThePhoto() throws Exception {
		// External storage is marked as mounted before the screen opens, because the cropped file
		// is later read from under that folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String photo = PhotoFiles.write(
				new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png"), 2400, 1200);
		ImageCropActivity crop = open(photo);
		ImageView shown = crop.findViewById(com.edmodo.cropper.R.id.ImageView_image);
		Bitmap decoded = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// 2400 by 1200 is shown as 600 by 300, a quarter of each side, which keeps the 2:1 shape.
		assertEquals(600, decoded.getWidth());
		assertEquals(300, decoded.getHeight());

		crop.findViewById(R.id.rotaterightbtn).performClick();
		Bitmap right = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// A right turn swaps the sides, so the 600-wide picture becomes 300 wide.
		assertEquals(300, right.getWidth());
		assertTrue(Color.red(right.getPixel(150, 10)) > 200); // the red left side is on top
		// Two left turns after one right turn give one net left turn, which brings the right side
		// to the top.
		crop.findViewById(R.id.rotateleftbtn).performClick();
		crop.findViewById(R.id.rotateleftbtn).performClick();
		Bitmap left = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		assertTrue(Color.blue(left.getPixel(150, 10)) > 200); // the blue right side is on top

		shadowOf(Looper.getMainLooper()).idle(); // the crop window is laid out on the turned photo
		crop.findViewById(R.id.cropbtn).performClick();
		File tempPhoto = new File(Environment.getExternalStorageDirectory(),
				crop.getString(R.string.app_name) + "/DCIM/photo_effects_temp_photo.jpg");
		Bitmap cropped = BitmapFactory.decodeFile(tempPhoto.getPath());
		// A result taller than it is wide shows that the crop was taken from the turned photo, not
		// from the landscape original.
		assertTrue(cropped.getWidth() > 0 && cropped.getHeight() > cropped.getWidth());
		Intent editor = shadowOf(crop).getNextStartedActivity();
		assertEquals(MasterActivity.class.getName(), editor.getComponent().getClassName());
		// The editor gets the path under "ImageUri" with a capital I, unlike the "imageUri" key
		// this screen is opened with.
		assertEquals(tempPhoto.getPath(), editor.getStringExtra("ImageUri"));
		assertTrue(crop.isFinishing());
	}

	@Test
	public void cancelClosesTheCropScreen() throws Exception {
		String photo = PhotoFiles.write(
				new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png"), 40, 30);
		ImageCropActivity crop = open(photo);
		assertFalse(crop.isFinishing());
		crop.findViewById(R.id.cancelbtn).performClick();
		assertTrue(crop.isFinishing());
		// Cancel starts no other screen.
		assertNull(shadowOf(crop).getNextStartedActivity());
	}

	/**
	 * setup creates, starts and resumes the screen, so its views are ready as soon as it returns.
	 */
	private static ImageCropActivity open(String photo) {
		return Robolectric.buildActivity(ImageCropActivity.class,
				new Intent().putExtra("imageUri", photo)).setup().get();
	}
}
