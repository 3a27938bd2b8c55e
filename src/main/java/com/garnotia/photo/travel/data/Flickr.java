/*
 * Builds Flickr REST queries, sends them over HTTP and turns the JSON answers into Photo,
 * PhotoList and PhotoInfo objects. The two public searches add their filter to a query from
 * newQuery and hand it to search, which adds paging and the size extras. getPhotoInfo builds its
 * own query. Every request goes through call, which returns the parsed answer only when its stat
 * is ok, so each caller treats null as failure. The endpoint and key are read from system
 * properties on each query, so setting them after get() still affects the next request.
 */
package com.garnotia.photo.travel.data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Client of Flickr's REST API (flickr.photos.search and flickr.photos.getInfo). The endpoint and
 * the API key are the system properties flickr.endpoint and flickr.api_key. A failed request gives
 * null.
 */
public class Flickr {
	public static final String PROPERTY_ENDPOINT = "flickr.endpoint";
	public static final String PROPERTY_API_KEY = "flickr.api_key";
	public static final String DEFAULT_ENDPOINT = "https://api.flickr.com/services/rest/";

	private static final String TAG = "Flickr";
	/**
	 * Flickr has no instance fields, so the shared instance carries no state between requests.
	 */
	private static final Flickr sFlickr = new Flickr();

	public static Flickr get() {
		return sFlickr;
	}

	/**
	 * Each size is read from the url extra that photos.search returns for it.
	 */
	public enum PhotoSize {
		/**
		 * Declaration order sets each ordinal, and the ordinal indexes Photo's URL array, so
		 * reordering the constants changes which slot each size reads.
		 */
		SMALL_SQUARE("url_sq"), MEDIUM("url_m");

		final String mExtra;

		PhotoSize(String extra) {
			mExtra = extra;
		}
	}

	/**
	 * Photos inside the box with corners (lat1, lon1) and (lat2, lon2), in either order.
	 */
	public PhotoList searchPhotos(double lat1, double lon1, double lat2, double lon2, long minUploadDate, int perPage, int page) {
		// Flickr's bbox is min_lon,min_lat,max_lon,max_lat.
		String bbox = Math.min(lon1, lon2) + "," + Math.min(lat1, lat2) + "," + Math.max(lon1, lon2) + "," + Math.max(lat1, lat2);
		// For corners (48.9, 2.4) and (48.8, 2.2) the parameter becomes 2.2,48.8,2.4,48.9,
		// whichever corner comes first.
		return search(newQuery("flickr.photos.search").appendQueryParameter("bbox", bbox), minUploadDate, perPage, page);
	}

	/**
	 * Photos that match the name as free text.
	 */
	public PhotoList searchPhotosByName(String name, long minUploadDate, int perPage, int page) {
		return search(newQuery("flickr.photos.search").appendQueryParameter("text", name), minUploadDate, perPage, page);
	}

	private PhotoList search(Uri.Builder query, long minUploadDate, int perPage, int page) {
		// extras names exactly SMALL_SQUARE and MEDIUM. A new PhotoSize gets an array slot below,
		// but its URL stays null until it is also added here.
		query.appendQueryParameter("min_upload_date", String.valueOf(minUploadDate))
				.appendQueryParameter("per_page", String.valueOf(perPage))
				.appendQueryParameter("page", String.valueOf(page))
				.appendQueryParameter("extras", PhotoSize.SMALL_SQUARE.mExtra + "," + PhotoSize.MEDIUM.mExtra);
		JSONObject answer = call(query);
		if (answer == null)
			return null;
		try {
			// A missing photos object, or any photo lacking id or secret, throws and discards the
			// whole page, not just that entry.
			JSONArray photos = answer.getJSONObject("photos").getJSONArray("photo");
			PhotoList list = new PhotoList();
			for (int i = 0; i < photos.length(); i++) {
				JSONObject p = photos.getJSONObject(i);
				String[] urls = new String[PhotoSize.values().length];
				// optString with a null fallback leaves a slot null when the answer has no URL for
				// that size, and getUrl then returns null.
				for (PhotoSize size : PhotoSize.values())
					urls[size.ordinal()] = p.optString(size.mExtra, null);
				list.mPhotos.add(new Photo(p.getString("id"), p.getString("secret"), urls));
			}
			return list;
		} catch (JSONException e) {
			Log.e(TAG, "Unexpected search answer", e);
			return null;
		}
	}

