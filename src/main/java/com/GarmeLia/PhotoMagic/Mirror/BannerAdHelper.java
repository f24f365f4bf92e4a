package com.GarmeLia.PhotoMagic.Mirror;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds a smart banner and attaches it to the activity's R.id.bannerAd container.
 */
public final class BannerAdHelper {
	
	LinearLayout bannerContainer;
	/**
	 * The activities pass lifecycle calls to this view through resume, pause and destroy.
	 */
	public AdView bannerView;
	
	public BannerAdHelper(Activity activity) {
	
		 // Create an ad.
	    bannerView = new AdView(activity);
	    bannerView.setAdSize(AdSize.SMART_BANNER);
	    bannerView.setAdUnitId(activity.getString(R.string.ADMOB_BANNER_ADUNIT_ID));

	    // Find the banner container defined in the layout
	    bannerContainer = (LinearLayout) activity.findViewById(R.id.bannerAd);
	    
	    // Add the AdView to it
	    bannerContainer.addView(bannerView);
	  
	    AdRequest adRequest = new AdRequest.Builder().build();
	    bannerView.loadAd(adRequest);
	}

}
