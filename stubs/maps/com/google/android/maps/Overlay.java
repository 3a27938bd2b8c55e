// Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.graphics.Canvas;

/** Something drawn over the map that may take taps. */
public abstract class Overlay {
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		return false;
	}

	/** Returns true when the tap is handled. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
