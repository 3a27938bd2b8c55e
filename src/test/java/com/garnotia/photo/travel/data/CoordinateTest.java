package com.garnotia.photo.travel.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoordinateTest {
	@Test
	public void nearestRegionInsideACountryAStateAtSeaAndAcrossLongitude180() {
		assertEquals("Spain", Coordinate.getClosestWorldName(40.4, -3.7));
		assertEquals("Chad, Africa", Coordinate.getClosestWorldName(13.0, 19.0));
		// The US is named by its states.
		assertEquals("Kansas", Coordinate.getClosestWorldName(38.7, -98.0));
		assertEquals("South Atlantic Ocean", Coordinate.getClosestWorldName(-30.0, -22.0));
		assertEquals("Fiji", Coordinate.getClosestWorldName(-17.0, -179.8));
		assertEquals("Bering Sea", Coordinate.getClosestWorldName(59.0, 179.5));
	}

	@Test
	@Config(qualifiers = "ko")
	public void regionNamesAreTranslatedUnderKorean() {
		EAGeocoder geocoder = new EAGeocoder(RuntimeEnvironment.getApplication());
		assertEquals("스페인", geocoder.getWorldName(40.4, -3.7));
		assertEquals("Spain", geocoder.getEngWorldName(40.4, -3.7));
		// Where the geocoder finds nothing, the area is the nearest region.
		assertEquals("북대서양", geocoder.getAreaname(30.0, -40.0));
	}
}
