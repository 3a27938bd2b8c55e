/*
 * Lets the user tap the map, pick a listed place or type a name, searches Flickr for photos around
 * that point and shows them as thumbnails in a grid under the map. A tap or place selection in
 * GarnoTiaOverlay sets the shared fields mTap, mGeo1 and mGeo2 and starts a GetPhotoListTask. That
 * task calls searchPhoto on a background thread, which uses the geocoder for the title and Flickr
 * for the photos, and then stores mPhotos. When it finishes it builds an ImageAdapter and starts a
 * LoadPhotosTask, which fills the grid cells with bitmaps. mTask holds the one current task, and
 * each task checks beStop, so a task that has been replaced or cancelled drops its results. mMode
 * decides what setMode shows and how the adapter lays out its cells.
 */
package com.garnotia.photo.travel.activity;

import alpha.garnotia.photo.travel.wallpaper.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnotia.photo.travel.data.EAGeocoder;
import com.garnotia.photo.travel.data.Flickr;
import com.garnotia.photo.travel.data.Flickr.Photo;
import com.garnotia.photo.travel.data.Flickr.PhotoList;
import com.garnotia.photo.travel.data.Flickr.PhotoSize;
import com.garnotia.photo.travel.data.Place;
import com.garnotia.photo.travel.data.Utils;
import com.garnotia.photo.travel.view.PlacesAdapter;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.concurrent.FutureTask;

/**
 * 
 * Earth Album 
 * Allows user to browse Flickr photos and place tiny views of them on certain regions.
 * 
 *
 */
public class GarnoTia extends MapActivity {
	/**
	 * Page number used for a fresh search; on this page the grid cell at mMaxThumbnails - 2 shows
	 * the Wikipedia link instead of the previous-page arrow.
	 */
	public static final int FIRST_PAGE=1;
	/**
	 * Created with the activity on the UI thread, so runnables posted from background tasks run
	 * there and can touch views.
	 */
	Handler mHandler = new Handler();
	
	// Modes
	public static final int MODE_HELP = 0;
	public static final int MODE_MAP = 1;
	public static final int MODE_GRID = 2;
	public static final int MODE_NOTHING_FOUND = 3;
	/**
	 * Each mode is applied by setMode, and ImageAdapter.getCount gives cells only in MODE_MAP and
	 * MODE_GRID.
	 */
	public static final int MODE_LIST = 4;
	
	// Search box sizes, in dip.
	public static final int BOX_SIZE_DIP = 30;
	/**
	 * Both sizes are half-sides, since the region runs from the point minus the size to the point
	 * plus the size: a tap covers 60 by 60 dip and a place covers 90 by 90 dip.
	 */
	public static final int PLACE_BOX_SIZE_DIP = 45;
	
	// Widgets
	GridView mGrid;
	MapView mMapView;
	GarnoTiaOverlay mOverlay;
	TextView mTitleText;
	TextView mHelpText;
	ImageView mBtnList;
	ImageView mBtnMode;
    ImageAdapter mAdapter;
    ProgressBar mProgress;
    ListView mList;
    View mPlaceLayout;
    View mSearchBtn;
    EditText mSearchEdit;
    
    // Current async task, which can be canceled if needed.
	AsyncTask mTask;
	
	// User must see N images on a grid.
	int mMaxThumbnails;
	
	// Flickr API.
	Flickr mFlickr;
	
	// What we're currently searching. Used for caption text.
	String mAreaName;
	/**
	 * Last search result; set to null on each tap or place move, so setMode leaves the grid alone
	 * until the new search fills it.
	 */
	PhotoList mPhotos;
	/**
	 * Centre point of the current search, read by the geocoder in searchPhoto and by the overlay's
	 * circle.
	 */
	GeoPoint mTap;
	/**
	 * Pixel forms of BOX_SIZE_DIP and PLACE_BOX_SIZE_DIP, computed once in onCreate for the
	 * current screen density.
	 */
	int mBoxSize;
	int mPlaceBoxSize;
	/**
	 * Set by searchPhoto; the click listener and getView read it to choose next, previous or
	 * Wikipedia.
	 */
	int mPage;
	/**
	 * Top-left (point minus size) and bottom-right (point plus size) corners of the search box,
	 * used both as the Flickr bounding box and for drawing the rectangle.
	 */
	GeoPoint mGeo1;
	GeoPoint mGeo2;
	int mMode;
	
	// Current date of image uploading, when search querying.
	int mDate;
	/**
	 * mDate starts at 0, which matches none of these values, so getMinUploadDate then returns its
	 * initial value.
	 */
	public static final int DATE_ALL = 1;
	public static final int DATE_WEEK = 2;
	public static final int DATE_MONTH = 3;
	
