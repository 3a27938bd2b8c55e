// Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

/** Moves and zooms a MapView, on the UI thread. */
public class MapController {
	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void setZoom(int zoomLevel) {
		mMapView.moveTo(mMapView.getMapCenter(), zoomLevel);
	}

	public void animateTo(GeoPoint point) {
		mMapView.moveTo(point, mMapView.getZoomLevel());
	}
}
