/*
 * Opens the editor before each test on a 64 by 64 photo passed under "ImageUri", then drives it by
 * clicking buttons and choosing gallery items. The tests cover the four mirror layouts, the
 * texture overlay with its alpha and colour, saving to numbered files, sharing through
 * ShareActivity, panning by drag, and filters applied across the mirrored views. The helpers
 * click, choose and bitmap press a view, pick a gallery position and read an ImageView's bitmap.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {

	private MasterActivity editor;
	/**
	 * The one effect gallery, reused by each tool button; its item count follows the last tool
	 * clicked: 4 mirrors, 15 textures, 38 filters.
	 */
	private Gallery gallery;

	@Before
	public void openEditor() throws Exception {
		// Saving writes under external storage, so it is marked as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String photo = PhotoFiles.write(
				new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 64, 64);
		editor = Robolectric.buildActivity(MasterActivity.class,
				new Intent().putExtra("ImageUri", photo)).setup().get();
		gallery = editor.findViewById(R.id.effectGallery);
	}

	@Test
	public void mirrorLayoutsMirrorThePhoto() {
		click(R.id.effectBtn);
		assertEquals(View.VISIBLE, gallery.getVisibility());
		assertEquals(4, gallery.getAdapter().getCount());

		choose(0);
		// Layout 0 flips vertically: pixel (5, 0) of the photo shows up at (5, 319), the bottom
		// row of a 320-high image.
		Bitmap photo = bitmap(R.id.image1), flipped = bitmap(R.id.image2);
		assertEquals(photo.getPixel(5, 0), flipped.getPixel(5, 319));
		choose(1);
		// Layouts 1 and 2 keep the photo in one view and mirror it sideways in the other, with x 0
		// mapping to 319.
		assertSame(photo, bitmap(R.id.image1));
		assertEquals(photo.getPixel(0, 5), bitmap(R.id.image2).getPixel(319, 5));
		choose(2);
		assertSame(photo, bitmap(R.id.image2));
		assertEquals(photo.getPixel(0, 5), bitmap(R.id.image1).getPixel(319, 5));

		// Layout 3 shows a second row; image2 holds a 160-wide quarter that the other three
		// mirror, with x 3 mapping to 156 = 159 - 3 and y 7 to 152 = 159 - 7.
		choose(3);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.linear2).getVisibility());
		Bitmap quarter = bitmap(R.id.image2);
		assertEquals(160, quarter.getWidth());
		assertEquals(quarter.getPixel(3, 7), bitmap(R.id.image1).getPixel(156, 7));
		assertEquals(quarter.getPixel(3, 7), bitmap(R.id.image3).getPixel(3, 152));
		assertEquals(quarter.getPixel(3, 7), bitmap(R.id.image4).getPixel(156, 152));
	}

	@Test
	public void textureLiesOverTheMirrorAndSeekBarSetsItsAlpha() {
		click(R.id.TextureBtn);
		assertEquals(15, gallery.getAdapter().getCount());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.overlayLyt).getVisibility());
		// Positions start at 0, so position 9 is texture10.
		choose(9);
		ImageView texture = editor.findViewById(R.id.textreImageView);
		assertEquals(R.drawable.texture10,
				shadowOf(texture.getDrawable()).getCreatedFromResId());
		// A newly chosen texture starts at alpha 0.4.
		assertEquals(0.4f, texture.getAlpha(), 0.001f);
		SeekBar seekBar = editor.findViewById(R.id.mainSeekBar);
		assertEquals(View.VISIBLE, seekBar.getVisibility());

		seekBar.setProgress(80);
		// The expected alpha is not simply progress over 100: 80 gives 0.796, not 0.8.
		assertEquals(0.796f, texture.getAlpha(), 0.001f);
	}

	/**
	 * Cancel leaves the texture without a colour filter; OK applies the dialog's colour, blue
	 * here, to both the texture and the picker button's background.
	 */
	@Test
	public void colourPickerTintsTextureOnOkOnly() {
		click(R.id.TextureBtn);
		choose(0);
		ImageView texture = editor.findViewById(R.id.textreImageView);
		click(R.id.btn_overlayColor);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		// Lets queued main-looper work from the button click run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(texture.getColorFilter());

		click(R.id.btn_overlayColor);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLUE, ((PorterDuffColorFilter) texture.getColorFilter()).getColor());
		assertEquals(Color.BLUE, ((ColorDrawable) editor.findViewById(R.id.btn_overlayColor)
				.getBackground()).getColor());
	}

	@Test
	public void saveWritesMirrorAndTextureToNumberedFiles() {
		click(R.id.TextureBtn);
		choose(0);
		int photo = bitmap(R.id.image1).getPixel(10, 10);
		int texture = Color.rgb(229, 45, 45); // texture1, at alpha 0.4
		File folder = new File(Environment.getExternalStorageDirectory(),
				editor.getString(R.string.app_name));

		// Each Done in the save dialog writes the next numbered file: insta_mirror1 first, then
		// insta_mirror2.
		click(R.id.saveBtn);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, "insta_mirror1.jpg").getPath());
		// The saved picture is 320 wide, the same width as the mirror bitmaps on screen.
		assertEquals(320, saved.getWidth());
		int pixel = saved.getPixel(10, 10);
		// The saved pixel is the photo and texture blended 60/40, matching alpha 0.4, with 8
		// allowed for JPEG loss.
		assertEquals(0.6f * Color.red(photo) + 0.4f * Color.red(texture), Color.red(pixel), 8);
		assertEquals(0.6f * Color.blue(photo) + 0.4f * Color.blue(texture), Color.blue(pixel), 8);

		click(R.id.saveBtn);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
		assertTrue(new File(folder, "insta_mirror2.jpg").exists());

		click(R.id.saveBtn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Delete closes the dialog without writing a third file.
		dialog.findViewById(R.id.btnDelete).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(new File(folder, "insta_mirror3.jpg").exists());
	}

	@Test
	public void shareAsksToSaveFirstThenOffersTheSavedFile() {
		// Before anything is saved, share only shows the save dialog and starts nothing.
		click(R.id.shareBtn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(editor).getNextStartedActivity());
		dialog.findViewById(R.id.btnDone).performClick();

		// After a save, share starts ShareActivity with the saved path in "mImageUri".
		click(R.id.shareBtn);
		Intent share = shadowOf(editor).getNextStartedActivity();
		File saved = new File(Environment.getExternalStorageDirectory(),
				editor.getString(R.string.app_name) + "/insta_mirror1.jpg");
		assertEquals(saved.getPath(), share.getStringExtra("mImageUri"));
		// Running ShareActivity on that intent starts a chooser around an ACTION_SEND whose stream
		// is the file's URI, and then finishes it.
		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share)
				.setup().get();
		Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(shareActivity.isFinishing());
	}

	@Test
	public void draggingPansSidewaysAndHoldsThePictureInTheView() {
		ImageView image = editor.findViewById(R.id.image1);
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Moving from (10, 10) to (40, 60) pans 30 sideways; the 50 down is dropped, so the Y
		// translation stays 0.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 60, 0));
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(30, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(0, values[Matrix.MTRANS_Y], 0.01f);

		// Going from x 40 to x 0 adds -40 to the earlier 30, giving -10; the vertical move is
		// again ignored.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, -40, 0));
		image.getImageMatrix().getValues(values);
		assertEquals(-10, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(0, values[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void filterAppliesToThePhotoInTheChosenMirrorLayout() {
		click(R.id.effectBtn);
		choose(1);
		Bitmap photo = bitmap(R.id.image1);
		click(R.id.filterBtn);
		assertEquals(38, gallery.getAdapter().getCount());
		// Gallery thumbnails are 80 by 80 centre crops of the photo; item 2 is the negative, so
		// its pixel is checked against negative.
		int thumbPixel = ThumbnailUtils.extractThumbnail(photo, 80, 80).getPixel(5, 5);
		Bitmap negativeThumb = ((BitmapDrawable) ((ImageView) gallery.getAdapter()
				.getView(2, null, gallery)).getDrawable()).getBitmap();
		assertEquals(80, negativeThumb.getWidth());
		assertEquals(negative(thumbPixel), negativeThumb.getPixel(5, 5));

		// Runs AsyncTask work at once on the calling thread, so the filtered result is in place
		// after the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		choose(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Both views get the negative; image2 is mirrored, so x 5 appears at 314 = 319 - 5.
		assertEquals(negative(photo.getPixel(5, 5)), bitmap(R.id.image1).getPixel(5, 5));
		assertEquals(negative(photo.getPixel(5, 5)), bitmap(R.id.image2).getPixel(314, 5));
	}

	/**
	 * Sets R, G and B to 255 minus each one and alpha to 255 through Color.rgb, so it equals an
	 * inverted opaque pixel.
	 */
	private static int negative(int color) {
		return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
	}

	private void choose(int position) {
		// Passes a null view and uses the position as the id too, which is what the gallery's item
		// listener receives.
		gallery.performItemClick(null, position, position);
	}

	private Bitmap bitmap(int id) {
		// Expects an ImageView that holds a BitmapDrawable; any other view or drawable makes the
		// casts throw.
		return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
	}
}
