/*
 * Shows a photo as a square mirrored collage and lets the user change the layout, lay a tinted
 * texture over it at an adjustable opacity, and apply color filters, then save or share the
 * composed view. onCreate decodes the image path from the launching intent, crops it to a
 * screen-width square and fills the first two image views. The toolbar buttons set the mode field,
 * and mode decides what a tap in the one shared gallery does. Filters run in an EffectTask, whose
 * result is redrawn in the layout held in selectedIndex. Saving draws the whole collage layout to
 * a temporary JPEG and copies it to a numbered file, and the imageSaved flag decides whether
 * sharing can go ahead. Banner, interstitial and Chartboost ads follow the activity lifecycle
 * callbacks.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterA;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterB;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterC;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterD;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterE;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterF;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterG;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterH;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterI;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterJ;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterK;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterL;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterM;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMatrixFilterN;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorMultiplyFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.ColorTintFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.BrightnessFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.ContrastFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.ContrastFilter.ContrastRange;
import com.GarmeLia.PhotoMagic.Mirror.filters.EffectFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.FilteredBitmap;
import com.GarmeLia.PhotoMagic.Mirror.filters.GradientColors;
import com.GarmeLia.PhotoMagic.Mirror.filters.GradientFilter;
import com.GarmeLia.PhotoMagic.Mirror.filters.MonochromeFilter;
import com.chartboost.sdk.Chartboost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

@SuppressLint("NewApi")
public class MasterActivity extends Activity implements OnClickListener,
		OnItemClickListener, OnSeekBarChangeListener {
	/**
	 * Screen-width square crop of the picked photo. It feeds layouts 0 to 2, the filter thumbnails
	 * and every EffectTask, and filters never replace it.
	 */
	private Bitmap originalBitmap = null;
	private RelativeLayout mainLayout;
	private File tempFile;
	private File savedFile;
	private ImageView imageView1, imageView2, imageView3, imageView4;
	ImageView textureImage;
	private int screenWidth;
	private int screenHeight;
	private Point screenSize;
	private Display display;
	/**
	 * Which gallery content is active: 1 is layouts, 2 is textures and 3 is filters. It stays 0
	 * until a toolbar button is pressed, and onItemClick ignores taps while it is 0.
	 */
	private int mode;
	/**
	 * Color last picked in the color dialog, used as the texture view's color filter.
	 */
	int overlayColor;
	private Gallery effectGallery;
	private SeekBar alphaSeekBar;
	/**
	 * Set to true just before each save attempt and set to false by saveImage when a write or copy
	 * fails. The share button uses it to decide whether savedFile can be handed to ShareActivity.
	 */
	private boolean imageSaved;
	private EffectFilter selectedEffect;
	private FilterAdapter filterAdapter;
	/**
	 * Layout index last picked in mode 1, from 0 to 3. EffectTask reads it to place a filtered
	 * result in the same layout.
	 */
	private int selectedIndex;
	/**
	 * Argument for flipBitmap: 1 mirrors top to bottom and 2 mirrors left to right.
	 */
	private int flipMode = 1;
	ImageButton overlayColorButton;
	private InterstitialAdHelper interstitialAd;
	private BannerAdHelper bannerAd;

	private Chartboost chartboostAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master);
		
		bannerAd = new BannerAdHelper(this);
		
		interstitialAd = new InterstitialAdHelper(this);
		
		
		
		mainLayout = (RelativeLayout) findViewById(R.id.mlayout);
		textureImage = (ImageView) findViewById(R.id.textreImageView);
		findViewById(R.id.effectBtn).setOnClickListener(this);
		findViewById(R.id.filterBtn).setOnClickListener(this);
		findViewById(R.id.TextureBtn).setOnClickListener(this);
		findViewById(R.id.textBtn).setOnClickListener(this);
		overlayColorButton = (ImageButton) findViewById(R.id.btn_overlayColor);
		overlayColorButton.setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
		findViewById(R.id.shareBtn).setOnClickListener(this);

		imageView1 = (ImageView) findViewById(R.id.image1);
		imageView2 = (ImageView) findViewById(R.id.image2);
		imageView3 = (ImageView) findViewById(R.id.image3);
		imageView4 = (ImageView) findViewById(R.id.image4);

		// Each view gets its own listener instance, so each keeps its own matrix and drag state.
		imageView1.setOnTouchListener(new ImageTouchListener());
		imageView2.setOnTouchListener(new ImageTouchListener());
		imageView3.setOnTouchListener(new ImageTouchListener());
		imageView4.setOnTouchListener(new ImageTouchListener());

		display = ((WindowManager) this.getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();

		// Display.getSize needs API 13, so older versions read the width and height directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenSize = new Point();
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		// The collage area is a centered square as wide as the screen. On a 1080-pixel-wide screen
		// the layout is 1080 by 1080, and the photo below is cropped to the same size.
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mainLayout.setLayoutParams(layoutParams);
		
		// The extra is passed straight to decodeFile, so it has to be a file path.
		// extractThumbnail then center-crops and scales the decoded image to the square.
		originalBitmap = BitmapFactory.decodeFile(this
				.getIntent().getStringExtra("ImageUri"));
		originalBitmap = ThumbnailUtils.extractThumbnail(originalBitmap,
				screenWidth, screenWidth);

		selectedIndex = 0;
		imageView1.setImageBitmap(originalBitmap);
		// Starts in layout 0, with the original in the first view and its upside-down copy in the
		// second.
		imageView2
				.setImageBitmap(MasterActivity.flipBitmap(originalBitmap, flipMode));

		effectGallery = (Gallery) findViewById(R.id.effectGallery);
		effectGallery.setOnItemClickListener(this);

		alphaSeekBar = (SeekBar) findViewById(R.id.mainSeekBar);
		alphaSeekBar.setOnSeekBarChangeListener(this);

		// The DCIM subfolder is created up front for the temporary snapshot. When external storage
		// is not mounted, the temporary file goes to app-private storage instead.
		String filePath = Environment.getExternalStorageDirectory().toString();
		File folder = new File(filePath + "/" + getString(R.string.app_name)
				+ "/DCIM");
		folder.mkdirs();

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(filePath + "/" + getString(R.string.app_name)
					+ "/DCIM/", "insta_mirror_temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "insta_mirror_temp.jpg");
		}
		
		// Starts the shared Chartboost instance with the app id and signature from resources.
		// onStart, onStop, onBackPressed and onDestroy forward to it later.
		chartboostAds = Chartboost.sharedChartboost();
		String chartboostAppId = getString(R.string.CHARTBOOST_APP_ID);
		String chartboostAppSignature = getString(R.string.CHARTBOOST_APP_SIGNATURE);
		chartboostAds.onCreate(this, chartboostAppId, chartboostAppSignature, null);
	}

	/**
	 * Draws the collage layout into its drawing cache, writes that as a JPEG to tempFile, copies
	 * it to a newly numbered file and asks the media scanner to index it. The caller must set
	 * imageSaved to true first, because only failures change it here. The toast then reports the
	 * result.
	 */
	protected final void saveImage() {
		mainLayout.setDrawingCacheEnabled(true);

		int width = mainLayout.getMeasuredWidth();
		int height = mainLayout.getMeasuredHeight();
		// Lays the view out at its measured size from the origin, so that the drawing cache covers
		// the full square.
		mainLayout.layout(0, 0, width, height);
		Bitmap mBitmap = mainLayout.getDrawingCache(true);

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
			// JPEG quality 90 out of 100.
			mBitmap.compress(CompressFormat.JPEG, 90, fileOutputStream);
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			imageSaved = false;
		}

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The counter is incremented and committed before the file name is built, so the first
		// save is named insta_mirror1.jpg.
		int count = sharedPreferences.getInt("count", 0);

		Editor editor = sharedPreferences.edit();
		// The count is stored in the default shared preferences, so numbering carries on across
		// launches. commit writes it synchronously.
		editor.putInt("count", ++count);
		editor.commit();
		String filePath = Environment.getExternalStorageDirectory().toString();
		File folder = new File(filePath + "/" + getString(R.string.app_name));
		folder.mkdir();

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			savedFile = new File(filePath + "/" + getString(R.string.app_name)
					+ "/insta_mirror" + count + ".jpg");

			try {
				// Opening and closing a stream creates an empty file at savedFile, and copyFile
				// then overwrites it.
				new FileOutputStream(savedFile).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			savedFile = new File(getFilesDir(), "insta_mirror" + count + ".jpg");
		}

		try {
			// The copy is skipped when writing the snapshot already failed.
			if (imageSaved)
				copyFile(tempFile, savedFile);
		} catch (IOException e) {
			e.printStackTrace();
			imageSaved = false;
		}

		// setLayoutParams requests a new layout, which puts the square back at the center after
		// layout() above placed it at the origin.
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mainLayout.setLayoutParams(layoutParams);
		mainLayout.setDrawingCacheEnabled(false);
		// The success message shows the storage root path, not the saved file name.
		Toast.makeText(this, imageSaved ? "Save to : " + filePath : "Save failed",
				Toast.LENGTH_SHORT).show();
		try {
			// Asks the media scanner to index the new file, and the completion callback does
			// nothing. Any exception from this step or from the broadcast after it is swallowed,
			// so the toast already shown stands.
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { savedFile.getAbsolutePath() }, null,
					new OnScanCompletedListener() {
						@Override
						public final void onScanCompleted(String path,
								Uri uri) {

						}
					});
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment
							.getExternalStorageDirectory())));
		} catch (Exception e) {
		}
	}

	/**
	 * Streams src into dst in 1 KB chunks until read returns -1 at end of file, and dst is created
	 * or truncated first. For example, a 2,500-byte file takes reads of 1024, 1024 and 452 bytes.
	 */
	private static void copyFile(final File src, final File dst)
			throws IOException {
		InputStream inputStream = new FileInputStream(src);
		OutputStream outputStream = new FileOutputStream(dst);
		byte[] buf = new byte[1024];
		while (true) {
			int length = inputStream.read(buf);
			if (length <= 0)
				break;
			outputStream.write(buf, 0, length);
		}
		inputStream.close();
		outputStream.close();
	}

	/**
	 * Confirmation dialog with no title. Done saves, shows an interstitial and closes the dialog,
	 * while Delete only closes it.
	 */
	private void showSaveDialog() {
		final Dialog dialog = new Dialog(this, R.style.aleartDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.aleart_dialog);
		dialog.findViewById(R.id.btnDone).setOnClickListener(
				new OnClickListener() {
					@Override
					public final void onClick(View v) {
						// imageSaved is set before saving, which lets the share button go straight
						// to ShareActivity with savedFile afterward. saveImage clears it on failure.
						imageSaved = true;
						saveImage();
						interstitialAd.showAd();
						dialog.dismiss();
					}
				});

		dialog.findViewById(R.id.btnDelete).setOnClickListener(
				new OnClickListener() {
					@Override
					public final void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Returns a mirrored copy of src: mode 1 scales y by -1 to turn it upside down, and mode 2
	 * scales x by -1 to mirror it left to right. Any other mode returns null. createBitmap moves
	 * the mirrored bounds back to the origin, so a 100 by 60 bitmap stays 100 by 60. Smoothing is
	 * on.
	 */
	public static Bitmap flipBitmap(Bitmap src, int mode) {
		Matrix matrix = new Matrix();

		if (mode == 1)
			matrix.preScale(1.0f, -1.0f);
		else if (mode == 2)
			matrix.preScale(-1.0f, 1.0f);
		else
			return null;

		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Handles a gallery tap according to the active mode.
		switch (mode) {
		case 1:
			selectedIndex = position;
			// Layouts 0 and 1 put the original in the first view and a vertical or horizontal
			// mirror in the second. Layout 2 swaps the two, and layout 3 shows the four-view grid.
			// These always draw the unfiltered photo.
			switch (position) {
			case 0:
				imageView1.setImageBitmap(this.originalBitmap);
				flipMode = 1;
				findViewById(R.id.linear2).setVisibility(View.GONE);
				imageView2.setImageBitmap(MasterActivity.flipBitmap(
						this.originalBitmap,
						flipMode));
				break;
				
			case 1:
				imageView1.setImageBitmap(this.originalBitmap);
				flipMode = 2;
				findViewById(R.id.linear2).setVisibility(View.GONE);
				imageView2.setImageBitmap(MasterActivity.flipBitmap(
						this.originalBitmap,
						flipMode));
				break;
				
			case 2:
				flipMode = 2;
				findViewById(R.id.linear2).setVisibility(View.GONE);
				imageView1.setImageBitmap(MasterActivity.flipBitmap(
						this.originalBitmap,
						flipMode));
				imageView2.setImageBitmap(this.originalBitmap);
				break;
				
			// Each grid cell is half the screen width, for example 540 by 540 on a 1080-pixel
			// screen. The photo is decoded again from the intent path for each cell. The cells get
			// a left-right mirror, the plain image, an upside-down copy, and both flips together,
			// which turns the image 180 degrees.
			case 3:
				flipMode = 2;
				findViewById(R.id.linear2).setVisibility(View.VISIBLE);
				imageView1.setImageBitmap(MasterActivity.flipBitmap(
						ThumbnailUtils.extractThumbnail(BitmapFactory
								.decodeFile(this.getIntent()
										.getStringExtra("ImageUri")),
								screenWidth / 2, screenWidth / 2),
						flipMode));
				imageView2.setImageBitmap(ThumbnailUtils
						.extractThumbnail(
								BitmapFactory.decodeFile(this.getIntent()
										.getStringExtra("ImageUri")),
								screenWidth / 2, screenWidth / 2));
				imageView3.setImageBitmap(MasterActivity.flipBitmap(
						ThumbnailUtils.extractThumbnail(BitmapFactory
								.decodeFile(this.getIntent()
										.getStringExtra("ImageUri")),
								screenWidth / 2, screenWidth / 2), 1));
				imageView4.setImageBitmap(MasterActivity.flipBitmap(
						MasterActivity.flipBitmap(
								ThumbnailUtils.extractThumbnail(
										BitmapFactory.decodeFile(this
												.getIntent()
												.getStringExtra("ImageUri")),
										screenWidth / 2, screenWidth / 2), 1),
						2));
				break;

			default:
				break;
			}
			break;
		case 2:
			// Shows the opacity bar and places the texture at position in the resource array over
			// the photo. It starts at 0.4 opacity until the seek bar moves.
			alphaSeekBar.setVisibility(View.VISIBLE);
			textureImage.setImageResource(GalleryImageIds.secondSetIds[position]);
			try {
				textureImage.setAlpha(0.4f);
			} catch (Exception e) {
			}
			break;
		case 3:

			// The filter always runs on originalBitmap and not on the last filtered result, so
			// picking a second filter replaces the first instead of stacking on it.
			selectedEffect = (EffectFilter) this.filterAdapter.getItem(position);
			new EffectTask(selectedEffect, this.originalBitmap).execute();
		
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_overlayColor:
			// Opens the color picker with blue preselected. OK stores the color, shows it on the
			// button and tints the texture view with it, and Cancel leaves everything as it was.
			AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(this,
					Color.BLUE, new OnAmbilWarnaListener() {
						@Override
						public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
						}

						@Override
						public void onOk(AmbilWarnaDialog ambilWarnaDialog,
								int color) {
							overlayColor = color;
							overlayColorButton.setBackgroundColor(overlayColor);
							textureImage.setColorFilter(overlayColor);
						}
					});
			colorDialog.show();
			break;
			
		case R.id.effectBtn:
			// Layout mode hides both the opacity bar and the texture controls.
			mode = 1;
			effectGallery.setVisibility(View.VISIBLE);
			alphaSeekBar.setVisibility(View.GONE);
			findViewById(R.id.overlayLyt).setVisibility(View.GONE);
			effectGallery.setAdapter(new ImageGalleryAdapter(this, mode));
			break;
			
		case R.id.TextureBtn:
			// Texture mode shows the overlay controls. The opacity bar appears only once a texture
			// is tapped.
			mode = 2;
			effectGallery.setVisibility(View.VISIBLE);
			findViewById(R.id.overlayLyt).setVisibility(View.VISIBLE);
			effectGallery.setAdapter(new ImageGalleryAdapter(this, mode));
			break;
			
		case R.id.saveBtn:
			showSaveDialog();
			break;
			
		case R.id.shareBtn:
			// When the last save succeeded, this goes straight to ShareActivity with the saved
			// path. Otherwise it asks the user to save first.
			if (imageSaved) {
				Intent shareIntent = new Intent(this, ShareActivity.class);
				shareIntent.putExtra("mImageUri", savedFile.getPath());
				startActivity(shareIntent);
			} else {
				showSaveDialog();
			}
			break;
			
		case R.id.filterBtn:
			alphaSeekBar.setVisibility(View.GONE);
			mode = 3;
			findViewById(R.id.overlayLyt).setVisibility(View.GONE);
			// Filter previews come from an 80 by 80 crop of the photo and are shown in 70 by 70
			// cells by getView. The gallery starts on its third item and animates over 3000 ms.
			Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(originalBitmap,
					80, 80);
			filterAdapter = new FilterAdapter(this, scaledBitmap);
			effectGallery.setAdapter(filterAdapter);
			effectGallery.setSelection(2);
			effectGallery.setAnimationDuration(3000);
			effectGallery.setOnItemClickListener(this);
			break;
		}
	}

	/**
	 * Applies one EffectFilter off the UI thread. Back on the UI thread it redraws the result in
	 * the layout held in selectedIndex, using the same arrangements as onItemClick.
	 */
	public final class EffectTask extends AsyncTask<Void, Void, Bitmap> {
		private EffectFilter effect;
		private Bitmap sourceBitmap = null;

		@Override
		public final Bitmap doInBackground(Void... unused) {
			return applyEffect();
		}

		@Override
		protected final void onPostExecute(Bitmap result) {
			// A null result, meaning the filter threw, leaves every view as it was.
			if (result != null) {
				switch (selectedIndex) {
				case 0:
					imageView1.setImageBitmap(result);
					flipMode = 1;
					imageView2
							.setImageBitmap(MasterActivity.flipBitmap(
									result,
									flipMode));
					findViewById(R.id.linear2).setVisibility(View.GONE);
					break;

				case 1:
					imageView1.setImageBitmap(result);
					flipMode = 2;
					imageView2
							.setImageBitmap(MasterActivity.flipBitmap(
									result,
									flipMode));
					findViewById(R.id.linear2).setVisibility(View.GONE);
					break;
					
				case 2:
					flipMode = 2;
					imageView1
							.setImageBitmap(MasterActivity.flipBitmap(
									result,
									flipMode));
					imageView2.setImageBitmap(result);
					findViewById(R.id.linear2).setVisibility(View.GONE);
					break;
					
				// The grid scales the full-size result down, without smoothing, to half the screen
				// width per side. It then fills the four cells like the grid in onItemClick.
				case 3:
					flipMode = 2;
					findViewById(R.id.linear2).setVisibility(View.VISIBLE);
					Bitmap scaledImage = Bitmap.createScaledBitmap(result,
							screenWidth / 2, screenWidth / 2, false);
					imageView1
							.setImageBitmap(MasterActivity.flipBitmap(
									scaledImage,
									flipMode));
					imageView2.setImageBitmap(scaledImage);
					imageView3.setImageBitmap(MasterActivity.flipBitmap(
							scaledImage, 1));
					imageView4.setImageBitmap(MasterActivity.flipBitmap(
							MasterActivity.flipBitmap(scaledImage, 1), 2));
					break;

				default:
					break;
				}
				super.onPostExecute(result);
			}
		}

		public EffectTask(EffectFilter effect, Bitmap b) {
			this.effect = effect;
			this.sourceBitmap = b;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Wraps sourceBitmap in a FilteredBitmap, lets the effect build a new one and render it,
		 * and returns its outputBitmap. With a null effect it returns the wrapper's outputBitmap
		 * without rendering. Any exception gives null.
		 */
		private Bitmap applyEffect() {
			FilteredBitmap bmp = null;

			try {
				bmp = new FilteredBitmap(sourceBitmap);
				if (effect != null) {
					bmp = effect.apply(bmp);
					bmp.render();
				}
				return bmp.outputBitmap;
			} catch (Exception ex) {
				if (bmp != null && bmp.outputBitmap.isRecycled()) {
					bmp.outputBitmap.recycle();
					bmp.outputBitmap = null;
					System.gc();
				}
				return null;
			} finally {
				if (bmp != null) {
					if (bmp.sourceBitmap.isRecycled()) {
						bmp.sourceBitmap.recycle();
						bmp.sourceBitmap = null;
						System.gc();
					}
				}

			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Dividing by 100.5 maps a progress of 100 to about 0.995 opacity and 0 to fully
		// transparent.
		textureImage.setAlpha(progress / 100.5f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Lets the user drag the picture within one image view by editing that view's image matrix.
	 * Vertical movement is kept inside the view's height, and horizontal movement is not limited.
	 * The matrix only changes the display when the view's scale type is MATRIX.
	 */
	public final class ImageTouchListener implements OnTouchListener {
		Matrix matrix;
		Matrix savedMatrix;
		/**
		 * 0 means no gesture, 1 means a one-finger drag, and 2 is set when a second finger lands
		 * far enough away. ACTION_MOVE moves the image only in state 1.
		 */
		int touchMode = 0;
		PointF startPoint;
		PointF midPoint;
		/**
		 * Distance between the first two pointers at the moment the second one touched down.
		 */
		float oldDist = 1f;
		private float[] matrixValues;
		float transX = 0f;
		float transY = 0f;
		float scaledWidth = 0f;
		float scaledHeight = 0f;
		private float dragX;
		private float dragY;

		public ImageTouchListener() {

			matrix = new Matrix();
			savedMatrix = new Matrix();
			startPoint = new PointF();
			midPoint = new PointF();
			matrixValues = new float[9];

		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			ImageView imageView = (ImageView) v;
			// ACTION_MASK strips the pointer index, so POINTER_DOWN and POINTER_UP match whichever
			// finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Each drag starts again from the matrix as it was at touch-down. Every move
				// applies the total offset from startPoint to that copy instead of adding up per
				// event.
				savedMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				Log.d("PanAndZoomImageViewActivity", "mode=DRAG");
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				Log.d("PanAndZoomImageViewActivity", "mode=NONE");
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				Log.d("PanAndZoomImageViewActivity", "oldDist=" + oldDist);
				// A second finger closer than 10 pixels is ignored and the current state is kept.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint((event.getX(0) - event.getX(1)) / 2,
							(event.getY(0) - event.getY(1)) / 2);
					touchMode = 2;
					Log.d("PanAndZoomImageViewActivity", "mode=ZOOM");
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					matrix.set(savedMatrix);
					matrix.getValues(matrixValues);
					transX = matrixValues[Matrix.MTRANS_X];
					transY = matrixValues[Matrix.MTRANS_Y];
					scaledWidth = matrixValues[Matrix.MSCALE_X]
							* imageView.getDrawable().getIntrinsicWidth();
					scaledHeight = matrixValues[Matrix.MSCALE_Y]
							* imageView.getDrawable().getIntrinsicHeight();
					// Example: with transY 0, scaledHeight 500 and a view height of 600, a drag of
					// +150 would end at 650, past the bottom, so dragY becomes 600 - 0 - 500 =
					// 100.
					dragX = event.getX() - startPoint.x;
					dragY = event.getY() - startPoint.y;
					// keep the image inside the view vertically
					if (transY + dragY < 0) {
						dragY = -transY;
					}
					if (transY + dragY + scaledHeight > imageView.getHeight()) {
						dragY = imageView.getHeight() - transY - scaledHeight;
					}
					matrix.postTranslate(dragX, dragY);
				}
				break;
			}
			// The matrix is reapplied on every event. Returning true claims the gesture, so the
			// view keeps getting its later events.
			imageView.setImageMatrix(matrix);
			return true;
		}

		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			// Straight-line distance between the two pointers.
			return FloatMath.sqrt(x * x + y * y);
		}

		private void midPoint(float x, float y) {
			midPoint.set(x, y);
		}

	}

	/**
	 * Gallery adapter that pairs one shared thumbnail with a fixed list of 38 filters and renders
	 * each preview when its cell is requested.
	 */
	public final class FilterAdapter extends BaseAdapter {
		private List<FilterItem> items = new ArrayList<FilterItem>();
		private Context context;
		/**
		 * Last preview rendered by getView.
		 */
		FilteredBitmap currentRender = null;

		private final class FilterItem {
			public Bitmap thumbnail;
			public EffectFilter effect;

			public FilterItem(Bitmap thumbnail, EffectFilter effect) {
				this.thumbnail = thumbnail;
				this.effect = effect;
			}
		}

		/**
		 * The order of additions here is the gallery position that onItemClick maps back to a
		 * filter through getItem.
		 */
		public FilterAdapter(Context context, Bitmap thumbnail) {
			this.context = context;
			ColorMatrixFilterA matrixA = new ColorMatrixFilterA();
			items.add(new FilterItem(thumbnail, matrixA));
			
			ColorMatrixFilterB matrixB = new ColorMatrixFilterB();
			items.add(new FilterItem(thumbnail, matrixB));

			ColorMatrixFilterC matrixC = new ColorMatrixFilterC();
			items.add(new FilterItem(thumbnail, matrixC));

			ColorMatrixFilterI matrixI = new ColorMatrixFilterI();
			items.add(new FilterItem(thumbnail, matrixI));

			ColorMatrixFilterC matrixC1 = new ColorMatrixFilterC();
			items.add(new FilterItem(thumbnail, matrixC1));

			ColorMatrixFilterF matrixF = new ColorMatrixFilterF();
			items.add(new FilterItem(thumbnail, matrixF));

			ColorMatrixFilterM matrixM = new ColorMatrixFilterM();
			items.add(new FilterItem(thumbnail, matrixM));

			ColorMatrixFilterN matrixN = new ColorMatrixFilterN();
			items.add(new FilterItem(thumbnail, matrixN));

			ColorMatrixFilterG matrixG = new ColorMatrixFilterG();
			items.add(new FilterItem(thumbnail, matrixG));

			ColorMatrixFilterK matrixK = new ColorMatrixFilterK();
			items.add(new FilterItem(thumbnail, matrixK));

			ColorMatrixFilterD matrixD = new ColorMatrixFilterD();
			items.add(new FilterItem(thumbnail, matrixD));

			ColorMatrixFilterL matrixL = new ColorMatrixFilterL();
			items.add(new FilterItem(thumbnail, matrixL));

			ColorMatrixFilterH matrixH = new ColorMatrixFilterH();
			items.add(new FilterItem(thumbnail, matrixH));

			ColorMatrixFilterJ matrixJ = new ColorMatrixFilterJ();
			items.add(new FilterItem(thumbnail, matrixJ));

			ColorMatrixFilterE matrixE = new ColorMatrixFilterE();
			items.add(new FilterItem(thumbnail, matrixE));

			// Each gradient has three stops: a color, then white, then the same color again.
			List<Integer> mGradColors = new ArrayList<Integer>();
			mGradColors.add(Color.rgb(0, 215, 255));
			mGradColors.add(Color.WHITE);
			mGradColors.add(Color.rgb(0, 215, 255));
			GradientColors colors = new GradientColors(mGradColors);
			GradientFilter filter = new GradientFilter(colors);
			items.add(new FilterItem(thumbnail, filter));

			List<Integer> mGradColors1 = new ArrayList<Integer>();
			mGradColors1.add(Color.rgb(237, 149, 100));
			mGradColors1.add(Color.WHITE);
			mGradColors1.add(Color.rgb(237, 149, 100));
			GradientColors colors1 = new GradientColors(mGradColors1);
			GradientFilter filter1 = new GradientFilter(colors1);
			items.add(new FilterItem(thumbnail, filter1));
			
			List<Integer> mGradColors2 = new ArrayList<Integer>();
			mGradColors2.add(Color.rgb(255, 191, 0));
			mGradColors2.add(Color.WHITE);
			mGradColors2.add(Color.rgb(255, 191, 0));
			
			GradientColors colors2 = new GradientColors(mGradColors2);
			GradientFilter filter2 = new GradientFilter(colors2);
			items.add(new FilterItem(thumbnail, filter2));

			List<Integer> mGradColors3 = new ArrayList<Integer>();
			mGradColors3.add(Color.rgb(0, 165, 255));
			mGradColors3.add(Color.WHITE);
			mGradColors3.add(Color.rgb(0, 165, 255));
			GradientColors colors3 = new GradientColors(mGradColors3);
			GradientFilter filter3 = new GradientFilter(colors3);
			items.add(new FilterItem(thumbnail, filter3));

			MonochromeFilter monoChromeFilter = new MonochromeFilter();
			items.add(new FilterItem(thumbnail, monoChromeFilter));
			
			ContrastRange contrastRange2 = new ContrastRange(-0.3f, 0.3f);
			ContrastFilter contrastFilter2 = new ContrastFilter(contrastRange2);
			items.add(new FilterItem(thumbnail, contrastFilter2));
	
			ContrastRange contrastRange3 = new ContrastRange(-0.276f, 0.163f);
			ContrastRange contrastRange4 = new ContrastRange(-0.202f, 0.5f);
			ContrastFilter contrastFilter3 = new ContrastFilter(contrastRange3,
					contrastRange4);
			items.add(new FilterItem(thumbnail, contrastFilter3));
	
			// Brightness previews rise in strength from 20 to 300.
			BrightnessFilter brightnessFilter1 = new BrightnessFilter(20.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter1));
	
			BrightnessFilter brightnessFilter2 = new BrightnessFilter(40.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter2));
	
			BrightnessFilter brightnessFilter3 = new BrightnessFilter(60.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter3));
	
			BrightnessFilter brightnessFilter4 = new BrightnessFilter(80.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter4));
	
			BrightnessFilter brightnessFilter5 = new BrightnessFilter(100.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter5));
	
			BrightnessFilter brightnessFilter6 = new BrightnessFilter(150.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter6));
	
			BrightnessFilter brightnessFilter7 = new BrightnessFilter(200.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter7));
	
			BrightnessFilter brightnessFilter8 = new BrightnessFilter(250.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter8));
	
			BrightnessFilter brightnessFilter9 = new BrightnessFilter(300.0f);
			items.add(new FilterItem(thumbnail, brightnessFilter9));

			int tintColor = Color.rgb(33, 168, 254);
			ColorTintFilter colorTintFilter1 = new ColorTintFilter(tintColor);
			items.add(new FilterItem(thumbnail, colorTintFilter1));
	
			ColorTintFilter colorTintFilter2 = new ColorTintFilter(0xff00);
			items.add(new FilterItem(thumbnail, colorTintFilter2));
	
			ColorTintFilter colorTintFilter3 = new ColorTintFilter(0xff0000);
			items.add(new FilterItem(thumbnail, colorTintFilter3));
	
			ColorTintFilter colorTintFilter4 = new ColorTintFilter(0xffff);
			items.add(new FilterItem(thumbnail, colorTintFilter4));

			ColorMultiplyFilter multiply1 = new ColorMultiplyFilter(0xff00);
			items.add(new FilterItem(thumbnail, multiply1));
	
			ColorMultiplyFilter multiply2 = new ColorMultiplyFilter(0xffff);
			items.add(new FilterItem(thumbnail, multiply2));
	
			ColorMultiplyFilter multiply3 = new ColorMultiplyFilter(0xff0000);
			items.add(new FilterItem(thumbnail, multiply3));
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			// A position past the end returns null, which applyEffect treats as no filter.
			return position < items.size() ? items.get(position).effect : null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a new ImageView on every call without reusing convertView. Each time a cell is
		 * shown, the filter runs again on the 80 by 80 thumbnail.
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			EffectFilter effect = (EffectFilter) this.getItem(position);
			Bitmap thumb = items.get(position).thumbnail;
			currentRender = new FilteredBitmap(thumb);
			if (effect != null) {
				currentRender = effect.apply(currentRender);
				currentRender.render();
			}
			ImageView view = new ImageView(this.context);
			view.setImageBitmap(currentRender.outputBitmap);
			// Gallery cells are a fixed 70 by 70 pixels, and FIT_CENTER scales the 80 by 80
			// preview into them.
			Gallery.LayoutParams params = new Gallery.LayoutParams(70, 70);
			view.setLayoutParams(params);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			return view;
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Registers with Chartboost, then asks it for an interstitial on every start.
		chartboostAds.onStart(this);
	    chartboostAds.showInterstitial();
	}

	@Override
	protected void onStop() {
		super.onStop();
		chartboostAds.onStop(this);
	}

	@Override
	public void onBackPressed() {
		// When Chartboost handles the back press, the activity stays open.
		if (chartboostAds.onBackPressed())
			return;
		else
			super.onBackPressed();
}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner view can be null, so each lifecycle call checks it before use.
		if (bannerAd.bannerView != null) {
			bannerAd.bannerView.resume();
		}
		// Asks the interstitial helper to reload on every resume.
		interstitialAd.reloadAd();
	}

	@Override
	protected void onPause() {
		if (bannerAd.bannerView != null) {
			bannerAd.bannerView.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Releases Chartboost and then the banner before the activity itself is torn down.
		chartboostAds.onDestroy(this);
		if (bannerAd.bannerView != null) {
			bannerAd.bannerView.destroy();
		}
		super.onDestroy();
	}
}
