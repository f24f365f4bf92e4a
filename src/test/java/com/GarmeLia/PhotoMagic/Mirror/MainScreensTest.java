/*
 * Checks the splash and main screens under Robolectric. The splash test steps the main looper to
 * just before, and then to exactly, 4 seconds. The photo tests press the camera and gallery
 * buttons, feed a result back through receiveResult and check that the crop screen starts with the
 * photo path. Before each test MediaProvider is registered under the media store authority, so
 * scanning files and reading their DATA column resolve to its in-memory list of paths.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	@Test
	public void splashAnimatesThenOpensMainScreen() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.loadingImage).getBackground())
				.isRunning());
		// 3900 ms is 100 ms short of the launch, so no screen has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The last 100 ms reach 4 s, when the splash starts the main screen and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/**
	 * Kept so that tests can append their own paths and build URIs from their indexes.
	 */
	private MediaProvider media;

	/**
	 * Runs before each test, so every test starts with a new provider and an empty path list.
	 */
	@Before
	public void registerMediaStore() {
		media = Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY)
				.get();
	}

	@Test
	public void cameraPhotoGoesToCropScreen() {
		// The expected camera output path is under external storage, which is marked as mounted
		// first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_camera).performClick();

		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		File tempPhoto = new File(Environment.getExternalStorageDirectory(),
				main.getString(R.string.app_name) + "/DCIM/photo_effects_temp_photo.jpg");
		// EXTRA_OUTPUT is a content URI; dataOf reads its DATA column back through MediaProvider
		// so it can be compared with the file path.
		assertEquals(tempPhoto.getPath(), dataOf(main,
				(Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));

		// A camera result carries no data intent, so the screen has to use the output file it
		// chose itself.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertOpensCrop(main, tempPhoto.getPath());
	}

	@Test
	public void galleryPhotoGoesToCropScreen() throws IOException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_gallery).performClick();

		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(2, pick.requestCode);

		// Scanning goes through MediaProvider.call, which stores the path and returns a URI whose
		// id is that path's index.
		Uri picked = MediaStore.scanFile(main.getContentResolver(), new File("/sdcard/DCIM/beach.jpg"));
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertOpensCrop(main, "/sdcard/DCIM/beach.jpg");

		// A picture with no path in DATA is read through the provider's stream.
		String photo = PhotoFiles.write(new File(main.getCacheDir(), "cloud.png"), 40, 30);
		// A null entry leaves DATA empty for the new id, so the screen has to read the picture
		// through the registered stream instead.
		media.paths.add(null);
		Uri cloud = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				media.paths.size() - 1);
		// Robolectric's shadow resolver hands out this stream when the URI is opened.
		shadowOf(main.getContentResolver()).registerInputStream(cloud, new FileInputStream(photo));
		main.findViewById(R.id.btn_gallery).performClick();
		pick = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(cloud));
		// The started intent's path points at a copy; a width of 40 shows that the streamed
		// picture was written out intact.
		Bitmap copy = BitmapFactory.decodeFile(
				shadowOf(main).getNextStartedActivity().getStringExtra("imageUri"));
		assertEquals(40, copy.getWidth());
	}

	/**
	 * Returns the first column of the first row, which in MediaProvider's cursor is the stored
	 * path.
	 */
	private static String dataOf(Activity activity, Uri uri) {
		try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
			cursor.moveToFirst();
			return cursor.getString(0);
		}
	}

	/**
	 * Checks that the next started screen is the crop screen and that its "imageUri" extra equals
	 * the path.
	 */
	private static void assertOpensCrop(Activity main, String path) {
		Intent crop = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(path, crop.getStringExtra("imageUri"));
	}

	/**
	 * The host's media store: scanning a file (as the framework does with a camera's file output)
	 * gives it a content URI, whose DATA column holds the file's path.
	 */
	public static final class MediaProvider extends ContentProvider {
		/**
		 * An entry's index is the id appended to its content URI, so entries may only be added,
		 * never removed or reordered.
		 */
		private final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			paths.add(path);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size() - 1));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri)) });
			return cursor;
		}
		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
