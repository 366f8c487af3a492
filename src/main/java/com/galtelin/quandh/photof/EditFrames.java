/*
 * Lets the user place a photo under a decorative frame, tint it with a colour-matrix filter and
 * save the combined picture as a JPEG. onCreate loads the photo, shrunk by powers of two to about
 * the screen's pixel area, and wires the buttons and touch handling; onResume loads the frame
 * scaled to screen height. Dragging, pinching and the rotate buttons all edit one shared matrix,
 * and the chosen filter is kept in a shared field. On OK a worker thread redraws the photo with
 * that same matrix and filter onto a canvas the size of the frame, draws the frame over it, saves
 * the result, opens the results screen and closes this one.
 */
package com.galtelin.quandh.photof;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditFrames extends Activity {
	
	ImageView selectImage, frameImage;
	Bitmap selectedBitmap, selectedFrameBitmap;
	/**
	 * The single transform for the photo, shown on the image view and reused when the photo is
	 * drawn into the saved picture; savedMatrix holds a snapshot taken when a gesture starts, so
	 * each move is applied to that snapshot rather than added up.
	 */
	Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    
    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    
    int mode = NONE;
    
    // Remember some things for zooming
    PointF start = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger touched; the zoom factor is the current spacing
     * divided by this.
     */
    float oldDist = 1f;
 
	/**
	 * Null means no filter. ApplyColorFilter sets it, and the save step reads it, so the saved
	 * picture gets the same tint as the preview.
	 */
	ColorFilter colorFilter;
	ProgressDialog progressDialog;
	/**
	 * Drawable resource id of the frame, read from the application in onResume.
	 */
	int frameId;
	private Uri selectedUri;
	TheApplication app;

	private int heightScreen;
	private int widthScreen;
	/**
	 * Chooses how the photo's file path is found: straight from the URI path, or through a media
	 * store lookup in getPath.
	 */
	boolean fromGallery;
	private Dialog colorDialog;
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

		app = (TheApplication) getApplication();
		if (app.getSelectedUri() == null) {
			Toast.makeText(EditFrames.this, "Load image failed!",
					Toast.LENGTH_LONG).show();
			finish();
		}

		selectedUri = app.getSelectedUri();
		fromGallery = app.isFromGallery();

		setContentView(R.layout.edit_frame);

		selectImage = (ImageView) findViewById(R.id.Orig_Image);
		frameImage = (ImageView) findViewById(R.id.frame_image);

		Button selectFrameButton = (Button) findViewById(R.id.select_Frame_Button);
		selectFrameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The frame picker saves its choice in the application, and onResume reloads the
				// frame when this screen comes back.
				Intent intent = new Intent(
						"android.intent.action.QUANDH_SELECT_FRAMES");
				intent.putExtra("RE_SELECT", true);
				startActivity(intent);
			}
		});

		Button leftRotateButton = (Button) findViewById(R.id.left_Rotate_Button);
		leftRotateButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Turns 5 degrees counter-clockwise about the screen centre, for example (360,
				// 640) on a 720 by 1280 display. widthScreen and heightScreen are set later in
				// onCreate, before any click can arrive.
				matrix.postRotate(-5f, widthScreen/2, heightScreen/2);
				selectImage.setImageMatrix(matrix);
			}
		});
		
		Button colorButton = (Button) findViewById(R.id.color_Button);
		colorButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Replaced two lines on by the built alert dialog. The item listener reads this
				// field when the item is tapped, so it dismisses the dialog that is showing.
				colorDialog = new Dialog(EditFrames.this);							
				AlertDialog.Builder builder = new AlertDialog.Builder(EditFrames.this);
				builder.setTitle("Choose Color Filter");
				ListView lv = new ListView(EditFrames.this);
				lv.setCacheColorHint(Color.TRANSPARENT);
				lv.setDrawSelectorOnTop(true);
				lv.setAdapter(new ColorAdapter(EditFrames.this));
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						colorDialog.dismiss();
						// The list position goes straight in as the switch index, so it relies on
						// ColorAdapter's name order.
						ApplyColorFilter(position);						
					}
				});
				builder.setView(lv);
				colorDialog =  builder.create();
				colorDialog.show();
			}
		});
	
		
		Button rightRotateButton = (Button) findViewById(R.id.right_Rotate_Button);
		rightRotateButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				matrix.postRotate(5f, widthScreen/2, heightScreen/2);
				selectImage.setImageMatrix(matrix);
			}
		});
		
		Button okButton = (Button) findViewById(R.id.ok_Button);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shown on the UI thread before the worker starts, so it covers the whole
				// compositing and save.
				progressDialog = ProgressDialog.show(EditFrames.this, "",
						"Processing...", true);
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						try {

							// Draw the filtered image and the frame on top of it
							Bitmap bmOverlay = Bitmap.createBitmap(selectedFrameBitmap.getWidth(), selectedFrameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
							// The output is exactly the frame's size, which showFrameImage scaled
							// to screen height. The white fill shows wherever the moved or rotated
							// photo does not reach.
							Canvas canvas = new Canvas(bmOverlay);
							canvas.drawColor(Color.WHITE);								
							Paint paint = new Paint();
							paint.setFilterBitmap(true);
							paint.setColorFilter(colorFilter);
							
							// Uses the same matrix and filter as the on-screen preview.
							canvas.drawBitmap(selectedBitmap, matrix, paint);							
							
							Paint frame = new Paint();
							frame.setFilterBitmap(true);
							// Identity matrix: the frame sits at the canvas origin, and drawing it
							// last puts it above the photo.
							canvas.drawBitmap(selectedFrameBitmap, new Matrix(), frame);

							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyyMMdd_HHmmss");
							String currentDateTime = sdf.format(new Date());
							String fileName = "IMG_" + currentDateTime;
							
							String imagePath = saveImage(bmOverlay, fileName, getContentResolver());
							// saveImage returns an empty string when the JPEG was not written.
							// Throwing here sends control to the catch, which shows the failure
							// message.
							if (imagePath.length() == 0)
								throw new IOException("The JPEG was not written");

							Intent resultIntent = new Intent(EditFrames.this,
									Results.class);
							resultIntent.putExtra("IMAGE_DATA", imagePath);

							startActivity(resultIntent);

							progressDialog.dismiss();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The views are cleared, on the UI thread, before recycling so
									// they never draw a recycled bitmap.
									selectImage.setImageBitmap(null);
									frameImage.setImageBitmap(null);
									selectedFrameBitmap.recycle();
									selectedBitmap.recycle();
								}
							});

							finish();
						} catch (Throwable e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									Toast.makeText(EditFrames.this, "Save image failed!",
											Toast.LENGTH_LONG).show();
								}
							});
							finish();
						}
					}
				});
				thread.start();
			}

		});

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		heightScreen = dm.heightPixels;
		widthScreen = dm.widthPixels;

        showSelectedImage();

		// Touch Event for moving and zooming the image
		selectImage.setOnTouchListener( new OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
			ImageView imageView = (ImageView) view;
			// ACTION_MASK removes the pointer-index bits, so the pointer down and up cases match
			// whichever finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				// Primary pointer down
				case MotionEvent.ACTION_DOWN:
	              savedMatrix.set(matrix);
	              start.set(event.getX(), event.getY());
	              mode = DRAG;
	              break;
	          // Secondary pointer down
				case MotionEvent.ACTION_POINTER_DOWN:
	              oldDist = spacing(event);
	              // Zooming starts only when the fingers are more than 10 pixels apart, so a tiny
	              // oldDist cannot give a huge scale.
	              if (oldDist > 10f) {
	                  savedMatrix.set(matrix);
	                  midPoint(midPoint, event);
	                  mode = ZOOM;
	              }
	              break;
	          // Primary pointer up
	          case MotionEvent.ACTION_UP:
				
	          // ACTION_UP falls through to here, so lifting any finger ends the gesture. After one
	          // of two fingers lifts, the other does not drag until it touches down again.
	          case MotionEvent.ACTION_POINTER_UP:
	              mode = NONE;
	              break;
	          case MotionEvent.ACTION_MOVE:
	              if (mode == DRAG) 
	              {
	                  matrix.set(savedMatrix);
	                  // The offset is measured from the touch-down point. Down at (100, 200) and
	                  // now at (130, 180) moves the snapshot by (30, -20).
	                  matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
	              }
	              else if (mode == ZOOM) 
	              {
	                  float newDist = spacing(event);
	                  // only zoom when the fingers are far enough apart
	              	if (newDist > 10f) 
	                  {
	                      matrix.set(savedMatrix);
	                      // With a starting spacing of 200 and a current spacing of 300, the
	                      // snapshot is scaled by 1.5 about the midpoint of the fingers.
	                      float scale = newDist / oldDist;
	                      matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                  }
	              }
	          break;
			}
			imageView.setImageMatrix(matrix);
			// Returning true consumes the down event, so this listener keeps getting the move and
			// up events of the gesture.
			return true;
			}
		});
	}
	
	/**
	 * Like the other matrix builders, this is a 4x5 row-major colour matrix: each output channel
	 * is the row's weights times (R, G, B, A) plus its last entry, clamped to 0–255. Here R' = 2R
	 * − G, G' = 2G − R and B' = 2B − G, so (100, 150, 50) becomes (50, 200, 0).
	 */
	public ColorMatrix AutoSaturationMatrix()
	 
	{
		 float[] ptrMatrix = new float[] 
								 { 
								 		2,-1,0,0,0, 
		 								-1,2,0,0,0, 
		 								0,-1,2,0,0, 
		 								0,0,0,1,0 
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}

	/**
	 * Every colour channel becomes 1.25·c − 40: 32 maps to 0, 128 to 120, and 236 or more to 255.
	 */
	public ColorMatrix AutoContrastMatrix()
	{
		 float[] ptrMatrix = new float[] 
								 { 
								 		 1.25f,   0,      0,      0, -40, // red
										 0,       1.25f,  0,      0, -40, // green
										 0,       0,      1.25f,  0, -40, // blue
										 0,       0,      0,      1,   0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	/**
	 * Moves the channels around: R' = G, G' = B, B' = R, so pure red (255, 0, 0) becomes pure blue
	 * (0, 0, 255).
	 */
	public ColorMatrix AutoHueMatrix()
	{
		 float[] ptrMatrix = new float[] 
								 { 
								 		0,  1,  0,  0,  0, 
										0,  0,  1,  0,  0, 
								        1,  0,  0,  0,  0, 
								        0,  0,  0,  1,  0
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	/**
	 * Green and blue rise by a quarter and red stays the same; any input above 204 on a boosted
	 * channel clips at 255.
	 */
	public ColorMatrix GandBMatrix()
	{
		 float[] ptrMatrix = new float[] 
								 { 
										 1,       0,      0,      0, 0, // red
										 0,       1.25f,  0,      0, 0, // green
										 0,       0,      1.25f,  0, 0, // blue
										 0,       0,      0,      1, 0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}

	/**
	 * Red and green rise by a quarter and blue stays the same.
	 */
	public ColorMatrix RandGMatrix()
	{
		 float[] ptrMatrix = new float[] 
								 { 
										 1.25f,   0,      0,      0, 0, // red
										 0,       1.25f,  0,      0, 0, // green
										 0,       0,      1,      0, 0, // blue
										 0,       0,      0,      1, 0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}

	/**
	 * Red and blue rise by a quarter and green stays the same.
	 */
	public ColorMatrix RandBMatrix()
	{
		 float[] ptrMatrix = new float[] 
								 { 
										 1.25f,   0,      0,      0, 0, // red
										 0,       1,      0,      0, 0, // green
										 0,       0,      1.25f,  0, 0, // blue
										 0,       0,      0,      1, 0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	public ColorMatrix ThePastMatrix()
	{
		 // Every output channel is half of R + G + B, so the result is grey: (100, 60, 40) becomes
		 // (100, 100, 100), and sums of 510 or more give white.
		 float[] ptrMatrix = new float[] 
								 { 
										 .5f,  .5f,  .5f,  0,  0, // red
										 .5f,  .5f,  .5f,  0,  0, // green
										 .5f,  .5f,  .5f,  0,  0, // blue 
										 0,    0,    0,    1,  0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	public ColorMatrix DesertMatrix()
	{
		 // Each output channel is a weighted mix of all three inputs. The row weights add up to
		 // about 1.378, 1.189 and 0.923, so white (255, 255, 255) becomes about (255, 255, 235).
		 float[] ptrMatrix = new float[] 
								 { 
										 0.3876f, 0.809f, 0.1809f,  0, 0,
										 0.3509f, 0.6789f, 0.1589f,  0, 0,
										 0.2657f, 0.5299f, 0.1271f,  0, 0,
										 0,       0,      0,      1, 0  // alpha
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	public ColorMatrix AutumnMatrix()
	{
		 // Mixes the channels and then subtracts 25, 27 and 31, so dark pixels clamp to black.
		 float[] ptrMatrix = new float[] 
								 { 
										 .686f,  .5453f,  0.2237f,  0, -25,
										 .1587f, .8856f, 0.2764f,  0, -27,
									    .1186f, .20965f, .84594f,    0, -31,
									     0,   0,          0,    1,   0
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	
	public ColorMatrix DisplaceMatrix()
	{
		// The phase is fixed, about 2.0175 radians, on every call, so this always returns the same
		// matrix.
		float phase = 2;
		// shift the phase by one degree (in radians)
		phase += 0.017453292f;
		// Three cosines a third of a turn apart, each mapped into 0 to 1. They come to about 0.28,
		// 0.22 and 1.00 and always add up to 1.5, because the three cosines add up to zero.
		float Cosine = (float) (Math.cos(phase+0*Math.PI/3)+1)/2;
	    float Cosine1 = (float) (Math.cos(phase+2*Math.PI/3)+1)/2;
	    float Cosine2 = (float) (Math.cos(phase+4*Math.PI/3)+1)/2;
	    // The same three weights are shifted one place in each row, so every row adds up to 1.5
	    // and bright colours push toward white.
	    float Rr = Cosine;
	    float Rg = Cosine1;
	    float Rb = Cosine2;
	    float Gr = Cosine2;
	    float Gg = Cosine;
	    float Gb = Cosine1;
	    float Br = Cosine1; 
	    float Bg = Cosine2;
	    float Bb = Cosine; 
	    
		 float[] ptrMatrix = new float[] 
								 { 
	    		 				Rr,Rg,Rb,0,0,
	    		 				Gr,Gg,Gb,0,0,
	    		 				Br,Bg,Bb,0,0,
								0,0, 0, 1, 0
								 };
		 
		return new ColorMatrix(ptrMatrix);
	}
	

	/**
	 * Sets the filter on the preview view and keeps it in colorFilter for the save step. Position
	 * 0 clears both, and any index outside 0–10 leaves the earlier filter in place.
	 */
	private void ApplyColorFilter(int position){
		
    	System.gc();
    	
		switch (position) {
		case 0:
			selectImage.setColorFilter(null);
    		colorFilter = null;
			break;

		case 1:
			colorFilter = new ColorMatrixColorFilter(AutumnMatrix());
			selectImage.setColorFilter(colorFilter);
			break;
		case 2:
			colorFilter = new ColorMatrixColorFilter(AutoContrastMatrix());
			selectImage.setColorFilter(colorFilter);
			break;
		case 3:
			colorFilter = new ColorMatrixColorFilter(DesertMatrix());
			selectImage.setColorFilter(colorFilter);
			break;
		case 4:
			colorFilter = new ColorMatrixColorFilter(DisplaceMatrix());
			selectImage.setColorFilter(colorFilter);
			break;
		case 5:	
			colorFilter = new ColorMatrixColorFilter(GandBMatrix());
			selectImage.setColorFilter(colorFilter);
			break;
		case 6:
			
			colorFilter = new ColorMatrixColorFilter(AutoHueMatrix());
			selectImage.setColorFilter(colorFilter);
		break;
		case 7:
			colorFilter = new ColorMatrixColorFilter(RandBMatrix());
			selectImage.setColorFilter(colorFilter);
		break;
		case 8:
			colorFilter = new ColorMatrixColorFilter(RandGMatrix());
			selectImage.setColorFilter(colorFilter);
		break;
		case 9:
			colorFilter = new ColorMatrixColorFilter(AutoSaturationMatrix());
			selectImage.setColorFilter(colorFilter);
		break;
		case 10:
			
			colorFilter = new ColorMatrixColorFilter(ThePastMatrix());
			selectImage.setColorFilter(colorFilter);
		break;
		default:
			System.gc();
			break;
		}
	}
	
	/** Calculate the mid point between the first two fingers */
    private void midPoint(PointF point, MotionEvent event) 
    {
              // Average of pointers 0 and 1; fingers at (100, 300) and (300, 500) give (200, 400).
              float x = event.getX(0) + event.getX(1);
              float y = event.getY(0) + event.getY(1);
              point.set(x / 2, y / 2);
    }

	   /** Determine the space between the first two fingers */
	   private float spacing(MotionEvent event) 
	    {
	        // Straight-line distance between pointers 0 and 1; a gap of 30 by 40 gives 50.
	        float x = event.getX(0) - event.getX(1);
	        float y = event.getY(0) - event.getY(1);
	        return (float) Math.sqrt(x * x + y * y);
	    }

	    /**
	     * Writes the bitmap as a quality-100 JPEG into a photof folder under external storage,
	     * then registers it with the media store. It returns the path, or an empty string when the
	     * write fails. Exceptions are printed, not thrown on.
	     */
	    public String saveImage(Bitmap finalBitmap, String fileName,
			ContentResolver cr) {
    	String fPath="";
		try {
			
			File file = new File(Environment.getExternalStorageDirectory().toString() +"/photof");
			if (!file.exists())
				file.mkdirs();
			
			File myFile = new File(file +"/" + fileName + ".jpeg");
			FileOutputStream out = new FileOutputStream(myFile);
			// compress returns false if encoding failed. The stream is still flushed and closed
			// before that result is checked.
			boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			if (!written)
				throw new IOException("The JPEG was not written");
			// Set only once the JPEG is written; a failed registration below still returns it.
			fPath = file + "/" + fileName + ".jpeg";
			
			 // Save the name and description of the image in a ContentValues map.  
		      ContentValues values = new ContentValues();
		      values.put(Images.Media.DISPLAY_NAME, fileName);
		      values.put(Images.Media.MIME_TYPE, "image/jpeg");
		      values.put(Images.ImageColumns.ORIENTATION, 0);
		      values.put(Images.Media.BUCKET_ID, "PhotoF");
		      values.put(Images.Media.BUCKET_DISPLAY_NAME, fileName);
		      // The DATA column gives the media store the absolute location of the file just
		      // written.
		      values.put(Images.ImageColumns.DATA, myFile.getAbsolutePath());
		      
		      // Register the saved file in the media store
		      cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
		      
	      
			}
		
			
		catch (Exception e) {
			e.printStackTrace();
		}
		return fPath;	 
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Read again on every resume, so a frame chosen in the picker replaces the old one on
		// return.
		frameId = (int) app.getSelectedFrame();
		showFrameImage();
	}

	// Load and display the frame image
	private void showFrameImage() {
		
		System.gc();
		Bitmap temp = BitmapFactory.decodeResource(getResources(), frameId);
		// Scales to screen height and keeps the aspect ratio. Multiplying before dividing keeps
		// integer precision: a 600 by 800 frame on a 1280-pixel-high screen becomes 960 by 1280.
		selectedFrameBitmap = Bitmap.createScaledBitmap(temp,
				temp.getWidth() * heightScreen / temp.getHeight(),
				heightScreen, true);
		frameImage.setImageBitmap(selectedFrameBitmap);
		// Only the unscaled copy is recycled; the scaled bitmap stays on screen and is used for
		// saving.
		temp.recycle();
	}
	
	// Load and display the select Image
	@SuppressWarnings("deprecation")
	private void showSelectedImage() {
        try
        {
        	System.gc();
	       // This piece of code is used to decode the Bitmap
	              // and scale it to fit with all screen size
	        BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass only reads the image size into o.outWidth and o.outHeight, without
            // allocating pixels.
            o.inJustDecodeBounds = true;
            
            // fromGallery selects a plain file path from the URI; otherwise the path is looked up in
            // the media store.
            if (!fromGallery){
            	BitmapFactory.decodeFile(getPath(selectedUri),o);
            } else {
            	BitmapFactory.decodeFile(selectedUri.getPath(), o);
            }	  
                     
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width_tmp=o.outWidth;
            int height_tmp=o.outHeight;
            
            // Halves both sides until the area fits within the screen's pixel count. For example,
            // 4000 by 3000 on a 1080 by 1920 screen halves twice, to 1000 by 750, giving
            // inSampleSize 4.
            int maxSize=metrics.widthPixels*metrics.heightPixels;

                // calculate how many times to be scaled
        	int scale = 1;
            while(width_tmp*height_tmp > maxSize){
                    width_tmp/=2;
                    height_tmp/=2;
                    scale*=2;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = scale;
        	// The second decode uses the same path choice as the size pass, written with the
        	// branches swapped.
        	if (fromGallery){
        		selectedBitmap = BitmapFactory.decodeFile(selectedUri.getPath(),o);
        	}else{
        		selectedBitmap = BitmapFactory.decodeFile(getPath(selectedUri),o);
        	}
        	selectImage.setImageBitmap(selectedBitmap);  
        	System.gc();
        }
        catch (Exception e) {
			e.printStackTrace();
		}  
	}

	/**
	 * Queries the media store for the DATA column of the URI and returns the first row's file
	 * path. The query is made through managedQuery, so the activity manages the cursor's lifetime.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

}
