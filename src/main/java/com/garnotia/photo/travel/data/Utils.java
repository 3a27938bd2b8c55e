/*
 * Builds a mobile Wikipedia search URI in the device's language, with the title URL-encoded.
 */
package com.garnotia.photo.travel.data;

import android.net.Uri;

import java.util.Locale;

public class Utils {
	public static final Uri makeWikipediaUri(String title) {
        Locale loc = Locale.getDefault();        
        return Uri.parse("http://" + loc.getLanguage() + ".m.wikipedia.org/wiki?search=" + Uri.encode(title));
    }

}
