// Stand-in for the geocoding service behind android.location.Geocoder, which can't be had here: a
// Robolectric shadow, registered in robolectric.properties, that answers from a gazetteer file
// (the system property geocoder.gazetteer, by default stubs/geocoder/gazetteer.tsv). Each row:
// name, latitude, longitude, locality, admin area, country name, country code, tab-separated.
package standin.geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GazetteerGeocoder {
	public static final String PROPERTY_GAZETTEER = "geocoder.gazetteer";
	// A place farther than this from every row has no address.
	static final float MAX_DISTANCE_METERS = 100000;

	/** The nearest row within MAX_DISTANCE_METERS, or an empty list. */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		List<Address> found = new ArrayList<Address>();
		String[] nearest = null;
		float nearestDistance = MAX_DISTANCE_METERS;
		float[] distance = new float[1];
		for (String[] row : rows()) {
			Location.distanceBetween(latitude, longitude, Double.parseDouble(row[1]), Double.parseDouble(row[2]), distance);
			if (distance[0] <= nearestDistance) {
				nearestDistance = distance[0];
				nearest = row;
			}
		}
		if (nearest != null && maxResults > 0)
			found.add(address(nearest));
		return found;
	}

	/** The rows whose name matches, ignoring case. */
	@Implementation
	protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
		List<Address> found = new ArrayList<Address>();
		for (String[] row : rows()) {
			if (found.size() < maxResults && row[0].equalsIgnoreCase(name.trim()))
				found.add(address(row));
		}
		return found;
	}

	private static List<String[]> rows() throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		String file = System.getProperty(PROPERTY_GAZETTEER, "stubs/geocoder/gazetteer.tsv");
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0 && !line.startsWith("#"))
				rows.add(line.split("\t", -1));
		}
		return rows;
	}

	private static Address address(String[] row) {
		Address address = new Address(Locale.getDefault());
		address.setFeatureName(row[0]);
		address.setLatitude(Double.parseDouble(row[1]));
		address.setLongitude(Double.parseDouble(row[2]));
		address.setLocality(row[3]);
		address.setAdminArea(row[4]);
		address.setCountryName(row[5]);
		address.setCountryCode(row[6]);
		return address;
	}
}
