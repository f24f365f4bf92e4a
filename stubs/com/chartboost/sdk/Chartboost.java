// Stand-in for the Chartboost ad service, which is not served here: it shows no ad and asks no
// network, so no ad is ever open and Back always reaches the activity.
package com.chartboost.sdk;

import android.app.Activity;

public final class Chartboost {

	private static final Chartboost sharedChartboost = new Chartboost();

	public static Chartboost sharedChartboost() {
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void showInterstitial() {
	}

	public boolean onBackPressed() {
		return false;
	}
}
