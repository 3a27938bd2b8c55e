// Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.app.Activity;

/** The activity that holds a MapView. */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
