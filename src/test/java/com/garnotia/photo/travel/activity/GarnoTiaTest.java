/*
 * Robolectric tests that drive the GarnoTia activity the way a user would. They launch it, tap the
 * map at a chosen zoom, press the mode and list buttons, click grid cells and list rows, type in
 * the search box and press back. A test that needs results first calls serve, which writes photos
 * with TestPhotos and points Flickr's endpoint at the server it starts. launch runs before that,
 * which works only because Flickr reads the endpoint on each query. Start.settle follows every
 * action before assertions read the activity's package-private views, adapter, mode and page
 * fields, and the server is stopped after each test.
 */
package com.garnotia.photo.travel.activity;

import alpha.garnotia.photo.travel.wallpaper.R;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnotia.photo.travel.TestPhotos;
import com.garnotia.photo.travel.data.Flickr;
import com.garnotia.photo.travel.data.Flickr.Photo;
import com.garnotia.photo.travel.data.Flickr.PhotoList;
import com.google.android.maps.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.flickr.FlickrServer;
import standin.host.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GarnoTiaTest {
	static final double PARIS_LAT = 48.8566, PARIS_LON = 2.3522;

	/**
	 * Holds the PNG files and photos.tsv that TestPhotos writes; JUnit deletes the folder after
	 * each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	FlickrServer server;
	GarnoTia activity;

	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Also checks that the package's launcher intent resolves to GarnoTia, so the manifest's
		// entry point is covered too.
		assertEquals(GarnoTia.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(GarnoTia.class, launch).setup().get();
		Start.settle();
	}

	@After
	public void stop() {
		// server is null when a test never called serve.
		if (server != null)
			server.stop();
	}

	void serve(List<String> photos) throws Exception {
		server = TestPhotos.serve(folder.getRoot(), photos);
	}

	// Zooms the map, centres it on the point and taps there.
	void tapAt(int zoom, double lat, double lon) throws Exception {
		// GeoPoint takes microdegrees, truncated toward zero, so 48.8566 becomes 48856600. The
		// zoom is set and the map moved before projecting, so the tapped pixel is the point's
		// position in the new view.
		GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
		activity.mMapView.getController().setZoom(zoom);
		activity.mMapView.getController().animateTo(p);
		Point px = activity.mMapView.getProjection().toPixels(p, null);
		Start.tap(activity.mMapView, px.x, px.y);
		Start.settle();
	}

	void click(View view) throws Exception {
		view.performClick();
		Start.settle();
	}

	// Photos around Paris, a tap there at zoom 10, then "more".
	void openGrid(int photos) throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.01, photos, "paris"));
		tapAt(10, PARIS_LAT, PARIS_LON);
		// Cell 3 is the more cell, which the map strip has when there are more photos than its
		// three thumbnails. Every caller passes at least 13.
		clickCell(3);
	}

	void clickCell(int pos) throws Exception {
		// Passes pos as both the position and the row id.
		activity.mGrid.performItemClick(activity.mGrid.getChildAt(pos), pos, pos);
		Start.settle();
	}

	void pickPlace(int pos) throws Exception {
		activity.mList.performItemClick(activity.mList.getChildAt(pos), pos, pos);
		Start.settle();
	}

	void back() throws Exception {
		// Sends both halves of the key press, as a real key would, before settling.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Start.settle();
	}

	String title() {
		return activity.mTitleText.getText().toString();
	}

	Bitmap bitmapAt(int pos) {
		// Assumes the cell is an ImageView holding a BitmapDrawable, that is a loaded thumbnail.
		// resourceAt reads the icon cells instead.
		return ((BitmapDrawable) ((ImageView) activity.mGrid.getChildAt(pos)).getDrawable()).getBitmap();
	}

	int resourceAt(int pos) {
		// Robolectric's shadow records the resource id a drawable was created from, which tells
		// the more, Wikipedia, next and previous icons apart.
		return shadowOf(((ImageView) activity.mGrid.getChildAt(pos)).getDrawable()).getCreatedFromResId();
	}

	String photoIdAt(int pos) {
		// Reads the adapter rather than a child view.
		return ((Photo) activity.mAdapter.getItem(pos)).getId();
	}

	@Test
	public void startsOnTheHelpScreenOverTheSatelliteMap() {
		assertEquals(activity.getString(R.string.garnotia), title());
		assertTrue(activity.mHelpText.isShown());
		assertEquals(activity.getString(R.string.garnotia_help), activity.mHelpText.getText().toString());
		assertTrue(activity.mMapView.isShown());
		assertTrue(activity.mMapView.isSatellite());
		// Zoom 3 is also the level at which a tap is named from Coordinate's table rather than by
		// the geocoder.
		assertEquals(3, activity.mMapView.getZoomLevel());
		assertFalse(activity.mGrid.isShown());
		assertFalse(activity.mPlaceLayout.isShown());
	}

	@Test
	public void modeButtonAndBackKeyReturnToHelp() throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.01, 2, "paris"));
		activity.mMapView.getController().setZoom(8);
		click(activity.mBtnMode);
		// From help, the mode button resets zoom 8 to 3. Below, from map mode, it leaves zoom 10
		// unchanged.
		assertEquals(3, activity.mMapView.getZoomLevel());
		assertEquals(GarnoTia.MODE_HELP, activity.mMode);

		tapAt(10, PARIS_LAT, PARIS_LON);
		assertEquals(GarnoTia.MODE_MAP, activity.mMode);
		click(activity.mBtnMode);
		assertEquals(GarnoTia.MODE_HELP, activity.mMode);
		assertEquals(10, activity.mMapView.getZoomLevel());
		assertTrue(activity.mHelpText.isShown());
		assertFalse(activity.mGrid.isShown());

		click(activity.mBtnList);
		// The first back leaves the place list for help without finishing. Only a back pressed in
		// help finishes the activity.
		back();
		assertEquals(GarnoTia.MODE_HELP, activity.mMode);
		assertFalse(activity.mPlaceLayout.isShown());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapAtZoom3NamesTheWorldRegionAndSearchesItsName() throws Exception {
		// Four Loire photos with a spread of 1 degree, so d runs -1, -1/3, 1/3, 1. They lie from
		// 46.4, 1.7 to 48.4, -0.3. split with limit -1 keeps the Madrid row's empty last field.
		List<String> photos = TestPhotos.around("Loire", 47.4, 0.7, 1, 4, "france castle");
		photos.add("Madrid;40.4;-3.7;spain;");
		serve(photos);
		// 46.2, 2.2 is France's centre in Coordinate, so the search by name finds the four Loire
		// photos but not Madrid.
		tapAt(3, 46.2, 2.2);
		assertEquals("France", title());
		assertTrue(activity.mOverlay.mDrawCircle);
		assertEquals(4, activity.mPhotos.getCount());
		assertEquals(4, activity.mGrid.getCount());
		for (int i = 0; i < 3; i++)
			assertEquals(75, bitmapAt(i).getWidth());
		// Three 75-pixel thumbnails come first, and the fourth slot holds the more cell.
		assertEquals(R.drawable.ic_more, resourceAt(3));
	}

	@Test
	public void tapAboveZoom3SearchesTheBoxNamedByTheGeocoder() throws Exception {
		// Two photos, at d = -0.01 and +0.01: 48.8466, 2.3622 and 48.8666, 2.3422.
		List<String> photos = TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.01, 2, "paris");
		photos.add("Versailles;48.8049;2.1204;versailles;");
		serve(photos);
		// At zoom 10 the box around the tap leaves out Versailles, which lies about 0.05 degrees
		// south and 0.23 degrees west of the centre.
		tapAt(10, PARIS_LAT, PARIS_LON);
		assertEquals("Paris, France", title());
		assertTrue(activity.mOverlay.mDrawBox);
		assertEquals(2, activity.mPhotos.getCount());
		assertEquals(2, activity.mGrid.getCount());
		assertEquals(75, bitmapAt(1).getHeight());

		// At zoom 4 to 6 the title is the area, and the same box in pixels covers Versailles too.
		tapAt(5, PARIS_LAT, PARIS_LON);
		assertEquals("France", title());
		assertEquals(3, activity.mPhotos.getCount());
	}

	@Test
	public void moreShowsTheGridAndNextAndPreviousTurnPages() throws Exception {
		// A page holds 14 photos. Cells 0 to 11 are photos 1 to 12, cell 12 is Wikipedia, cells 13
		// and 14 are photos 13 and 14, and cell 15 is next.
		openGrid(30);
		assertEquals(GarnoTia.MODE_GRID, activity.mMode);
		assertEquals(16, activity.mGrid.getChildCount());
		assertEquals(R.drawable.ic_wikipedia, resourceAt(12));
		assertEquals(R.drawable.ic_next, resourceAt(15));
		// Photo 14 (index 13) stands in cell 14, past the Wikipedia cell.
		assertEquals(75, bitmapAt(14).getWidth());
		assertEquals("14", ((Photo) activity.mGrid.getChildAt(14).getTag()).getId());

		// Next fetches page 2, whose first photo is 15. On that page cell 12 shows previous
		// instead of Wikipedia.
		clickCell(15);
		assertEquals(2, activity.mPage);
		assertEquals("15", photoIdAt(0));
		assertEquals(R.drawable.ic_prev, resourceAt(12));
		clickCell(12);
		assertEquals(1, activity.mPage);
		assertEquals("1", photoIdAt(0));
	}

	@Test
	public void aGridPageOf13PhotosShowsThe13thPastTheWikipediaCell() throws Exception {
		openGrid(13);
		// With only 13 photos there is no next cell: 12 photos, the Wikipedia cell, then photo 13.
		assertEquals(14, activity.mGrid.getChildCount());
		assertEquals(R.drawable.ic_wikipedia, resourceAt(12));
		assertEquals(75, bitmapAt(13).getWidth());
		assertEquals("13", ((Photo) activity.mGrid.getChildAt(13).getTag()).getId());
		clickCell(13);
		// The photo id reaches PhotoView as an intent extra.
		assertEquals("13", shadowOf(activity).getNextStartedActivity().getStringExtra(PhotoView.EXTRA_PHOTO_ID));
	}

	@Test
	@Config(qualifiers = "h640dp")
	public void aTallScreenShows18ThumbnailsInTheGrid() throws Exception {
		openGrid(18);
		// 640dp of height fits 18 thumbnails; adding Wikipedia and next gives 20 cells.
		assertEquals(20, activity.mGrid.getChildCount());
		assertEquals(R.drawable.ic_next, resourceAt(19));
		assertEquals(75, bitmapAt(18).getWidth());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aShortScreenAtHighDensityShows14Thumbnails() throws Exception {
		openGrid(18);
		// At xhdpi the same 18 photos fill only 14 thumbnail cells, giving 16 cells, as on the
		// default screen.
		assertEquals(16, activity.mGrid.getChildCount());
	}

	@Test
	public void wikipediaCellOpensTheSearchForTheArea() throws Exception {
		openGrid(14);
		clickCell(12);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The area title is URL-encoded, with the comma as %2C and the space as %20.
		assertEquals("http://en.m.wikipedia.org/wiki?search=Paris%2C%20France", intent.getDataString());
	}

	@Test
	public void thumbnailOpensThePhotoWithItsTitleOwnerAndDescriptionAlsoAfterRotation() throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.01, 2, "paris"));
		tapAt(10, PARIS_LAT, PARIS_LON);
		// Cell 1 is the second Paris photo, id 2, titled Paris 2.
		clickCell(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoView.class.getName(), intent.getComponent().getClassName());
		ActivityController<PhotoView> controller = Robolectric.buildActivity(PhotoView.class, intent).setup();
		Start.settle();
		assertShowsPhoto2(controller.get());

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The configuration change recreates PhotoView, so the second check shows that what it
		// shows survives rotation.
		controller.configurationChange(landscape);
		assertShowsPhoto2(controller.get());
	}

	void assertShowsPhoto2(PhotoView view) {
		assertEquals("Paris, France", view.mTitle.getText().toString());
		// 500 pixels wide: the medium image, not the 75-pixel thumbnail.
		assertEquals(500, ((BitmapDrawable) view.mImage.getDrawable()).getBitmap().getWidth());
		assertEquals("Paris 2", view.mPhotoTitle.getText().toString());
		assertEquals("by owner2", view.mUsername.getText().toString());
		assertEquals("About Paris", view.mDescription.getText().toString());
		view.mUsername.performClick();
		// The username opens the photopage URL that getInfo returned from the server.
		assertEquals(server.base() + "/photos/owner2/2/", shadowOf(view).getNextStartedActivity().getDataString());
	}

	@Test
	@Config(qualifiers = "ko")
	public void famousPlacesAreListedInKoreanAndSearchedWhereTheyAre() throws Exception {
		List<String> photos = TestPhotos.around("Machu Picchu", -13.16306, -72.54556, 0.0001, 2, "peru");
		photos.addAll(TestPhotos.around("Eiffel", 48.8584, 2.2945, 0.0001, 3, "paris"));
		serve(photos);
		click(activity.mBtnList);
		assertTrue(activity.mPlaceLayout.isShown());
		// 21 famous places are listed, with Korean names under the ko qualifier.
		assertEquals(21, activity.mList.getCount());
		assertEquals("에펠탑", ((TextView) activity.mList.getChildAt(0)).getText().toString());

		pickPlace(2);
		assertEquals("마추픽추", title());
		// A place with coordinates is centred at zoom 18; -13.16306 degrees is -13163060
		// microdegrees.
		assertEquals(18, activity.mMapView.getZoomLevel());
		assertEquals(-13163060, activity.mMapView.getMapCenter().getLatitudeE6());
		assertEquals(2, activity.mPhotos.getCount());

		// The Eiffel Tower has no coordinates: the geocoder finds it by name.
		click(activity.mBtnList);
		pickPlace(0);
		assertEquals("에펠탑", title());
		assertEquals(48858400, activity.mTap.getLatitudeE6());
		assertTrue(activity.mOverlay.mDrawBox);
		assertEquals(3, activity.mPhotos.getCount());
	}

	@Test
	public void typedNameIsGeocodedAndSearchedThereAndAnEmptyBoxDoesNothing() throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.001, 2, "paris"));
		click(activity.mBtnList);
		click(activity.mSearchBtn);
		// With an empty box the search button does nothing and the list stays open.
		assertEquals(GarnoTia.MODE_LIST, activity.mMode);

		// A letter key types into the box and searches nothing.
		activity.mSearchEdit.setText("pari");
		// Puts the cursor at the end so that the typed s is appended.
		activity.mSearchEdit.setSelection(4);
		activity.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
		activity.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_S));
		Start.settle();
		assertEquals(GarnoTia.MODE_LIST, activity.mMode);
		assertEquals("paris", activity.mSearchEdit.getText().toString());

		click(activity.mSearchBtn);
		assertEquals("Paris, France", title());
		// Searching a typed name centres the map on the geocoded point, which also becomes mTap.
		assertEquals(activity.mTap.getLongitudeE6(), activity.mMapView.getMapCenter().getLongitudeE6());
		assertEquals(2, activity.mPhotos.getCount());
		assertEquals(75, bitmapAt(1).getWidth());
	}

	@Test
	public void noPhotosOrAnUnknownNameShowNothingFound() throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.001, 2, "paris"));
		// 30, -40 lies in the mid-Atlantic, far from every served photo, so the search comes back
		// empty.
		tapAt(10, 30.0, -40.0);
		assertEquals(GarnoTia.MODE_NOTHING_FOUND, activity.mMode);
		assertTrue(activity.mHelpText.isShown());
		assertEquals(activity.getString(R.string.nothing_found), activity.mHelpText.getText().toString());

		// Mode returns to help before the list is opened again.
		click(activity.mBtnMode);
		click(activity.mBtnList);
		activity.mSearchEdit.setText("Atlantis");
		// A key in the box searches as the button does.
		activity.mSearchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Start.settle();
		assertEquals(GarnoTia.MODE_NOTHING_FOUND, activity.mMode);
		assertEquals(activity.getString(R.string.nothing_found), activity.mHelpText.getText().toString());
	}

	@Test
	public void imageAdapterCountsCellsAndShiftsPhotosPastTheButtonCell() throws Exception {
		serve(TestPhotos.around("Paris", PARIS_LAT, PARIS_LON, 0.01, 14, "paris"));
		// {mode, photos, cells, thumbnails}
		int[][] cases = { { GarnoTia.MODE_MAP, 2, 2, 2 }, { GarnoTia.MODE_MAP, 3, 3, 3 }, { GarnoTia.MODE_MAP, 14, 4, 3 },
				{ GarnoTia.MODE_GRID, 10, 10, 10 }, { GarnoTia.MODE_GRID, 13, 14, 13 }, { GarnoTia.MODE_GRID, 14, 16, 14 },
				{ GarnoTia.MODE_NOTHING_FOUND, 14, 0, 0 } };
		// Each case asks the server for c[1] photos through per_page, then checks the adapter's
		// cell and thumbnail counts in that mode.
		for (int[] c : cases) {
			PhotoList photos = Flickr.get().searchPhotosByName("paris", 0, c[1], 1);
			// ImageAdapter is an inner class, so it needs activity as its enclosing instance.
			GarnoTia.ImageAdapter adapter = activity.new ImageAdapter(photos, c[0]);
			assertEquals(c[2], adapter.getCount());
			assertEquals(c[3], adapter.getThumbnailCount());
		}
		GarnoTia.ImageAdapter grid = activity.new ImageAdapter(Flickr.get().searchPhotosByName("paris", 0, 14, 1), GarnoTia.MODE_GRID);
		// Positions below 12 map straight to photos. Position 12 is the Wikipedia cell, so
		// positions 13 and 14 hold the 13th and 14th photos.
		assertEquals("12", ((Photo) grid.getItem(11)).getId());
		assertEquals("13", ((Photo) grid.getItem(13)).getId());
		assertEquals("14", ((Photo) grid.getItem(14)).getId());
	}
}
