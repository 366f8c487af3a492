/*
 * Tests share state through the one TheApplication instance: setters called here are what the
 * activities read when they are built later in the same test. The gallery and camera flows insert
 * rows in the media store, write pictures at those rows' DATA paths, and feed results through
 * receiveResult. They then follow each started Intent from screen to screen. The helpers do the
 * shared steps: openEditFrames primes the application, chooseFrame taps a grid cell, touch builds
 * multi-finger events, pressOk waits for the background save, and assertColor allows for JPEG
 * loss.
 */
package com.galtelin.quandh.photof;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Drives the app's screens under Robolectric; the tests play the gallery and the camera. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFTest {
	/**
	 * Welcome and EditFrames both open the chooser with this action. chooseFrame and
	 * frameButtonReselectsTheFrame check that it resolves to SelectFrames.
	 */
	static final String SELECT_FRAMES = "android.intent.action.QUANDH_SELECT_FRAMES";

	/**
	 * The activities cast getApplication() to this same object, so it carries the selected Uri,
	 * source and frame between them.
	 */
	TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
	/**
	 * Expected sizes in EditFrames and Results are derived from these pixel counts.
	 */
	DisplayMetrics screen = app.getResources().getDisplayMetrics();

	@Test
	public void startsAtWelcome() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = Robolectric.buildActivity(Welcome.class, launch).setup().get();
		// The launch Intent comes from the manifest, so this checks that Welcome is the declared
		// launcher.
		assertEquals(Welcome.class.getName(), launch.getComponent().getClassName());
		assertNotNull(welcome.findViewById(R.id.gallery_button));
	}

	@Test
	public void galleryPhotoAndFrameReachEditFrames() throws Exception {
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		welcome.findViewById(R.id.gallery_button).performClick();
		Intent pick = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The inserted row gets a DATA path; dataPath reads it back so the picture lands where
		// Welcome will look it up.
		Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		String path = dataPath(picked);
		writePicture(path, 800, 600, Color.RED);
		// Delivers the row Uri to Welcome.onActivityResult as if the gallery had returned it.
		shadowOf(welcome).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		assertEquals(Uri.fromFile(new File(path)), app.getSelectedUri());
		assertTrue(app.isFromGallery());
		// Positions are zero-based, so cell 6 holds frame_7.
		EditFrames edit = chooseFrame(shadowOf(welcome).getNextStartedActivity(), 6, R.drawable.frame_7);
		// 800x600 is more than the screen's pixel count, so it is halved until it fits.
		Bitmap photo = shown(edit, R.id.Orig_Image);
		assertEquals(400, photo.getWidth());
		assertEquals(Color.RED, photo.getPixel(10, 10));
		// The frame is expected to fill the full screen height.
		assertEquals(screen.heightPixels, shown(edit, R.id.frame_image).getHeight());
	}

	@Test
	public void cameraPhotoIsLookedUpInTheMediaStore() throws Exception {
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		welcome.findViewById(R.id.camera_button).performClick();
		Intent capture = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Nothing writes to the capture Uri under Robolectric, so the test writes the picture at
		// that row's path itself.
		writePicture(dataPath(output), 100, 80, Color.BLUE);
		shadowOf(welcome).receiveResult(capture, Activity.RESULT_OK, null);

		assertEquals(output, app.getSelectedUri());
		assertEquals(false, app.isFromGallery());
		Bitmap photo = shown(chooseFrame(shadowOf(welcome).getNextStartedActivity(), 0, R.drawable.frame_1), R.id.Orig_Image);
		assertEquals(100, photo.getWidth());
		// (50, 40) is the centre of the 100x80 picture.
		assertEquals(Color.BLUE, photo.getPixel(50, 40));
	}

	@Test
	public void cancelledPickSetsAndOpensNothing() {
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		welcome.findViewById(R.id.gallery_button).performClick();
		shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// Robolectric builds a new application for each test, so nothing set by earlier tests can
		// make this pass.
		assertNull(app.getSelectedUri());
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void editFramesWithoutPhotoFails() {
		// A frame is set but no photo Uri, so the test expects EditFrames to toast and finish
		// during create.
		app.setSelectedFrame(R.drawable.frame_1);
		EditFrames edit = Robolectric.buildActivity(EditFrames.class).create().get();
		assertEquals("Load image failed!", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void dragZoomAndRotateMoveThePhoto() throws Exception {
		EditFrames edit = openEditFrames().get();
		ImageView photo = (ImageView) edit.findViewById(R.id.Orig_Image);
		touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
		touch(photo, MotionEvent.ACTION_MOVE, 30, 50);
		touch(photo, MotionEvent.ACTION_UP, 30, 50);
		// After UP the drag is over, so this move must leave the matrix at the (20, 40) shift from
		// (10,10) to (30,50).
		touch(photo, MotionEvent.ACTION_MOVE, 90, 90);
		Matrix expected = new Matrix();
		expected.postTranslate(20, 40);
		assertEquals(expected, photo.getImageMatrix());

		// Fingers 100 px apart spread to 200 px: twice the size about their midpoint.
		touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
		// The pointer index 1 is shifted into the action bits, which makes this the second
		// finger's POINTER_DOWN at (200, 100).
		touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		touch(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		// The fingers at x 50 and 250 are 200 apart, against 100 at the start, so the scale is 2
		// about the midpoint (150, 100).
		expected.postScale(2, 2, 150, 100);
		assertEquals(expected, photo.getImageMatrix());

		edit.findViewById(R.id.left_Rotate_Button).performClick();
		edit.findViewById(R.id.left_Rotate_Button).performClick();
		edit.findViewById(R.id.right_Rotate_Button).performClick();
		// Two left taps and one right tap leave a net single left step, expected as minus 5
		// degrees about the screen centre. Float trigonometry needs the 0.01 tolerance below.
		expected.postRotate(-5, screen.widthPixels / 2, screen.heightPixels / 2);
		float[] want = new float[9], got = new float[9];
		expected.getValues(want);
		photo.getImageMatrix().getValues(got);
		assertArrayEquals(want, got, 0.01f);
	}

	@Test
	public void colorFilterTintsPreviewAndOriginalClearsIt() throws Exception {
		EditFrames edit = openEditFrames().get();
		ImageView photo = (ImageView) edit.findViewById(R.id.Orig_Image);
		ListView list = openColorList(edit);
		// The filter list holds 11 entries. Index 10 is ThePast and index 0 clears the filter.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("ThePast", ((android.widget.TextView) list.getAdapter().getView(10, null, list)).getText().toString());
		list.performItemClick(null, 10, 10);
		ColorMatrix shownMatrix = new ColorMatrix();
		((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(shownMatrix);
		assertArrayEquals(edit.ThePastMatrix().getArray(), shownMatrix.getArray(), 0);
		openColorList(edit).performItemClick(null, 0, 0);
		assertNull(photo.getColorFilter());
	}

	@Test
	public void frameButtonReselectsTheFrame() throws Exception {
		ActivityController<EditFrames> controller = openEditFrames();
		EditFrames edit = controller.get();
		edit.findViewById(R.id.select_Frame_Button).performClick();
		Intent intent = shadowOf(edit).getNextStartedActivity();
		assertEquals(SELECT_FRAMES, intent.getAction());
		// The chooser is built from EditFrames' own Intent, which must carry RE_SELECT, because
		// the test expects a tap to finish without starting anything.
		SelectFrames select = Robolectric.buildActivity(SelectFrames.class, intent).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.gridview);
		grid.performItemClick(null, 6, grid.getAdapter().getItemId(6));
		assertTrue(select.isFinishing());
		assertNull(shadowOf(select).getNextStartedActivity());

		// The test expects EditFrames to pick up the new frame on resume. The top-left pixel of
		// frame_7 then shows through.
		controller.pause().resume();
		int border = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame_7).getPixel(0, 0);
		assertEquals(border, shown(edit, R.id.frame_image).getPixel(0, 0));
	}

	@Test
	public void okSavesFilteredPhotoUnderFrameAndOpensResults() throws Exception {
		EditFrames edit = openEditFrames().get();
		openColorList(edit).performItemClick(null, 10, 10);
		Intent results = pressOk(edit);
		assertEquals(Results.class.getName(), results.getComponent().getClassName());
		assertNull(ShadowToast.getTextOfLatestToast());
		String path = results.getStringExtra("IMAGE_DATA");
		// Expects a file under the photof folder of external storage, named IMG_, 8 digits,
		// underscore, 6 digits, .jpeg.
		assertTrue(path, path.matches(Environment.getExternalStorageDirectory() + "/photof/IMG_\\d{8}_\\d{6}\\.jpeg"));
		assertTrue(edit.isFinishing());

		Bitmap saved = BitmapFactory.decodeFile(path);
		Bitmap frame = BitmapFactory.decodeResource(app.getResources(), R.drawable.frame_1);
		assertEquals(screen.heightPixels, saved.getHeight());
		// The frame is drawn over the photo, so the corner takes the frame's pixel, within JPEG
		// tolerance.
		assertColor(frame.getPixel(0, 0), saved.getPixel(1, 1));
		// ThePast turns red (255,0,0) into gray 128; beyond the photo the white fill shows.
		assertColor(Color.rgb(128, 128, 128), saved.getPixel(60, 60));
		assertColor(Color.WHITE, saved.getPixel(200, 300));
	}

	@Test
	public void failedSaveIsReportedAndOpensNoResults() throws Exception {
		EditFrames edit = openEditFrames().get();
		// A plain file where the "photof" folder belongs makes writing the JPEG fail.
		new File(Environment.getExternalStorageDirectory(), "photof").createNewFile();
		assertNull(pressOk(edit));
		assertEquals("Save image failed!", ShadowToast.getTextOfLatestToast());
		// The progress dialog must also be gone after a failed save.
		assertTrue(!edit.progressDialog.isShowing());
	}

	@Test
	public void resultsFitsPictureToScreenHeight() throws Exception {
		String path = new File(app.getFilesDir(), "saved.jpeg").getPath();
		writePicture(path, 300, 400, Color.GREEN);
		Results results = Robolectric.buildActivity(Results.class, new Intent().putExtra("IMAGE_DATA", path)).setup().get();
		ImageView image = (ImageView) results.findViewById(R.id.imageToShow);
		assertEquals(screen.heightPixels, image.getLayoutParams().height);
		// Integer arithmetic: with a screen height of 800, the width is 800 * 300 / 400 = 600.
		assertEquals(screen.heightPixels * 300 / 400, image.getLayoutParams().width);

		// Only create runs, because the activity finishes during create when decoding fails.
		Results failed = Robolectric.buildActivity(Results.class, new Intent().putExtra("IMAGE_DATA", "/no/such.jpeg")).create().get();
		assertEquals("Load image failed!", ShadowToast.getTextOfLatestToast());
		assertTrue(failed.isFinishing());
	}

	@Test
	public void resultsSharesAndViewsTheFile() throws Exception {
		String path = new File(app.getFilesDir(), "saved.jpeg").getPath();
		writePicture(path, 30, 40, Color.GREEN);
		Results results = Robolectric.buildActivity(Results.class, new Intent().putExtra("IMAGE_DATA", path)).setup().get();
		results.findViewById(R.id.share_Button).performClick();
		Intent share = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		// Both share and view point at the saved file as a file Uri.
		assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("PhotoF"));

		results.findViewById(R.id.view_Button).performClick();
		Intent view = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(path)), view.getData());
		assertEquals("image/*", view.getType());
	}

	/**
	 * Writes a 100x100 red PNG, sets the Uri, source and frame that EditFrames reads, then runs
	 * create, start and resume. The controller is returned so a test can pause and resume later.
	 */
	ActivityController<EditFrames> openEditFrames() throws Exception {
		File file = new File(app.getFilesDir(), "photo.png");
		writePicture(file.getPath(), 100, 100, Color.RED);
		app.setSelectedUri(Uri.fromFile(file));
		app.setFromGallery(true);
		app.setSelectedFrame(R.drawable.frame_1);
		return Robolectric.buildActivity(EditFrames.class).setup();
	}

	/** Presses OK, waits for the worker to finish the screen and returns what it started. */
	static Intent pressOk(EditFrames edit) throws Exception {
		edit.findViewById(R.id.ok_Button).performClick();
		// Polls up to 200 times at 50 ms, about 10 seconds in all, while the worker thread runs.
		for (int i = 0; i < 200 && !edit.isFinishing(); i++) {
			Thread.sleep(50);
		}
		// Runs the work posted to the main looper, such as starting Results or showing the toast,
		// before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.isFinishing());
		return shadowOf(edit).getNextStartedActivity();
	}

	static ListView openColorList(EditFrames edit) {
		edit.findViewById(R.id.color_Button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the latest dialog is the filter chooser and not some other
		// one.
		assertEquals("Choose Color Filter", shadowOf(dialog).getTitle().toString());
		return (ListView) shadowOf(dialog).getView();
	}

	static void touch(android.view.View view, int action, float... xy) {
		// xy holds x,y pairs, one per finger. For example, 4 floats give 2 pointers with ids 0 and
		// 1.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times are 0, the x and y precision are 1, and the meta, button, device,
		// edge, source and flags values are all 0. Dispatching goes through the view's touch
		// listener.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void assertColor(int expected, int actual) {
		// Shifts 0, 8 and 16 check blue, green and red while ignoring alpha, each allowing up to
		// 7. For example, 0x808080 against 0x878080 passes, but against 0x888080 it fails.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
		}
	}

	/** Resolves the chooser's intent through the manifest and taps a frame in its grid. */
	EditFrames chooseFrame(Intent intent, int position, int frameId) {
		assertEquals(SELECT_FRAMES, intent.getAction());
		assertEquals(SelectFrames.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		SelectFrames select = Robolectric.buildActivity(SelectFrames.class, intent).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.gridview);
		assertEquals(90, grid.getAdapter().getCount());
		// Passes a real cell view and the adapter's own id, just as a tap on the grid would.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
		assertEquals(frameId, app.getSelectedFrame());
		Intent edit = shadowOf(select).getNextStartedActivity();
		assertEquals(EditFrames.class.getName(), edit.getComponent().getClassName());
		// EditFrames is built from the Intent that SelectFrames started.
		return Robolectric.buildActivity(EditFrames.class, edit).setup().get();
	}

	static Bitmap shown(Activity activity, int id) {
		// Works only while the ImageView's drawable is a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	String dataPath(Uri row) {
		// Try-with-resources closes the cursor. DATA is the only projected column, so it is column
		// 0.
		try (Cursor cursor = app.getContentResolver().query(row, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			return cursor.getString(0);
		}
	}

	static void writePicture(String path, int width, int height, int color) throws Exception {
		// Creates any missing folders. The picture is always PNG, even under a .jpeg name, since
		// BitmapFactory decodes by content.
		new File(path).getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
