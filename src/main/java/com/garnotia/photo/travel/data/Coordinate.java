/*
 * Maps a latitude and longitude to the English name of the nearest entry in a fixed table of
 * region centres. getClosestWorldName scans every row of REGIONS. For each row it measures the
 * great-circle distance from the point to that row's centre with distance, and it keeps the name
 * of the smallest. The class writes to no field after initialisation, so each call depends only on
 * its arguments. The table mixes countries, subdivisions listed in place of their country, and
 * oceans and seas, so a point at sea can be named after an ocean or sea when that centre is the
 * nearest.
 */
package com.garnotia.photo.travel.data;

/**
 * Names the world region nearest a point, in English, as Translate's table spells it.
 */
public class Coordinate {
	// Mean Earth radius, in km.
	static final double EARTH_RADIUS = 6371.0;

	// English name, latitude and longitude of each region's centre. Where a country is named by
	// its parts (US states, Canadian provinces, the UK's nations), the parts stand in its place.
	static final Object[][] REGIONS = new Object[][] {
			{ "Russia", 61.5, 105.3 }, { "Mexico", 23.6, -102.6 }, { "Brazil", -14.2, -51.9 },
			{ "Japan", 36.2, 138.3 }, { "Korea", 35.9, 127.8 }, { "Korea", 40.3, 127.5 },
			{ "Australia", -25.3, 133.8 }, { "France", 46.2, 2.2 }, { "Lithuania", 55.2, 23.9 },
			{ "Italy", 41.9, 12.6 }, { "Ukraine", 48.4, 31.2 }, { "Czech Republic", 49.8, 15.5 },
			{ "China", 35.9, 104.2 }, { "Thailand", 15.9, 101.0 }, { "Indonesia", -0.8, 113.9 },
			{ "Kazakhstan", 48.0, 66.9 }, { "Sweden", 60.1, 18.6 }, { "Finland", 61.9, 25.7 },
			{ "Hungary", 47.2, 19.5 }, { "Pakistan", 30.4, 69.3 }, { "India", 20.6, 79.0 }, { "Poland", 51.9, 19.1 },
			{ "Peru", -9.2, -75.0 }, { "Afghanistan", 33.9, 67.7 }, { "Sudan", 12.9, 30.2 }, { "Egypt", 26.8, 30.8 },
			{ "Germany", 51.2, 10.5 }, { "Spain", 40.5, -3.7 }, { "Norway", 60.5, 8.5 }, { "Colombia", 4.6, -74.3 },
			{ "Austria", 47.5, 14.6 }, { "Switzerland", 46.8, 8.2 }, { "Saudi Arabia", 23.9, 45.1 },
			{ "Mongolia", 46.9, 103.8 }, { "Iraq", 33.2, 43.7 }, { "Malaysia", 4.2, 102.0 },
			{ "Vietnam", 14.1, 108.3 }, { "Cuba", 21.5, -77.8 }, { "Argentina", -38.4, -63.6 },
			{ "Chile", -35.7, -71.5 }, { "Iran", 32.4, 53.7 }, { "Denmark", 56.3, 9.5 }, { "Nepal", 28.4, 84.1 },
			{ "Morocco", 31.8, -7.1 }, { "Kenya", 0.0, 37.9 }, { "Greece", 39.1, 21.8 }, { "Albania", 41.2, 20.2 },
			{ "Algeria", 28.0, 1.7 }, { "American Samoa", -14.3, -170.1 }, { "Andorra", 42.5, 1.6 },
			{ "Angola", -11.2, 17.9 }, { "Antigua and Barbuda", 17.1, -61.8 }, { "Armenia", 40.1, 45.0 },
			{ "Aruba", 12.5, -70.0 }, { "Azerbaijan", 40.1, 47.6 }, { "Bahamas", 25.0, -77.4 },
			{ "Bahrain", 25.9, 50.6 }, { "Bangladesh", 23.7, 90.4 }, { "Barbados", 13.2, -59.5 },
			{ "Belarus", 53.7, 28.0 }, { "Belgium", 50.5, 4.5 }, { "Belize", 17.2, -88.5 }, { "Benin", 9.3, 2.3 },
			{ "Bermuda", 32.3, -64.8 }, { "Bhutan", 27.5, 90.4 }, { "Bolivia", -16.3, -63.6 },
			{ "Bosnia", 43.9, 17.7 }, { "Botswana", -22.3, 24.7 }, { "Brunei", 4.5, 114.7 },
			{ "Bulgaria", 42.7, 25.5 }, { "Burkina Faso", 12.2, -1.6 }, { "Burundi", -3.4, 29.9 },
			{ "Cambodia", 12.6, 105.0 }, { "Cameroon", 7.4, 12.4 }, { "Cape Verde", 16.0, -24.0 },
			{ "Central African Republic", 6.6, 20.9 }, { "Chad, Africa", 15.5, 18.7 }, { "Comoros", -11.9, 43.9 },
			{ "Congo", -4.0, 21.8 }, { "Congo", -0.2, 15.8 }, { "Costa Rica", 9.7, -83.8 },
			{ "Ivory Coast", 7.5, -5.5 }, { "Croatia", 45.1, 15.2 }, { "Cyprus", 35.1, 33.4 },
			{ "Djibouti", 11.8, 42.6 }, { "Dominica", 15.4, -61.4 }, { "Dominican Republic", 18.7, -70.2 },
			{ "Ecuador", -1.8, -78.2 }, { "El Salvador", 13.8, -88.9 }, { "Equatorial Guinea", 1.7, 10.3 },
			{ "Eritrea", 15.2, 39.8 }, { "Estonia", 58.6, 25.0 }, { "Ethiopia", 9.1, 40.5 },
			{ "Falkland Islands", -51.8, -59.5 }, { "Faroe Islands", 61.9, -6.9 }, { "Fiji", -16.6, 179.4 },
			{ "French Guiana", 3.9, -53.1 }, { "French Polynesia", -17.7, -149.4 },
			{ "Antarctic Lands", -49.3, 69.3 }, { "Gabon", -0.8, 11.6 }, { "Gambia", 13.4, -15.3 },
			{ "Gaza Strip", 31.4, 34.3 }, { "Georgia", 42.3, 43.4 }, { "Ghana", 7.9, -1.0 },
			{ "Greenland", 71.7, -42.6 }, { "Grenada", 12.3, -61.6 }, { "Guadeloupe", 17.0, -62.1 },
			{ "Guatemala", 15.8, -90.2 }, { "Guinea,Africa", 9.9, -9.7 }, { "Guinea-Bissau", 11.8, -15.2 },
			{ "Guyana", 4.9, -58.9 }, { "Haiti", 19.0, -72.3 }, { "Heard Island", -53.1, 73.5 },
			{ "Honduras", 15.2, -86.2 }, { "Hong Kong", 22.4, 114.1 }, { "Iceland", 65.0, -19.0 },
			{ "Ireland", 53.4, -8.2 }, { "Isle of Man", 54.2, -4.5 }, { "Israel", 31.0, 34.9 },
			{ "Jamaica", 18.1, -77.3 }, { "Jordan", 30.6, 36.2 }, { "Kiribati", -3.4, -168.7 },
			{ "Kosovo", 42.6, 20.9 }, { "Kuwait", 29.3, 47.5 }, { "Kyrgyzstan", 41.2, 74.8 }, { "Laos", 19.9, 102.5 },
			{ "Latvia", 56.9, 24.6 }, { "Lebanon", 33.9, 35.9 }, { "Lesotho", -29.6, 28.2 }, { "Liberia", 6.4, -9.4 },
			{ "Libya", 26.3, 17.2 }, { "Liechtenstein", 47.2, 9.6 }, { "Luxembourg", 49.8, 6.1 },
			{ "Macau", 22.2, 113.5 }, { "Macedonia", 41.6, 21.7 }, { "Madagascar", -18.8, 46.9 },
			{ "Malawi", -13.3, 34.3 }, { "Maldives", 3.2, 73.2 }, { "Mali", 17.6, -4.0 }, { "Malta", 35.9, 14.4 },
			{ "Martinique", 14.6, -61.0 }, { "Mauritania", 21.0, -10.9 }, { "Mauritius", -20.3, 57.6 },
			{ "Moldova", 47.4, 28.4 }, { "Montenegro", 42.7, 19.4 }, { "Mozambique", -18.7, 35.5 },
			{ "Myanmar", 21.9, 96.0 }, { "Namibia", -23.0, 18.5 }, { "Netherlands", 52.1, 5.3 },
			{ "Antilles", 12.2, -69.1 }, { "New Caledonia", -20.9, 165.6 }, { "New Zealand", -40.9, 174.9 },
			{ "Nicaragua", 12.9, -85.2 }, { "Niger", 17.6, 8.1 }, { "Nigeria", 9.1, 8.7 },
			{ "Northern Mariana Islands", 17.3, 145.4 }, { "Oman", 21.5, 55.9 }, { "Panama", 8.5, -80.8 },
			{ "Papua New Guinea", -6.3, 144.0 }, { "Paraguay", -23.4, -58.4 }, { "Philippines", 12.9, 121.8 },
			{ "Portugal", 39.4, -8.2 }, { "Puerto Rico", 18.2, -66.6 }, { "Qatar", 25.4, 51.2 },
			{ "Reunion", -21.1, 55.5 }, { "Romania", 45.9, 25.0 }, { "Rwanda", -1.9, 29.9 },
			{ "Saint Helena", -15.9, -5.7 }, { "Samoa", -13.8, -172.1 }, { "San Marino", 43.9, 12.5 },
			{ "Sao Tome and Principe", 0.2, 6.6 }, { "Senegal", 14.5, -14.5 }, { "Serbia", 44.0, 21.0 },
			{ "Seychelles", -4.7, 55.5 }, { "Sierra Leone", 8.5, -11.8 }, { "Singapore", 1.4, 103.8 },
			{ "Slovakia", 48.7, 19.7 }, { "Slovenia", 46.2, 15.0 }, { "Solomon Islands", -9.6, 160.2 },
			{ "Somalia", 5.2, 46.2 }, { "South Africa", -30.6, 22.9 }, { "South Sandwich Islands", -57.8, -26.5 },
			{ "Sri Lanka", 7.9, 80.8 }, { "St Kitts", 17.4, -62.8 }, { "St Lucia", 13.9, -61.0 },
			{ "St Vincent and the Grenadines", 13.0, -61.3 }, { "Suriname", 3.9, -56.0 },
			{ "Swaziland", -26.5, 31.5 }, { "Syria", 34.8, 39.0 }, { "Taiwan", 23.7, 121.0 },
			{ "Tajikistan", 38.9, 71.3 }, { "Tanzania", -6.4, 34.9 }, { "Togo", 8.6, 0.8 },
			{ "Tonga", -21.2, -175.2 }, { "Trinidad and Tobago", 10.7, -61.2 }, { "Tunisia", 33.9, 9.5 },
			{ "Turkey", 39.0, 35.2 }, { "Turkmenistan", 39.0, 59.6 }, { "Turks and Caicos", 21.7, -71.8 },
			{ "Tuvalu", -7.1, 177.6 }, { "Uganda", 1.4, 32.3 }, { "United Arab Emirates", 23.4, 53.8 },
			{ "Uruguay", -32.5, -55.8 }, { "Uzbekistan", 41.4, 64.6 }, { "Vanuatu", -15.4, 167.0 },
			{ "Venezuela", 6.4, -66.6 }, { "Western Sahara", 24.2, -12.9 }, { "Yemen", 15.6, 48.5 },
			{ "Zambia", -13.1, 27.8 }, { "Zimbabwe", -19.0, 29.2 }, { "Niue", -19.1, -169.9 },
			{ "Tokelau", -9.0, -171.9 }, { "Tarawa", 1.4, 173.0 }, { "Marshall Islands", 7.1, 171.2 },
			{ "Micronesia", 7.4, 150.6 }, { "Jarvis Island", -0.4, -160.0 }, { "Alabama", 32.8, -86.8 },
			{ "Alaska", 63.8, -152.0 }, { "Arizona", 34.3, -111.7 }, { "Arkansas", 34.9, -92.4 },
			{ "California", 37.2, -119.4 }, { "Colorado", 39.0, -105.5 }, { "Connecticut", 41.6, -72.7 },
			{ "Delaware", 39.0, -75.5 }, { "Florida", 28.6, -82.4 }, { "Georgia", 32.7, -83.4 },
			{ "Hawaii", 20.8, -156.3 }, { "Idaho", 44.4, -114.6 }, { "Illinois", 40.0, -89.2 },
			{ "Indiana", 39.9, -86.3 }, { "Iowa", 42.0, -93.5 }, { "Kansas", 38.5, -98.4 },
			{ "Kentucky", 37.5, -85.3 }, { "Louisiana", 31.0, -92.0 }, { "Maine", 45.3, -69.2 },
			{ "Maryland", 39.0, -76.8 }, { "Massachusetts", 42.3, -71.8 }, { "Michigan", 44.3, -85.4 },
			{ "Minnesota", 46.3, -94.3 }, { "Mississippi", 32.7, -89.7 }, { "Missouri", 38.4, -92.5 },
			{ "Montana", 47.0, -109.6 }, { "Nebraska", 41.5, -99.8 }, { "Nevada", 39.3, -116.6 },
			{ "New Hampshire", 43.7, -71.6 }, { "New Jersey", 40.1, -74.6 }, { "New Mexico", 34.4, -106.1 },
			{ "New York", 42.9, -75.5 }, { "North Carolina", 35.5, -79.4 }, { "North Dakota", 47.4, -100.5 },
			{ "Ohio", 40.3, -82.8 }, { "Oklahoma", 35.6, -97.5 }, { "Oregon", 43.9, -120.6 },
			{ "Pennsylvania", 40.9, -77.8 }, { "Rhode Island", 41.7, -71.6 }, { "South Carolina", 33.8, -80.9 },
			{ "South Dakota", 44.4, -100.2 }, { "Tennessee", 35.8, -86.4 }, { "Texas", 31.2, -99.3 },
			{ "Utah", 39.3, -111.7 }, { "Vermont", 44.0, -72.7 }, { "Virginia", 37.5, -78.9 },
			{ "Washington", 47.4, -120.5 }, { "West Virginia", 38.6, -80.6 }, { "Wisconsin", 44.4, -89.8 },
			{ "Wyoming", 43.0, -107.6 }, { "British Columbia", 53.7, -127.6 }, { "Alberta", 55.0, -115.0 },
			{ "Saskatchewan", 55.0, -106.0 }, { "Manitoba", 55.0, -97.5 }, { "Ontario", 50.0, -85.0 },
			{ "Quebec", 52.9, -73.5 }, { "Newfoundland", 53.1, -57.7 }, { "Prince Edward Island", 46.5, -63.4 },
			{ "Nova Scotia", 45.0, -63.0 }, { "New Brunswick", 46.5, -66.2 }, { "Nunavut", 70.3, -83.1 },
			{ "Northwest Territories", 64.8, -124.8 }, { "Yukon", 64.3, -135.0 }, { "England", 52.6, -1.5 },
			{ "Scotland", 56.8, -4.2 }, { "Wales UK", 52.3, -3.8 }, { "Northern Ireland", 54.6, -6.7 },
			{ "Svalbard", 77.6, 23.7 }, { "Antarctica", -90.0, 0.0 }, { "Indian Ocean", -25.0, 80.0 },
			{ "Pacific Ocean", 30.0, -165.0 }, { "South Pacific Ocean", -30.0, -130.0 },
			{ "North Atlantic Ocean", 35.0, -40.0 }, { "South Atlantic Ocean", -25.0, -20.0 },
			{ "Mediterranean Sea", 35.0, 18.0 }, { "Hudson Bay", 60.0, -85.0 }, { "Bering Sea", 58.0, -178.0 },
			{ "Baffin Sea", 73.0, -67.0 }
	};

