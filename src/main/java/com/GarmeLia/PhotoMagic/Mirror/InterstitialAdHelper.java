/*
 * Wraps one interstitial ad that starts loading as soon as it is built. showAd displays it and at
 * once requests the next ad, so a later showAd has a fresh one. Every load reuses the same
 * AdRequest.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {

	private InterstitialAd interstitialAd;

	AdRequest adRequest = new AdRequest.Builder().build();

	public InterstitialAdHelper(Context context) {
		
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));

		interstitialAd.loadAd(adRequest);
	}

	public void reloadAd() {
		interstitialAd.loadAd(adRequest);
	}

	public void showAd() {
		interstitialAd.show();
		reloadAd();
	}
	
}
