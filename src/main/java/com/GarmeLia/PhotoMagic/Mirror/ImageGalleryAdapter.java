/*
 * Feeds a Gallery widget with 70x70 image views stretched to fit, showing the images from one of
 * the two GalleryImageIds arrays. The array is chosen by the set number given to the constructor.
 * Each position shows the resource at that index, and getCount is the array's length.
 */
package com.GarmeLia.PhotoMagic.Mirror;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ImageGalleryAdapter extends BaseAdapter {

	private Context context;
	private int[] imageIds;

	/**
	 * set selects the set: 1 is firstSetIds and 2 is secondSetIds. Any other value leaves imageIds
	 * null.
	 */
	public ImageGalleryAdapter(Context c, int set) {
		context = c;
		
		if (set == 1)
			imageIds = GalleryImageIds.firstSetIds;
		
		if (set == 2)
			imageIds = GalleryImageIds.secondSetIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView i;
		
	    // A reused view already has its layout params and scale type, so only its image resource
	    // is replaced below.
	    if(convertView==null){    
	           i = new ImageView(context);
	           i.setLayoutParams(new Gallery.LayoutParams(70,70));
	           i.setScaleType(ImageView.ScaleType.FIT_XY);
	    }
	    else{    
	           i = (ImageView) convertView;        
	    }
	    i.setImageResource(imageIds[position]);
	    return i;

	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	
}