	public PhotoInfo getPhotoInfo(String id, String secret) {
		JSONObject answer = call(newQuery("flickr.photos.getInfo").appendQueryParameter("photo_id", id)
				.appendQueryParameter("secret", secret));
		if (answer == null)
			return null;
		try {
			JSONObject photo = answer.getJSONObject("photo");
			String pageUrl = null;
			JSONArray urls = photo.getJSONObject("urls").getJSONArray("url");
			for (int i = 0; i < urls.length(); i++) {
				// If several entries have type photopage, the last one wins. With none, the page
				// URL stays null.
				if ("photopage".equals(urls.getJSONObject(i).optString("type")))
					pageUrl = urls.getJSONObject(i).getString("_content");
			}
			JSONObject description = photo.optJSONObject("description");
			// An absent or empty description both become null, so getDescription never returns an
			// empty string.
			String text = description == null ? "" : description.optString("_content");
			return new PhotoInfo(photo.getJSONObject("title").getString("_content"),
					photo.getJSONObject("owner").getString("username"), pageUrl, text.length() > 0 ? text : null);
		} catch (JSONException e) {
			Log.e(TAG, "Unexpected getInfo answer", e);
			return null;
		}
	}

	private Uri.Builder newQuery(String method) {
		// Both properties are read per call. A property set after the app has started therefore
		// redirects the very next request.
		return Uri.parse(System.getProperty(PROPERTY_ENDPOINT, DEFAULT_ENDPOINT)).buildUpon()
				.appendQueryParameter("method", method)
				.appendQueryParameter("api_key", System.getProperty(PROPERTY_API_KEY, ""))
				.appendQueryParameter("format", "json")
				.appendQueryParameter("nojsoncallback", "1");
	}

	// The answer when its stat is "ok", else null.
	private JSONObject call(Uri.Builder query) {
		HttpURLConnection conn = null;
		try {
			// An HTTP error status makes getInputStream throw IOException. That is logged and ends
			// as null, the same as a network failure.
			conn = (HttpURLConnection) new URL(query.build().toString()).openConnection();
			// The whole body is read into memory before any parsing.
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null)
				text.append(line).append('\n');
			in.close();
			JSONObject answer = new JSONObject(text.toString());
			// The JSON stat field, not the transport, decides success, so a readable answer with
			// another stat still returns null.
			if ("ok".equals(answer.optString("stat")))
				return answer;
			Log.e(TAG, "Flickr failed: " + answer.optString("message"));
		} catch (IOException e) {
			Log.e(TAG, "Flickr request failed", e);
		} catch (JSONException e) {
			Log.e(TAG, "Flickr answer unreadable", e);
		} finally {
			// conn is still null when building the URL or opening the connection throws, hence the
			// check.
			if (conn != null)
				conn.disconnect();
		}
		return null;
	}

	public static class Photo {
		String mId;
		String mSecret;
		String[] mUrls;

		Photo(String id, String secret, String[] urls) {
			mId = id;
			mSecret = secret;
			mUrls = urls;
		}

		public String getId() {
			return mId;
		}

		public String getSecret() {
			return mSecret;
		}

		public String getUrl(PhotoSize size) {
			// Indexed by ordinal, matching how search filled the array.
			return mUrls[size.ordinal()];
		}

		public Bitmap loadPhotoBitmap(PhotoSize size) {
			return Downloader.loadPhotoBitmap(getUrl(size));
		}
	}

	public static class PhotoList {
		/**
		 * Only search fills this list in the shown code; getCount and get read it in the order of
		 * the answer's photo array.
		 */
		final ArrayList<Photo> mPhotos = new ArrayList<Photo>();

		public int getCount() {
			return mPhotos.size();
		}

		public Photo get(int i) {
			return mPhotos.get(i);
		}
	}

	public static class PhotoInfo {
		String mTitle;
		String mUsername;
		String mUrl;
		String mDescription;

		PhotoInfo(String title, String username, String url, String description) {
			mTitle = title;
			mUsername = username;
			mUrl = url;
			mDescription = description;
		}

		public String getTitle() {
			return mTitle;
		}

		public String getUsername() {
			return mUsername;
		}

		public String getUrl() {
			return mUrl;
		}

		public String getDescription() {
			return mDescription;
		}
	}
}
