package com.GarmeLia.PhotoMagic.Mirror;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Offers the saved picture, whose path comes in the "mImageUri" extra, to other apps, then closes.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		// The extra holds a plain file path, which is wrapped as a file URI. A missing extra makes
		// new File throw a NullPointerException.
		sendIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(getIntent().getStringExtra("mImageUri"))));
		startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
		// Finishes at once, so this screen never stays behind the chooser.
		finish();
	}
}
