/*
 * Splash screen that plays a frame animation and, after 4000 ms, starts MainActivity, shows an
 * interstitial, finishes itself and applies a slide transition. The delayed task runs on a Handler
 * kept in a field so that onDestroy can cancel it if the splash ends first.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class LoadingActivity extends Activity {

	private static int splashDelayMs = 4000;
	InterstitialAdHelper interstitialAd;
	private Handler splashHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		
		// The ad is created at launch so it has the whole splash delay to load before showAd is
		// called.
		interstitialAd = new InterstitialAdHelper(LoadingActivity.this);

		ImageView splash = (ImageView) findViewById(R.id.loadingImage);
		splash.setBackgroundResource(R.drawable.load); // animation

		// Get the AnimationDrawable from the ImageView
		AnimationDrawable animation = (AnimationDrawable) splash.getBackground();
		animation.start();
		splashHandler = new Handler();
		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent mainIntent = new Intent(LoadingActivity.this,
						MainActivity.class);
				LoadingActivity.this.startActivity(mainIntent);
				interstitialAd.showAd();
				LoadingActivity.this.finish();
				overridePendingTransition(R.anim.left_to_right,
						R.anim.right_to_left);
			}
		}, splashDelayMs);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash, by Back for example, cancels the pending start of MainActivity.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