	/**
	 * The name of the region whose centre is nearest, along the great circle, so that points on
	 * either side of longitude 180 find each other.
	 */
	public static String getClosestWorldName(double latitude, double longitude) {
		// Stays null until a row beats minDistance. REGIONS is not empty, and any finite distance
		// is below Double.MAX_VALUE, so a finite point always gets a name. A NaN latitude or
		// longitude makes every comparison false, and the method then returns null.
		String closest = null;
		double minDistance = Double.MAX_VALUE;
		// A linear scan of the whole table on every call, so the cost grows with the number of
		// rows and no index needs updating when rows are added.
		for (Object[] region : REGIONS) {
			// The casts require every latitude and longitude in REGIONS to be written as a double
			// literal. An integer literal such as 0 would box to Integer and throw
			// ClassCastException here.
			double distance = distance(latitude, longitude, (Double) region[1], (Double) region[2]);
			// Strict less-than keeps the earlier row on an exact tie. A tap at 46.2, 2.2 matches
			// France's centre exactly, so the distance is 0 and no later row can go below it.
			// Names that appear on more than one row, such as Korea and Congo, come out the same
			// from either centre. Georgia is both a Caucasus country and a US state, so the
			// returned name alone does not tell them apart.
			if (distance < minDistance) {
				minDistance = distance;
				closest = (String) region[0];
			}
		}
		return closest;
	}

	// Haversine distance, in km.
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		// Differences are taken in degrees and then converted. For Fiji at 179.4 and a point at
		// -16.6, -179.9, dLon is -359.3 degrees, but the squared sin(dLon/2) equals the one for
		// 0.7 degrees. The two points therefore come out about 75 km apart rather than across the
		// globe.
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		// a is the squared half-chord on the unit sphere, between 0 and 1 in exact arithmetic. The
		// cosine factors shrink longitude differences toward the poles. For Antarctica's centre at
		// -90 the second term is practically zero, so only the latitude difference counts.
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Rounding can push sqrt(a) slightly above 1 for nearly antipodal points, and Math.asin of
		// anything above 1 is NaN. A NaN would never pass the less-than test in
		// getClosestWorldName. The clamp caps the result at pi times the radius, about 20015 km.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
	}
}
