/*
 * Holds a named sightseeing place with a map zoom level, a search query and optional coordinates.
 * The preset table supplies rows that the array constructor unpacks. The full constructor builds
 * arbitrary places. The query starts as the name and can be changed with setQuery, while getName
 * always translates the name for the default locale's language.
 */
package com.garnotia.photo.travel.data;

import java.util.Locale;

public class Place {
    public static final int ZOOM_GENERAL_SEARCH = 15;

	// name, zoom level, latitude, longitude (null when the place is looked up by name)
	public static final Object[][] PLACE_COORDINATES = new Object[][] {
			{ "Eiffel Tower", 18, null, null },
			{ "Taj Mahal", 17, null, null },
			{ "Machu Picchu", 18, -13.16306, -72.54556 },
			{ "Great Pyramid & Sphinx", 16, 29.9761, 31.1327 },
			{ "Angkor Wat, Cambodia", 16,  13.4125, 103.8645  },
			{ "Stonehenge", 18, 51.178844, -1.826189 },
			{ "Colosseum, Rome", 17, 41.890169, 12.4922694 },
            { "Golden Gate Bridge", 16, null, null },
			{ "Victoria Falls", 16, -17.92444, 25.85667 },
			{ "Niagara Falls", 16, null, null },
			{ "Mount Rushmore", 16, null, null },
			{ "Statue of Liberty", 17, null, null },
			{ "The White House", 17, null, null },
			{ "The Kremlin", 17, null, null },
			{ "Versailles", 16, null, null },
			{ "Forbidden City", 16, 39.914722, 116.390556 },
			{ "Shwedagon Pagoda", 16, 16.798, 96.150 },
			{ "Notre Dame Cathedral", 18, 48.853, 2.3498 },
			{ "Mount Fuji", ZOOM_GENERAL_SEARCH, null, null },
			{ "Mount Everest", ZOOM_GENERAL_SEARCH, null, null },
			{ "Kilimanjaro", ZOOM_GENERAL_SEARCH, null, null }
	};

	String mName;
	String mQuery;
	int mZoomLevel;
	boolean mHasLocation;
	double mLatitude;
	double mLongitude;

	/**
	 * The row must be {String, Integer, Double-or-null, Double-or-null}. A non-null latitude
	 * requires a non-null longitude, or unboxing throws. A null latitude leaves the coordinates at
	 * 0.0 with no location.
	 */
	public Place(Object[] data) {
		mZoomLevel = (Integer) data[1];
		mName = (String) data[0];
		mQuery = (String) data[0];
		if (data[2] != null) {
			mHasLocation = true;
			mLatitude = (Double) data[2];
			mLongitude = (Double) data[3];
		} else {
			mHasLocation = false;
		}
	}
	
	public Place(String strName, String strQuery, int zoomlevel, boolean hasLocation, double latitude, double longitude){
		mName = strName;
		mQuery = strQuery;
		mZoomLevel = zoomlevel;
		mHasLocation = hasLocation;
		mLatitude = latitude;
		mLongitude = longitude;
	}
	
	public void setQuery(String query){mQuery = query;}
	public String getQuery(){return mQuery;}
	
	public String getName(){
        return Translate.translate(Locale.getDefault().getLanguage(), mName);
    }
	public int getZoomLevel(){return mZoomLevel;}
	public boolean hasLocation(){return mHasLocation;}
	public double getLatitude(){return mLatitude;}
	public double getLongitude(){return mLongitude;}
	/**
	 * Converts degrees to integer microdegrees by truncating toward zero; for example, 29.9761
	 * becomes about 29,976,100.
	 */
	public int getLatitudeE6(){return (int)(mLatitude*1E6);}
	public int getLongitudeE6(){return (int)(mLongitude*1E6);}
	
}
