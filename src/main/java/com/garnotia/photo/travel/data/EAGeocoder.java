/*
 * Turns coordinates into readable place names and place names into map points using the platform
 * Geocoder. Each reverse lookup takes only the first address. When geocoding fails or yields no
 * area, it falls back to Coordinate.getClosestWorldName, translated for the default locale's
 * language. Results are never null for the name methods; an empty string stands in when nothing is
 * found.
 */
package com.garnotia.photo.travel.data;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class EAGeocoder {
	Geocoder mGeocoder;
	public EAGeocoder(Context con){
		mGeocoder = new Geocoder(con);
	}
	/**
	 * Builds "locality, area", where the area is the country, or the state or province for US and
	 * Canada. For example, Toronto gives "Toronto, Ontario". With no locality only the area is
	 * returned, and with neither the result is "".
	 */
	public String getCityname(double latitude, double longitude){
		String cityname = null;
		String areaname = null;
		try {
			List<Address> listAddress = mGeocoder.getFromLocation(latitude, longitude, 1);
			if (listAddress.size() > 0) {
				Address address = listAddress.get(0);
				areaname = address.getCountryName();
				cityname = address.getLocality();
				if ("US".equals(address.getCountryCode())||"CA".equals(address.getCountryCode()) ) {
					areaname = address.getAdminArea();
				}
			}
		} catch (IOException e) {
		}

		if (areaname == null) {
			String engName = Coordinate.getClosestWorldName(latitude, longitude);
			Locale locale = Locale.getDefault();
			areaname = Translate.translate(locale.getLanguage(), engName);
		}

		if (cityname != null && areaname != null) {
			cityname = cityname + ", " + areaname;
		} else {
			if (cityname == null)
				cityname = areaname;
			if (cityname == null)
				cityname = "";
		}
		return cityname;
	}

	/**
	 * Uses the same area rule as getCityname, without the locality part.
	 */
	public String getAreaname(double latitude, double longitude){
		String areaname = null;
		try {
			List<Address> listAddress = mGeocoder.getFromLocation(latitude, longitude, 1);
			if (listAddress.size() > 0) {
				Address address = listAddress.get(0);
				areaname = address.getCountryName();
				if ("US".equals(address.getCountryCode())||"CA".equals(address.getCountryCode()) ) {
					areaname = address.getAdminArea();
				}
			}
		} catch (IOException e) {
		}

		if (areaname == null) {
			String engName = Coordinate.getClosestWorldName(latitude, longitude);
			Locale locale = Locale.getDefault();
			areaname = Translate.translate(locale.getLanguage(), engName);
		}

		if (areaname == null)
			areaname = "";
		return areaname;
	}
	 
	public String getWorldName(double latitude, double longitude){
		String engName = Coordinate.getClosestWorldName(latitude, longitude);
		Locale locale = Locale.getDefault();
		return Translate.translate(locale.getLanguage(), engName);
	}
	 
	public String getEngWorldName(double latitude, double longitude){
		return Coordinate.getClosestWorldName(latitude, longitude);
	}
	
	
	/**
	 * Forward lookup of the first match for the query. Degrees are scaled by 1E6 to the integer
	 * microdegrees GeoPoint takes. The result is null on no match or an I/O failure.
	 */
	public GeoPoint getLocation(String query){
		try {
			List<Address> listAddress = mGeocoder.getFromLocationName(query, 1);
			if (listAddress.size() > 0) {
				Address address = listAddress.get(0);
				return new GeoPoint((int)(address.getLatitude()*1E6), (int)(address.getLongitude()*1E6));
			}
		} catch (IOException e) {
		}
		
		return null;
	}
	
}
