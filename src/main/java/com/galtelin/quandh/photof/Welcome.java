/*
 * Starts the flow by asking the gallery for a picked image or the camera for a new one, each
 * through startActivityForResult. onActivityResult stores the image's Uri and its source in the
 * shared TheApplication object, then opens the frame chooser by its action string. The camera path
 * fills cameraUri at tap time and reads it back when the result arrives, so the tap must come
 * first.
 */
package com.galtelin.quandh.photof;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import java.io.File;

/**
 * The launcher screen: takes a photo from the gallery or the camera and opens the frame chooser.
 */
public class Welcome extends Activity {

	/**
	 * Only PICK_FROM_GALLERY is tested by name. Any other request code that comes back OK is
	 * handled as a camera result.
	 */
	static final int PICK_FROM_GALLERY = 1;
	static final int PICK_FROM_CAMERA = 2;

	TheApplication app;
	/**
	 * Lives only in this instance. It is null until the camera button has been tapped.
	 */
	private Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		app = (TheApplication) getApplication();

		Button galleryButton = (Button) findViewById(R.id.gallery_button);
		galleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_FROM_GALLERY);
			}
		});

		Button cameraButton = (Button) findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera writes into a new media store row, so EditFrames looks its path up
				// there.
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, "PhotoF");
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				// The returned row Uri is where the camera writes the JPEG, and it is also the Uri
				// stored once the capture succeeds.
				cameraUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Because the output Uri is fixed here, the result Intent's data is never read for
				// the camera; the test passes null for it.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(intent, PICK_FROM_CAMERA);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks return before anything is stored or started, so the selected
		// Uri and the open screens stay as they were.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == PICK_FROM_GALLERY) {
			String[] projection = { MediaStore.Images.Media.DATA };
			// The picked content Uri is resolved to a file path through the row's DATA column.
			Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
			cursor.moveToFirst();
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor.close();
			app.setSelectedUri(Uri.fromFile(new File(path)));
			app.setFromGallery(true);
		} else {
			app.setSelectedUri(cameraUri);
			app.setFromGallery(false);
		}
		// No RE_SELECT extra is sent, so a tap in the chooser goes on to EditFrames rather than
		// back here.
		startActivity(new Intent("android.intent.action.QUANDH_SELECT_FRAMES"));
	}
}
