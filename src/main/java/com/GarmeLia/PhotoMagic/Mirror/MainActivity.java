/*
 * Home screen that lets the user take a photo with the camera or pick one from the gallery, then
 * sends its filesystem path to ImageCropActivity in the imageUri extra. Camera shots target a temp
 * file, which is on external storage when it is mounted and in app-private storage otherwise. A
 * gallery pick is resolved through its DATA column, or copied into that same temp file when no
 * path is given. Banner and interstitial helpers and Chartboost are set up in onCreate, and the
 * lifecycle methods forward to the banner and Chartboost. onDestroy also deletes the temp file.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;

import com.chartboost.sdk.Chartboost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity implements OnClickListener{
	
	private File tempFile;
	private String extr;
	private InterstitialAdHelper interstitialAd;
	private BannerAdHelper bannerAd;
	Intent pendingIntent;
	private Chartboost chartboost;
    private String storageState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		interstitialAd = new InterstitialAdHelper(MainActivity.this);
		bannerAd = new BannerAdHelper(MainActivity.this);
		
		this.chartboost = Chartboost.sharedChartboost();
	    String appId = getString(R.string.CHARTBOOST_APP_ID);
	    String appSignature = getString(R.string.CHARTBOOST_APP_SIGNATURE);
	   
	    // Chartboost must be set up here, because onStart, onStop, onBackPressed and onDestroy all
	    // forward to it.
	    this.chartboost.onCreate(this, appId, appSignature, null);
	    
	    
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		
		extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(extr + "/" + getString(R.string.app_name)+"/DCIM");
        mFolder.mkdirs();
		
		// tempFile is chosen once, from the storage state at creation, and keeps that path for the
		// activity's lifetime.
		storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            tempFile = new File(extr + "/" + getString(R.string.app_name)+"/DCIM/","photo_effects_temp_photo.jpg");            
        }else{
        	tempFile = new File(getFilesDir(), "photo_effects_temp_photo.jpg");

        }	
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View v) {

		// Request code 1 marks a camera shot and 2 a gallery pick; onActivityResult branches on
		// the same two numbers.
		switch (v.getId()) {
		
		case R.id.btn_camera: {
			pendingIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {				
		        Uri mImageCaptureUri = null;
		        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
		            // Only a mounted external path is given as EXTRA_OUTPUT; otherwise the extra
		            // is null and the camera gets no output file.
		            mImageCaptureUri = Uri.fromFile(tempFile);
		        } 
		        pendingIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		        pendingIntent.putExtra("return-data", true);
				startActivityForResult(pendingIntent, 1);
			} catch (ActivityNotFoundException e) {
				// This runs when no app can handle the capture intent; the click is then only
				// logged.
				Log.d("DocScanner", "cannot take picture", e);
			}
			break;
		}
		case R.id.btn_gallery: {
			 pendingIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			 startActivityForResult(pendingIntent, 2);	
			break;
					}
		}
	}
		
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // A cancelled or failed result falls through and opens nothing.
	    if (resultCode == RESULT_OK) {
	        switch (requestCode) {
	        case 1: {
	        	Intent cropIntent = new Intent(MainActivity.this, ImageCropActivity.class);
	        	// This branch takes it that the camera wrote its shot to tempFile, the
	        	// EXTRA_OUTPUT target.
	        	cropIntent.putExtra("imageUri",tempFile.getAbsolutePath());
				startActivity(cropIntent);

	            break;
	        }

	        case 2: {
	            // The gallery returns a content URI. The DATA column resolves it to the filesystem
	            // path that ImageCropActivity decodes, when the provider has one.
	            final Uri selectedImageUri = data.getData();
	            String[] proj = { MediaStore.Images.Media.DATA };
	            Cursor cursor = getContentResolver().query(selectedImageUri,
	            proj, null, null, null);
	            cursor.moveToFirst();
	            int dataColumn = cursor.getColumnIndex(proj[0]);
	            // getColumnIndex returns -1 when the provider has no DATA column, and that case is
	            // treated like a missing path.
	            String filePath = dataColumn < 0 ? null : cursor.getString(dataColumn);
	            cursor.close();
	            // A provider with no filesystem path in DATA is read through its stream into tempFile.
	            if (filePath == null) {
	                try {
	                    InputStream in = getContentResolver().openInputStream(selectedImageUri);
	                    OutputStream out = new FileOutputStream(tempFile);
	                    byte[] buf = new byte[1024];
	                    int length;
	                    // The copy runs in 1024-byte chunks: a 2500-byte image is copied as 1024,
	                    // 1024 and 452 bytes, then read returns -1 and the loop ends.
	                    while ((length = in.read(buf)) > 0)
	                        out.write(buf, 0, length);
	                    in.close();
	                    out.close();
	                    filePath = tempFile.getAbsolutePath();
	                } catch (IOException e) {
	                    // If the copy throws, filePath stays null and that null is what goes into
	                    // the extra below.
	                    e.printStackTrace();
	                }
	            }

		        		
	            Intent cropIntent = new Intent(MainActivity.this, ImageCropActivity.class);
	            cropIntent.putExtra("imageUri",filePath);
				startActivity(cropIntent);
				overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
	           break;
	        }
	        }
	    }
		
	}
	
	 @Override
	 protected void onStart() {
		  super.onStart();
	      chartboost.onStart(this);
	      // This runs each time the screen becomes visible, including on return from the camera,
	      // the gallery or the cropper, so a Chartboost interstitial is requested every time.
	      chartboost.showInterstitial();

	 }
	
	 @Override
	 protected void onStop() {
		  super.onStop();
	      chartboost.onStop(this);
	 }
	 
	 @Override
	 public void onBackPressed() {
	     // When Chartboost handles the press, for example by closing its own ad, it returns true
	     // and the activity stays open.
	     if (this.chartboost.onBackPressed())
	         return;
	     else
	         super.onBackPressed();
	 }
	 

	@Override
	protected void onResume() {
		super.onResume();
		if (bannerAd.bannerView != null) 
			bannerAd.bannerView.resume();
	}

	@Override
	protected void onPause() {
		if (bannerAd.bannerView != null)
			bannerAd.bannerView.pause();
		super.onPause();
	}
	
	@Override
	  protected void onDestroy() {
		this.chartboost.onDestroy(this);
	    if (bannerAd.bannerView != null)
	    	bannerAd.bannerView.destroy();
	    // ImageCropActivity builds the same temp path, so this removes whichever image was written
	    // there last.
	    if (tempFile.exists())
	    	tempFile.delete();
	    super.onDestroy();

	  }
	
}
