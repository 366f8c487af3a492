package com.galtelin.quandh.photof;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

/**
 * Shows the frames in a grid. A tap stores the frame and opens EditFrames, or, when EditFrames
 * asked with "RE_SELECT", goes back to it.
 */
public class SelectFrames extends Activity {

	TheApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames);

		app = (TheApplication) getApplication();
		final boolean reSelect = getIntent().getBooleanExtra("RE_SELECT", false);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new FrameAdapter(this));
		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// FrameAdapter gives the frame's drawable id as the item id.
				app.setSelectedFrame(id);
				if (reSelect) {
					finish();
				} else {
					startActivity(new Intent(SelectFrames.this, EditFrames.class));
				}
			}
		});
	}
}
