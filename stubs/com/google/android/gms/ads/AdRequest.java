// Stand-in for the AdMob ad service, which is not served here: it holds no targeting and asks no network.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