	// Startup zoom level.
	public static final int INITIAL_ZOOM_LEVEL = 3;
	
	// Our custom Geocoder, which can name regions.
	EAGeocoder mGeocoder;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_garnotia);
	    
	    // The overlay also converts its circle radius through dipToPixel in a field initializer,
	    // so the display metrics must be ready when it is built, which they are after
	    // setContentView.
	    mBoxSize = dipToPixel(BOX_SIZE_DIP);
	    mPlaceBoxSize = dipToPixel(PLACE_BOX_SIZE_DIP);
	    
	    // Findviews by Id
		mGrid = findViewById(R.id.grid_thumbnails);
		mMapView = findViewById(R.id.map_view);
		mTitleText = findViewById(R.id.title);
		mHelpText = findViewById(R.id.text_help);
		mBtnMode = findViewById(R.id.btn_mode);
		mBtnList = findViewById(R.id.btn_list);
		mProgress = findViewById(R.id.progress);
		mList = findViewById(R.id.list);
		mPlaceLayout = findViewById(R.id.place_layout);
		mSearchBtn = findViewById(R.id.btn_search);
		mSearchEdit = findViewById(R.id.edit_search);
	    
		// Custom overlay.
	    mOverlay = new GarnoTiaOverlay(GarnoTia.this);
		
	    // Given map settings.
		mMapView.setSatellite(true);
		mMapView.getController().setZoom(INITIAL_ZOOM_LEVEL);
		mMapView.setBuiltInZoomControls(true);
		mGeocoder = new EAGeocoder(GarnoTia.this);
		mFlickr = Flickr.get();
		
		// Registering the overlay is what routes map taps to onTap and gets the box or circle
		// drawn.
		mMapView.getOverlays().add(mOverlay);
		
		// Start from help screen.
		setMode(MODE_HELP);

		// Find out if current screen is big.
		float heightDP = getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density;
		// The height in dip is compared with 560. This choice of 18 or 14 also picks the 400 or 320
		// dip grid height in MODE_GRID.
		if ((int) heightDP > 560)
			mMaxThumbnails = 18;
		else
			mMaxThumbnails = 14;
		
	    // User tapped one of the cells in the grid.
	    mGrid.setOnItemClickListener(new OnItemClickListener() {
			// Cell positions carry meaning: in map mode position 3 is the "more" cell;
			// mMaxThumbnails + 1 is "next"; mMaxThumbnails - 2 is Wikipedia or "previous". With 14
			// this puts the previous cell at 12 and next at 15, and photos at 0..11 and 13..14.
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				if (mMode == MODE_MAP && pos == 3)
					setMode(MODE_GRID);
				else if(pos == mMaxThumbnails + 1) {
					// A public name without a query makes doInBackground reuse the current mTap,
					// mGeo1 and mGeo2 box and only change the page.
					GetPhotoListTask t = new GetPhotoListTask(mAreaName);
					mTask = t;
					t.execute(mPage + 1);
				}
				else if(pos == mMaxThumbnails - 2 ) {
					// On the first page that cell is the Wikipedia link for the area title, so
					// paging back stops at page 1.
					if(mPage == FIRST_PAGE) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Utils.makeWikipediaUri(mAreaName));
						startActivity(intent);
					}
					else {
						GetPhotoListTask t = new GetPhotoListTask(mAreaName);
						mTask = t;
						t.execute(mPage - 1);
					}
				}
				else {
					// getItem skips the navigation cell, so with 14, position 13 returns photo 12.
					Photo p = (Photo) parent.getAdapter().getItem(pos);
					Intent intent = new Intent(GarnoTia.this, PhotoView.class);
					intent.putExtra("AREANAME", mAreaName);
					intent.putExtra("IMAGE_URL", p.getUrl(PhotoSize.MEDIUM));
					intent.putExtra("PHOTO_ID", p.getId());
					intent.putExtra("PHOTO_SECRET", p.getSecret());
					startActivity(intent);
				}
			}
		});
	    
	    // User clicks to a toggle button.
	    mBtnMode.setOnClickListener(new OnClickListener() {
			// In help mode this only resets the zoom; in any other mode it returns to help, which
			// also cancels the running task.
			public void onClick(View v) {
				if (mMode == MODE_HELP) {
					mMapView.getController().setZoom(INITIAL_ZOOM_LEVEL);
				}
				else 
					setMode(MODE_HELP);
			}
		});
	    
	    // Choose the coolest places on Earth
	    mBtnList.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setMode(MODE_LIST);
			}
		});

		// User tapped one of the coolest places on Earth
	    mList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int pos, long id) {
				// The selected Place is read from the row view's tag, not from the adapter.
				Place place = (Place) v.getTag();
				mOverlay.moveToPlace(place);
			}
		});
	    
		// Searching by typed text.
	    mSearchBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty box starts no search.
				String name = mSearchEdit.getText().toString();
				if (name.length() > 0) {
					searchByTypedName(name);
				}
			}
		});
	    
	    mSearchEdit.setOnKeyListener(new OnKeyListener() {
			// The enter key going down starts a search while the box holds text and is consumed.
			// Any other key, or an empty box, passes through unchanged.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean retVal = false;
				String name = mSearchEdit.getText().toString();
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && name.length() > 0) {
					searchByTypedName(name);
					retVal = true;
				}
				
				return retVal;
			}
		});
	    
	}
	
	// Search by a typed name, without a known location.
	private void searchByTypedName(String name) {
		// Builds a Place with zero coordinates and the general search zoom from the typed name;
		// moveToPlace chooses by hasLocation whether to move directly or geocode the query first.
		Place p = new Place(null, name, Place.ZOOM_GENERAL_SEARCH, false, 0, 0);
		mOverlay.moveToPlace(p);
	}
	
	/**
	 * Cancels only a running task but always clears mTask, so a task that is still finishing sees
	 * beStop as true and throws its result away.
	 */
	private void cancelTask() {
		if (mTask != null) {
			if (mTask.getStatus() == AsyncTask.Status.RUNNING) {
				mTask.cancel(true);
			}
		}
		mTask = null;
	}

	/**
	 * Every switch clears the search text and hides the keyboard. MODE_LIST only shows the place
	 * panel and leaves the grid and help text as they were.
	 */
	private void setMode(int mode) {
		mMode = mode;
		mSearchEdit.setText("");
		hideScreenKeyboard();
		
		switch (mMode) {
			case MODE_LIST:
				mPlaceLayout.setVisibility(View.VISIBLE);
				mBtnMode.setEnabled(true);
				mList.setAdapter(new PlacesAdapter(this));
				break;
			case MODE_HELP:
				// Cancelling first keeps a pending search from reopening the grid after the user
				// left it.
				cancelTask();
				mHelpText.setVisibility(View.VISIBLE);
				mGrid.setVisibility(View.INVISIBLE);
				mPlaceLayout.setVisibility(View.INVISIBLE);
				mBtnMode.setEnabled(true);
				mHelpText.setText(R.string.garnotia_help);
				mTitleText.setText(R.string.garnotia);
				mOverlay.clearBox();
				break;
			case MODE_MAP:
				mHelpText.setVisibility(View.INVISIBLE);
				mGrid.setVisibility(View.VISIBLE);
				mPlaceLayout.setVisibility(View.INVISIBLE);
				mBtnMode.setEnabled(true);
				// Right after a tap mPhotos is null, so only the grid size changes here;
				// GetPhotoListTask fills it later.
				if (mPhotos != null) {
					mAdapter = new ImageAdapter(mPhotos, MODE_MAP);
					// The old loader is cancelled before the new one takes mTask, so it stops
					// writing bitmaps into cells of the new adapter.
					cancelTask();
					mGrid.setAdapter(mAdapter);
					LoadPhotosTask task = new LoadPhotosTask();
					mTask = task;
					task.execute(mPhotos); // Loading bitmaps
				}
				LayoutParams p = mGrid.getLayoutParams();	
				p.width = LayoutParams.MATCH_PARENT;
				// 86 dip fits a single row of the 76 dip cells that getView creates.
				p.height = dipToPixel(86);
				mGrid.setLayoutParams(p);
				mGrid.requestLayout();
				break;
			case MODE_GRID:
				mHelpText.setVisibility(View.INVISIBLE);
				mGrid.setVisibility(View.VISIBLE);
				mPlaceLayout.setVisibility(View.INVISIBLE);
				mBtnMode.setEnabled(true);
				if (mPhotos != null) {
					mAdapter = new ImageAdapter(mPhotos, MODE_GRID);
					cancelTask();
					mGrid.setAdapter(mAdapter);
					LoadPhotosTask task = new LoadPhotosTask();
					mTask = task;
					task.execute(mPhotos); // Loading bitmaps
				}
				LayoutParams p2 = mGrid.getLayoutParams();	
				p2.width = LayoutParams.MATCH_PARENT;
				// The 18-thumbnail count is chosen for tall screens in onCreate, and those screens
				// get the taller grid.
				if (mMaxThumbnails == 18)
					p2.height = dipToPixel(400);
				else
					p2.height = dipToPixel(320);
				mGrid.setLayoutParams(p2);
				mGrid.requestLayout();
				break;
			case MODE_NOTHING_FOUND:
				mHelpText.setVisibility(View.VISIBLE);
				mGrid.setVisibility(View.INVISIBLE);
				mPlaceLayout.setVisibility(View.INVISIBLE);
				mBtnMode.setEnabled(true);
				// The grid becomes invisible, while the help area shows the nothing-found text.
				mHelpText.setText(R.string.nothing_found);
				break;
			default:
				break;
		}
	}
	
	// Get minimum uploading date.
	private long getMinUploadDate() {
		// Returns a Unix time in seconds. A week subtracts 604800 from now / 1000 and a month
		// subtracts 2592000; any other mDate keeps the initial value.
		long date = 895908835;
		if (mDate == DATE_ALL) {
			date = 895908835;
		}
		else if (mDate == DATE_WEEK) {
			date = System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 7;
		}
		else if (mDate == DATE_MONTH) {
			date =  System.currentTimeMillis() / 1000 - 60 * 60 * 24 * 30;
		}
		return date;
	}
	
	// Convert DIP to Pixel.
	private int dipToPixel(int dip) {
		// applyDimension gives dip times density as a float, and the cast truncates it, so 30 dip
		// at density 1.5 gives 45 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
	}
	
	private void hideScreenKeyboard() {
		// Uses the search box's window token, so the keyboard is hidden from whichever mode is
		// active.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	    inputManager.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	}
	
	/**
	 * Touches views, so background callers such as searchPhoto post it through mHandler.
	 */
	public void setAreaTitle(String title) {
		mTitleText.setText(title);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		mTitleText.startAnimation(anim);
		mTitleText.requestFocus();
	}
	
	/**
	 * Runs on a task's background thread, so view changes are posted through mHandler. E6 integers
	 * become degrees, so 48856600 becomes 48.8566. Above zoom 3 it searches the box; at zoom 3 or
	 * below it searches by the world name of the tap point.
	 */
	public PhotoList searchPhoto(String placeName, GeoPoint tap, GeoPoint geo1, GeoPoint geo2, int page) {
		PhotoList pl = null;
		double latitude = tap.getLatitudeE6() / 1E6;
		double longitude = tap.getLongitudeE6() / 1E6;
		double latitude1 = geo1.getLatitudeE6() / 1E6;
		double longitude1 = geo1.getLongitudeE6() / 1E6;
		double latitude2 = geo2.getLatitudeE6() / 1E6;
		double longitude2= geo2.getLongitudeE6() / 1E6;
		
		// Stored before the search so getView and the click listener see the page that the grid
		// now shows.
		mPage = page;
		
		// Clear the grid before the new search results arrive.
		mHandler.post(new Runnable() {
			// A new empty adapter makes the grid show no cells while the search runs.
			public void run() {
				mAdapter = new ImageAdapter(new PhotoList(), mMode);
				mGrid.setAdapter(mAdapter);
			}
		});
		
		// Uses the same zoom threshold as onTap, which draws a box above 3 and a circle otherwise.
		if (mMapView.getZoomLevel() > 3) {
			// A new place name replaces the title. A null name is geocoded only on the first page,
			// so paging keeps the title. With a null name on page 1, zoom 8 gives a city name and
			// zoom 5 an area name; a name equal to mAreaName leaves it unchanged.
			if (placeName != null && !placeName.equals(mAreaName)) {
				mAreaName = placeName;
			}
			else if(placeName == null || !placeName.equals(mAreaName)) {
				if (page == FIRST_PAGE) {
					if (mMapView.getZoomLevel() > 6)
						mAreaName = mGeocoder.getCityname(latitude, longitude);
					else
						mAreaName = mGeocoder.getAreaname(latitude, longitude);
				}
			}

			// Set the title and animate it.
			mHandler.post(new Runnable() {
				public void run() {
					setAreaTitle(mAreaName);
				}
			});
			
			// mMaxThumbnails is passed as the page size, which matches the photo cells the grid
			// mode can show.
			pl = mFlickr.searchPhotos(latitude1, longitude1, latitude2, longitude2, getMinUploadDate(), mMaxThumbnails, page);
		}
		else {
			// Returns null when the geocoder has no world name for the point, and the title is
			// then set from that null value.
			mAreaName = mGeocoder.getWorldName(latitude, longitude);
			mHandler.post(new Runnable() {
				public void run() {
					setAreaTitle(mAreaName);
				}
			});
			
			// A null name gives an empty list, which onPostExecute turns into MODE_NOTHING_FOUND.
			if (mAreaName == null)
				pl = new PhotoList();
			else 
				pl = mFlickr.searchPhotosByName(mGeocoder.getEngWorldName(latitude, longitude), getMinUploadDate(), mMaxThumbnails, page);
		}
		return pl;
	}
	
	/**
	 * The one-argument form searches the current box by page. The three-argument form with
	 * searchByName true first geocodes the query and moves the map there.
	 */
	private class GetPhotoListTask extends AsyncTask<Integer, Void, PhotoList> {
		
		String mPublicName;
		String mSearchQuery;
		boolean mSearchByName;
		
		public GetPhotoListTask(String publicName) {
			mPublicName = publicName;
			mSearchQuery = null;
			mSearchByName = false;
		}
		
		public GetPhotoListTask(String publicName, String query, boolean searchByName) {
			mSearchQuery = query;
			mPublicName = publicName;
			mSearchByName = searchByName;
		}
		
		@Override
		public PhotoList doInBackground(Integer... args) {
			if (mSearchByName) {
				GeoPoint gp = mGeocoder.getLocation(mSearchQuery);
				if (gp != null) {
					mTap = gp;
					// The map is moved and projected on the UI thread, and the search waits for it.
					FutureTask<Void> moveMap = new FutureTask<Void>(new Runnable() {
						public void run() {
							mMapView.getController().animateTo(new GeoPoint(mTap.getLatitudeE6(), mTap.getLongitudeE6()));
							Projection proj = mMapView.getProjection();
							Point point = new Point();
							proj.toPixels(mTap, point);
							mGeo1 = proj.fromPixels(point.x - mPlaceBoxSize, point.y - mPlaceBoxSize);
							mGeo2 = proj.fromPixels(point.x + mPlaceBoxSize, point.y + mPlaceBoxSize);
							// Turns the box on here, since moveToPlace turned it off while the
							// location was still unknown.
							mOverlay.mDrawBox = true;
						}
					}, null);
					mHandler.post(moveMap);
					try {
						moveMap.get();
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					mPhotos = searchPhoto(mPublicName, mTap, mGeo1, mGeo2, FIRST_PAGE);
				}
				else {
					// A query the geocoder cannot place gives an empty list and so the
					// nothing-found screen.
					mPhotos = new PhotoList();
				}
			}
			else {
				// Uses the fields that onTap or moveToPlace set just before starting this task.
				mPhotos = searchPhoto(mPublicName, mTap, mGeo1, mGeo2, args[0]);
			}
			
			return mPhotos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPostExecute(PhotoList result) {
			// The spinner is hidden even when the result is dropped, so a replaced search does not
			// leave it showing.
			mProgress.setVisibility(View.GONE);
			
			if (beStop()) {
				return;
			}
			
			mHandler.post(new Runnable() {
				public void run() {
					// For an empty list the mode changes first, so the new adapter is built in
					// MODE_NOTHING_FOUND and reports 0 cells. cancelTask clears this task from
					// mTask before the loader takes its place.
					if (mPhotos != null) {
						if (mPhotos.getCount() == 0)
							setMode(MODE_NOTHING_FOUND);

						mAdapter = new ImageAdapter(mPhotos, mMode);
						cancelTask();
						mGrid.setAdapter(mAdapter);
						LoadPhotosTask task = new LoadPhotosTask();
						mTask = task;
						task.execute(mPhotos); // Loading bitmaps
					}
				}
			});
		}
		
		/**
		 * True once the task is cancelled, or once mTask is cleared or holds a newer task.
		 */
		public boolean beStop() {
			if (isCancelled())
				return true;
			return (mTask == null || mTask != this);
		}
	}

	/**
	 * MapActivity asks this; no routes are shown, so it returns false.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	public class GarnoTiaOverlay extends Overlay {
		// Color for selected region, which contains Flickr photos.
		public static final int COLOR_REGION_MAP = 0xFF0000FF;
		/**
		 * Paints are chosen in draw by isSatellite, so the outline suits the current map imagery.
		 */
		public static final int COLOR_REGION_SATTELITE = 0xFF00FF00;
		
		// Radius of the preview circle, in dip.
		public static final int CIRCLE_RADIUS = 5;
		
		/**
		 * Reused on every draw to avoid allocating points each frame.
		 */
		Point mStartPoint = new Point();
		Point mEndPoint = new Point();
		Point mPoint = new Point();
		/**
		 * mRadius is converted once, at construction.
		 */
		int mRadius = dipToPixel(CIRCLE_RADIUS);
		Paint mMapRegionPaint = new Paint();
		Paint mSatteliteRegionPaint;
		Paint mMapRegionPaintFilled;
		Paint mSatteliteRegionPaintFilled;
		/**
		 * draw reads these flags: the box needs mGeo1 and mGeo2, and the circle needs mTap.
		 */
		boolean mDrawBox;
		boolean mDrawCircle;
		
		public GarnoTiaOverlay(Context con) {
			mMapRegionPaint.setColor(COLOR_REGION_MAP);
			mMapRegionPaint.setStyle(Style.STROKE);
			mSatteliteRegionPaint = new Paint();
			mSatteliteRegionPaint.setColor(COLOR_REGION_SATTELITE);
			mSatteliteRegionPaint.setStyle(Style.STROKE);
			mMapRegionPaintFilled = new Paint();
			mMapRegionPaintFilled.setColor(COLOR_REGION_MAP);
			mMapRegionPaintFilled.setStyle(Style.FILL);
			mSatteliteRegionPaintFilled = new Paint();
			mSatteliteRegionPaintFilled.setColor(COLOR_REGION_SATTELITE);
			mSatteliteRegionPaintFilled.setStyle(Style.FILL);
			
			mDrawBox = false;
		}
		
		/**
		 * invalidate makes the map redraw at once without the box or circle.
		 */
		public void clearBox() {
			mDrawBox = false;
			mDrawCircle = false;
			mMapView.invalidate();
		}
		
		// User tapped somewhere in the map, which is displayed on the screen.
		public boolean onTap(GeoPoint p, MapView mapView) {
			// Clearing first means setMode(MODE_MAP) builds no adapter from the previous result.
			mPhotos = null; // Clear last photolist.
			setMode(MODE_MAP); // Turn to the map mode and show 4 images.
			
			Projection proj = mapView.getProjection();
			mTap = new GeoPoint(p.getLatitudeE6(), p.getLongitudeE6()); // Make a new copy.

			proj.toPixels(mTap, mPoint); // Convert to preview circle pixels.
			
			// The corners below are computed in both cases, because the box search at higher zooms
			// and later paging use them.
			if (mapView.getZoomLevel() > 3) {
				mDrawBox = true;
				mDrawCircle = false;
			}
			else {
				mDrawCircle = true;
				mDrawBox = false;
			}
			
			mGeo1 = proj.fromPixels(mPoint.x - mBoxSize, mPoint.y - mBoxSize);
			mGeo2 = proj.fromPixels(mPoint.x + mBoxSize, mPoint.y + mBoxSize);
			
			// A null public name makes searchPhoto derive the title from the geocoder.
			GetPhotoListTask task = new GetPhotoListTask(null);
			mTask = task;
			task.execute(FIRST_PAGE);
			
			// Returning true consumes the tap, so no other overlay handles it.
			return true;
		}
		
		/**
		 * A place with a location is searched at once in a box of mPlaceBoxSize; one without a
		 * location goes through a name search that geocodes the query in the background.
		 */
		public void moveToPlace(Place place) {
			mPhotos = null; // Clear last photolist.
			setMode(MODE_MAP); // Switch to the map mode.
			
			if (place.hasLocation()) {
				// The zoom is set before the projection is read, so the box corners use the
				// place's zoom level.
				mMapView.getController().setZoom(place.getZoomLevel());
				mMapView.getController().animateTo(new GeoPoint(place.getLatitudeE6(), place.getLongitudeE6()));
					
				Projection proj = mMapView.getProjection();
				mTap = new GeoPoint(place.getLatitudeE6(), place.getLongitudeE6()); // Make a new copy.

				proj.toPixels(mTap, mPoint); // Convert to preview circle pixels.
				
				mDrawBox = true;
				mDrawCircle = false;
				mGeo1 = proj.fromPixels(mPoint.x - mPlaceBoxSize, mPoint.y - mPlaceBoxSize);
				mGeo2 = proj.fromPixels(mPoint.x + mPlaceBoxSize, mPoint.y + mPlaceBoxSize);
				
				// The place name becomes the title through searchPhoto's name branch.
				GetPhotoListTask task = new GetPhotoListTask(place.getName());
				mTask = task;
				task.execute(FIRST_PAGE);
			}
			else {
				// Nothing is drawn until doInBackground has a location and turns the box on.
				mDrawBox = false;
				mDrawCircle = false;
				
				mMapView.getController().setZoom(place.getZoomLevel());
				
				GetPhotoListTask task = new GetPhotoListTask(place.getName(), place.getQuery(), true);
				mTask = task;
				task.execute(FIRST_PAGE);
			}
		}
		
		// Draws the selected region box or the tap circle.
		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
			// The points are projected again on every draw, so the box and circle follow panning
			// and zooming.
			Projection proj = mapView.getProjection();

			// Draw box area rectangle.
			if (mDrawBox) {
				proj.toPixels(mGeo1, mStartPoint);
				proj.toPixels(mGeo2, mEndPoint);
				// Rectangle corners go from mGeo1 to mGeo2, which is top-left to bottom-right in
				// screen pixels.
				if (mMapView.isSatellite())
					canvas.drawRect(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mSatteliteRegionPaint);
				else
					canvas.drawRect(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mMapRegionPaint);
			}
			
			// Draw preview circle.
			if (mDrawCircle) {
				if (mMapView.isSatellite()) {
					// mPoint is shared with onTap and moveToPlace, and this call overwrites it
					// with the current position of mTap.
					proj.toPixels(mTap, mPoint);
					canvas.drawCircle(mPoint.x, mPoint.y, mRadius, mSatteliteRegionPaintFilled);
				}
				else {
					proj.toPixels(mTap, mPoint);
					canvas.drawCircle(mPoint.x, mPoint.y, mRadius, mMapRegionPaintFilled);
				}
			}
			
			// The overlay's own drawing is finished, and the result of the base draw is returned.
			return super.draw(canvas, mapView, shadow, when);
		}
	}
	
	/**
	 * Lays out grid cells for one photo list and mode. Photo cells get placeholders, and
	 * LoadPhotosTask later sets their bitmaps.
	 */
	public class ImageAdapter extends BaseAdapter {
		PhotoList mPhotoList;
		int mMode;
		/**
		 * Photos that get real bitmaps; set only as a side effect of getCount, and read by
		 * LoadPhotosTask as its loop bound.
		 */
		int mThumbnailCount;
		
	    ImageAdapter(PhotoList pl, int mode){

	    	mPhotoList = pl;
	    	mMode = mode;
	    }

	    /**
	     * convertView is reused when the grid offers it, and every cell gets its icon or
	     * placeholder again, so no earlier bitmap stays.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView i = null;
	        if (convertView == null) {
	        	LayoutInflater inf = LayoutInflater.from(GarnoTia.this);
	        	i = (ImageView) inf.inflate(R.layout.view_thumbnail_image, null);
	        	// Every cell is 76 by 76 dip, which the map-mode grid height of 86 dip fits in one
	        	// row.
	        	i.setLayoutParams(new AbsListView.LayoutParams(dipToPixel(76),dipToPixel(76)));
	        } else {
	            i = (ImageView) convertView;
	        }
		
	        // These checks use the same positions as the grid click listener, so icons and actions
	        // line up.
	        if (mMode == MODE_MAP && position == 3) {
	        	i.setImageResource(R.drawable.ic_more);
	        	i.setScaleType(ScaleType.CENTER);
	        }
	        else if (position == mMaxThumbnails + 1) {
	        	i.setImageResource(R.drawable.ic_next);
	        	i.setScaleType(ScaleType.CENTER);
	        }
	        else if(position == mMaxThumbnails - 2) {
	        	if(mPage == FIRST_PAGE)
	        		i.setImageResource(R.drawable.ic_wikipedia);
	        	else
	        		i.setImageResource(R.drawable.ic_prev);
	        	
	        	i.setScaleType(ScaleType.CENTER);
	        }
	        else {
	        	// Photo cells start as placeholders until onProgressUpdate sets their bitmaps.
	        	i.setImageResource(R.drawable.empty_thumbnail);
	        	i.setScaleType(ScaleType.FIT_CENTER);
	        }
	        return i;
	    }
	    
	    public final int getThumbnailCount() {
	    	return mThumbnailCount;
	    }

	    /**
	     * Map mode shows at most 3 photos, plus a "more" cell when there are over 3, giving 4
	     * cells. Grid mode with at least mMaxThumbnails photos adds 2 navigation cells, giving 16
	     * or 20, and with mMaxThumbnails - 1 photos adds only the Wikipedia or previous cell, giving
	     * 14 or 18. Fewer photos show exactly that many cells, and any other mode shows 0.
	     */
	    public final int getCount() {
	    	// A null list, or any mode other than map or grid, leaves the count at 0.
	    	int realCount = 0;
	    	if (mPhotoList != null) {
	    		if (mMode == MODE_MAP || mMode == MODE_GRID) {
			    	int maxThumbnails;
		    		if (mMode == MODE_MAP)
		    			maxThumbnails = 3;
		    		else
		    			maxThumbnails = mMaxThumbnails;

			    	if (mMode == MODE_MAP && mPhotoList.getCount() > maxThumbnails) {
			    		mThumbnailCount = maxThumbnails;
						realCount = maxThumbnails + 1;
			    	}
			    	else if(mMode == MODE_GRID && mPhotoList.getCount() > maxThumbnails){
						mThumbnailCount = maxThumbnails;
			    		realCount = maxThumbnails + 2;
			    	}
			    	else if(mMode == MODE_GRID && mPhotoList.getCount() == maxThumbnails) {
			    		mThumbnailCount = maxThumbnails;
						realCount = maxThumbnails + 2;
			    	}
			    	else if(mMode == MODE_GRID && mPhotoList.getCount() == maxThumbnails - 1) {
			    		mThumbnailCount = maxThumbnails - 1;
						realCount = maxThumbnails;
			    	}
			    	else if (mMode == MODE_MAP && mPhotoList.getCount() == maxThumbnails) {
			    		mThumbnailCount = maxThumbnails;
						realCount = maxThumbnails;
			    	}
			    	else {
			    		// Fewer photos, for example 5 in grid mode, give 5 plain cells at
			    		// positions below mMaxThumbnails - 2, so no position shift applies.
			    		mThumbnailCount = mPhotoList.getCount();
			    		realCount = mPhotoList.getCount();
			    	}
	    		}
	    	}
	    	
			return realCount;
	    }

	    /**
	     * Positions at or after the navigation cell move back by one, so with 14, position 12 maps
	     * to photo 11. Position 12 is the navigation cell, but the click listener handles it
	     * before calling here.
	     */
	    public final Object getItem(int position) {
	    	if (position >= mMaxThumbnails - 2)
	    		position = position - 1;
	        return mPhotoList.get(position);
	    }

	    /**
	     * The position serves as the id, because cells are fixed slots and not stable records.
	     */
	    public final long getItemId(int position) {
	        return position;
	    }
	}
	
	/**
	 * Downloads small square bitmaps in the background and posts each one to its grid cell as it
	 * arrives.
	 */
	private class LoadPhotosTask extends AsyncTask<PhotoList,LoadedPhoto,PhotoList> {
		
	    @Override
		public PhotoList doInBackground(PhotoList... pl) {
			PhotoList photos = pl[0];
			// beStop is checked before and after each download, so a loader that has been replaced
			// stops after at most one further download.
			for (int i = 0; i < mAdapter.getThumbnailCount() && !beStop(); i++) {
				Photo p = photos.get(i);
				Bitmap b = p.loadPhotoBitmap(PhotoSize.SMALL_SQUARE);
				if (beStop())
					break;
				// publishProgress hands the bitmap to onProgressUpdate on the UI thread with its
				// photo index.
				publishProgress(new LoadedPhoto(i,b,p));
			}

			// The spinner is hidden from the background thread, through the handler, when the loop
			// ends.
			mHandler.post(new Runnable() {
				public void run() {
        		  mProgress.setVisibility(View.GONE);
				}
			});
			
			return photos;
		}

        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	mProgress.setVisibility(View.VISIBLE);
        }
		
		/**
		 * Maps the photo index back to a cell, which is the reverse of getItem: with 14, photo 12
		 * goes to cell 13 and skips the navigation cell. getChildAt counts only the grid's current
		 * child views.
		 */
		public void onProgressUpdate(LoadedPhoto... value) {
			if (beStop()) {
				return;
			}
			
			mProgress.setVisibility(View.VISIBLE);
			int index = value[0].mIndex;
			if(index >= mMaxThumbnails - 2)
				index = index + 1;
			
			ImageView i = (ImageView) mGrid.getChildAt(index);
			i.setImageBitmap(value[0].mBitmap);
			Animation anim = AnimationUtils.loadAnimation(GarnoTia.this, android.R.anim.fade_in);
			i.startAnimation(anim);
			// The tag holds the Photo shown in that cell.
			i.setTag(value[0].mPhoto);
		}
		
		public void onPostExecute(PhotoList result) {
			mProgress.setVisibility(View.GONE);
			
			if (beStop()) {
				return;
			}

			// Clearing mTask marks that no task is running; a replaced loader returns before this
			// line.
			mTask = null;
		}
		
		/**
		 * Same test as in GetPhotoListTask: true when cancelled or when mTask is no longer this
		 * loader.
		 */
		public boolean beStop() {
			if (isCancelled())
				return true;
			return (mTask == null || mTask != this);
		}
	}
	
	/**
	 * Carries one result from the background thread to onProgressUpdate.
	 */
	private static class LoadedPhoto {
		int mIndex;
		Bitmap mBitmap;
		Photo mPhoto;
		
		LoadedPhoto(int i, Bitmap b, Photo p) {
			mIndex = i;
			mBitmap = b;
			mPhoto = p;
		}
	}
	
	// Set when the back key goes down outside the help mode; handled on key up.
	boolean mBackKeyTracking = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back outside help mode is consumed and only marked here; onKeyUp acts on it. In help
		// mode the activity's default handling runs.
		boolean done = false;

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if (mMode != MODE_HELP) {
		        mBackKeyTracking = true;
		        done = true;
	    	}
	    } 
	    
	    if(!done)
	    	done = super.onKeyDown(keyCode, event);
	    
	    return done;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    // Acting on key up only when the down press was marked means a back press that started in
	    // help mode does nothing here.
	    if (keyCode == KeyEvent.KEYCODE_BACK && mBackKeyTracking) {
	        mBackKeyTracking = false;
	        cancelTask();
	        setMode(MODE_HELP);
	    }
	    return super.onKeyUp(keyCode, event);
	}
}
