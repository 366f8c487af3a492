/*
 * Shows the saved image whose file path arrives in the launching intent's "IMAGE_DATA" extra, and
 * offers two buttons that hand that same file to other apps. onCreate first wires the share and
 * view buttons, then reads the path, decodes the file and sizes the ImageView to the full screen
 * height with a width that keeps the image's proportions. If decoding yields no bitmap or throws,
 * the user sees a toast and the activity closes.
 */
package com.galtelin.quandh.photof;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class Results extends Activity {
	ImageView imageToShow;
	String imagepath;
	Bitmap bitmap;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.results);
        imageToShow = (ImageView) findViewById(R.id.imageToShow);
        
        Button btnShare = (Button) findViewById(R.id.share_Button);
		btnShare.setOnClickListener(new View.OnClickListener() {         
	        @Override
	        public void onClick(View v)
	        {
	        	try {
	        		// Shares the file as a JPEG attachment with a fixed subject and a market link
	        		// as HTML text; any exception while building or starting the intent is caught
	        		// and reported with a toast.
	        		final Intent emailIntent = new Intent(Intent.ACTION_SEND); 
	        		emailIntent.setType("image/jpeg");
	        	    emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagepath)));
	        	    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
	        	    		"PhotoF");
	        	    emailIntent.putExtra(Intent.EXTRA_TEXT,
	        	    		Html.fromHtml("<a href='market://details?id=com.galtelin.quandh.photof'>PhotoF</a>"));
	        	    startActivity(emailIntent);  
	        	}
	        	catch (Exception e) {
	        	   	e.printStackTrace(); 
	        	   	Toast.makeText(Results.this, "Share failed!", Toast.LENGTH_LONG).show();
	        	}  
	        }
		});
		
		Button btnView = (Button) findViewById(R.id.view_Button);
		btnView.setOnClickListener(new View.OnClickListener() {         
	        @Override
	        public void onClick(View v)
	        {
	        	// Asks any app that handles images to open the file by its file URI.
	        	final Intent intent = new Intent();
	            intent.setAction(Intent.ACTION_VIEW);
	            intent.setDataAndType(
	            		Uri.fromFile(new File(imagepath)), "image/*");
	            startActivity(intent);
	        }
		});
		
		Intent explicitIntent = getIntent();
		// The listeners above read imagepath only when clicked, so assigning it after registering
		// them still gives them the path.
		imagepath = explicitIntent.getStringExtra("IMAGE_DATA");
		
		System.gc();
		try {
			bitmap = BitmapFactory.decodeFile(imagepath);
        	  
        	DisplayMetrics metrics = new DisplayMetrics();  
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);

        	// Fit the image to the screen height, keeping its aspect ratio
        	int screenMax = metrics.heightPixels;
        	
        	// decodeFile returns null when the file is missing or not a decodable image.
        	if (bitmap == null) {
        		Toast.makeText(this, "Load image failed!", Toast.LENGTH_LONG).show();
        		finish();
        	}
        	else {
        		// Width derives from height to keep the aspect ratio: a 1000x2000 bitmap on a
        		// 1920-pixel-high screen gives 1920*1000/2000 = 960. Multiplying before dividing
        		// keeps integer precision.
        		int scaledWidth = screenMax*bitmap.getWidth()/bitmap.getHeight();
	        	imageToShow.getLayoutParams().width = scaledWidth;
	        	imageToShow.getLayoutParams().height = screenMax;
	        	imageToShow.setImageBitmap(bitmap);
        	}
        }
        catch (Exception ex){
         	Toast.makeText(this, "Load image failed!", Toast.LENGTH_LONG).show();
         	finish();
        }
	}
}
