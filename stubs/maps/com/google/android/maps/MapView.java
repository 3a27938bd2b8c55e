// Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves. It draws
// no tiles: a plain background (one colour for satellite, another for the map) under the
// overlays. Positions follow Web Mercator with 256-pixel tiles at 2^zoom.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	static final int TILE_SIZE = 256;
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;
	static final int COLOR_SATELLITE = 0xFF1B3A2A;
	static final int COLOR_MAP = 0xFFE8E0C8;

	private final MapController mController = new MapController(this);
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private volatile GeoPoint mCenter = new GeoPoint(0, 0);
	private volatile int mZoom = MIN_ZOOM;
	private boolean mSatellite;
	private boolean mBuiltInZoomControls;
	private float mDownX;
	private float mDownY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
		invalidate();
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	/** Kept only as a setting: the stand-in draws no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
		mBuiltInZoomControls = on;
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public int getZoomLevel() {
		return mZoom;
	}

	public GeoPoint getMapCenter() {
		return mCenter;
	}

	// Called by MapController. As on a device, only the UI thread may move the map.
	void moveTo(GeoPoint center, int zoom) {
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new IllegalStateException("The map is moved off the UI thread");
		mCenter = center;
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		postInvalidate();
	}

	/** A projection at the current centre and zoom. */
	public Projection getProjection() {
		final double worldSize = (double) TILE_SIZE * (1 << mZoom);
		final double centerX = worldX(mCenter.getLongitudeE6() / 1E6);
		final double centerY = worldY(mCenter.getLatitudeE6() / 1E6);
		final int halfWidth = getWidth() / 2;
		final int halfHeight = getHeight() / 2;
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null)
					out = new Point();
				double dx = worldX(in.getLongitudeE6() / 1E6) - centerX;
				// The nearer copy of the world, so that points across longitude 180 stay close.
				dx -= Math.floor(dx + 0.5);
				out.x = (int) Math.round(dx * worldSize) + halfWidth;
				out.y = (int) Math.round((worldY(in.getLatitudeE6() / 1E6) - centerY) * worldSize) + halfHeight;
				return out;
			}

			public GeoPoint fromPixels(int x, int y) {
				double wx = centerX + (x - halfWidth) / worldSize;
				double wy = Math.max(0, Math.min(1, centerY + (y - halfHeight) / worldSize));
				double longitude = (wx - Math.floor(wx)) * 360 - 180;
				double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
				return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
			}
		};
	}

	// Share of the world's width west of the longitude.
	static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	// Share of the world's height north of the latitude, in Web Mercator.
	static double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(mSatellite ? COLOR_SATELLITE : COLOR_MAP);
		long when = getDrawingTime();
		for (Overlay overlay : mOverlays)
			overlay.draw(canvas, this, false, when);
	}

	/** A touch that goes down and up in one place is a tap on the GeoPoint under it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
				GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
				for (Overlay overlay : mOverlays) {
					if (overlay.onTap(p, this))
						break;
				}
			}
		}
		return true;
	}
}
