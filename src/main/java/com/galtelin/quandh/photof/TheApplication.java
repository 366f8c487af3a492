/*
 * Holds state shared by the app's activities for the lifetime of the process: the chosen image
 * URI, whether it came from the gallery, the chosen bitmap, and the chosen frame id. Each field is
 * read and written through plain getters and setters.
 */
package com.galtelin.quandh.photof;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

public class TheApplication extends Application {
	private Uri		selectedUri;
	private boolean	fromGallery;
	private Bitmap	selectedBitmap;
	private long	selectedFrame;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	
	public Uri getSelectedUri() {
		return selectedUri;
	}

	public void setSelectedUri(Uri data) {
		this.selectedUri = data;
	}

	public boolean isFromGallery() {
		return fromGallery;
	}

	public void setFromGallery(boolean fromGallery) {
		this.fromGallery = fromGallery;
	}


	public Bitmap getSelectedBitmap() {
		return selectedBitmap;
	}


	public void setSelectedBitmap(Bitmap selectedBitmap) {
		this.selectedBitmap = selectedBitmap;
	}
	
	/**
	 * Frees the bitmap's pixels and drops the reference. A bitmap must have been set first, or the
	 * recycle call throws a NullPointerException.
	 */
	public void recycleBitmap(){
		selectedBitmap.recycle();
		selectedBitmap = null;
	}


	public long getSelectedFrame() {
		return selectedFrame;
	}


	public void setSelectedFrame(long selectedFrame) {
		this.selectedFrame = selectedFrame;
	}
}
