/*
 * Shows the image at the filesystem path given in the imageUri extra in a cropping view, with
 * buttons to rotate it, crop it or cancel. Before display the image is downsampled so that neither
 * side exceeds 1000 pixels. Cropping writes a JPEG at quality 90 to a temp file, then starts
 * MasterActivity with that file's path. The temp file goes on external storage when it is mounted
 * and in app-private storage otherwise. A banner ad is added on creation and is paused, resumed
 * and destroyed along with the activity.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends Activity implements
		OnClickListener {

	private CropImageView cropView;
	private File tempFile;
	Bitmap croppedBitmap;
	BannerAdHelper bannerAd;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_image_activity);

		

		cropView = (CropImageView) findViewById(R.id.CropImageView);
		String extr = Environment.getExternalStorageDirectory().toString();
		File mFolder = new File(extr + "/" + getString(R.string.app_name)
				+ "/DCIM");
		// The DCIM folder must exist before the crop is written to tempFile inside it; an existing
		// folder is left as it is.
		mFolder.mkdirs();

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tempFile = new File(extr + "/" + getString(R.string.app_name)
					+ "/DCIM/", "photo_effects_temp_photo.jpg");
		} else {
			tempFile = new File(getFilesDir(), "photo_effects_temp_photo.jpg");
		}

		// The extra is required, because getExtras() returns null when the intent carries no
		// extras and the call on it would then throw.
		String imageUri = getIntent().getExtras().getString("imageUri");

		 //Decode image size
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    o.inJustDecodeBounds = true;
	    // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
	    // no pixels, so even a very large image is cheap to measure.
	    BitmapFactory.decodeFile(imageUri,o);
	    int REQUIRED_SIZE=1000;
	    int width_tmp=o.outWidth, height_tmp=o.outHeight;
	    // Worked example: 2400x1800 halves to 1200x900 (scale 2), then to 600x450 (scale 4), and
	    // the loop stops there. If the bounds decode fails, the sizes are -1, the loop never runs
	    // and scale stays 1.
	    int scale=1;
	    // halve until both sides fit within the limit
	    while(width_tmp>REQUIRED_SIZE || height_tmp>REQUIRED_SIZE){
	        width_tmp/=2;
	        height_tmp/=2;
	        scale*=2;
	    }
	    
	    //decode with inSampleSize
	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize=scale;
		
	
		cropView.setImageBitmap(BitmapFactory.decodeFile(imageUri,o2));

		findViewById(R.id.cropbtn).setOnClickListener(this);
		findViewById(R.id.rotateleftbtn).setOnClickListener(this);
		findViewById(R.id.rotaterightbtn).setOnClickListener(this);
		findViewById(R.id.cancelbtn).setOnClickListener(this);
		
		// This must follow setContentView, because the helper looks up the bannerAd container in
		// the inflated layout.
		bannerAd = new BannerAdHelper(ImageCropActivity.this);
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// There is no break here, so the crop case continues into the cancel case and finishes
		// this activity after starting MasterActivity. If the crop cannot be written, this screen
		// stays open.
		case R.id.cropbtn: {
			croppedBitmap = cropView.getCroppedImage();
			try {
				FileOutputStream out = new FileOutputStream(tempFile);
				// The crop is saved as JPEG at quality 90 over any earlier temp image, since
				// FileOutputStream truncates an existing file.
				croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			Intent intent = new Intent(this, MasterActivity.class);
			// The key here is ImageUri with a capital I, unlike the imageUri extra that this
			// activity reads.
			intent.putExtra("ImageUri", tempFile.getAbsolutePath());
			startActivity(intent);
		}
		case R.id.cancelbtn: {
			finish();
			break;
		}
		case R.id.rotaterightbtn: {
			cropView.rotateImage(90);
			break;
		}
		case R.id.rotateleftbtn: {
			// 360 - 90 is 270 degrees, a quarter turn the opposite way to the 90 used by the right
			// button.
			cropView.rotateImage(360 - 90);
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check guards the ad view, but bannerAd itself must already be set, which
		// onCreate does.
		if (bannerAd.bannerView != null) 
			bannerAd.bannerView.resume();
	}

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause so it stops while the activity is still in its
		// resumed state.
		if (bannerAd.bannerView != null)
			bannerAd.bannerView.pause();
		super.onPause();
	}
	
	@Override
	  protected void onDestroy() {
	    if (bannerAd.bannerView != null)
	    	bannerAd.bannerView.destroy();
	    super.onDestroy();
	  }
}
