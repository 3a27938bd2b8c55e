package com.garnotia.photo.travel.data;

import com.garnotia.photo.travel.TestPhotos;
import com.garnotia.photo.travel.data.Flickr.PhotoInfo;
import com.garnotia.photo.travel.data.Flickr.PhotoList;
import com.garnotia.photo.travel.data.Flickr.PhotoSize;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.flickr.FlickrServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FlickrTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	FlickrServer server;
	Flickr flickr = Flickr.get();

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void boxGivenNorthWestCornerFirstFindsThePhotosInsideItPageByPage() throws Exception {
		List<String> photos = TestPhotos.around("Inside", 10, 20, 0.5, 5, "");
		photos.add("East;10;22;;");
		photos.add("North;12;20;;");
		server = TestPhotos.serve(folder.getRoot(), photos);

		PhotoList page1 = flickr.searchPhotos(11, 19, 9, 21, 0, 3, 1);
		PhotoList page2 = flickr.searchPhotos(11, 19, 9, 21, 0, 3, 2);
		assertEquals(3, page1.getCount());
		assertEquals(2, page2.getCount());
		assertEquals("1", page1.get(0).getId());
		assertEquals("5", page2.get(1).getId());
		assertEquals("s5", page2.get(1).getSecret());
		assertEquals(server.base() + "/images/1_s1_s.png", page1.get(0).getUrl(PhotoSize.SMALL_SQUARE));
		assertEquals(75, page1.get(0).loadPhotoBitmap(PhotoSize.SMALL_SQUARE).getWidth());
		assertEquals(375, page1.get(0).loadPhotoBitmap(PhotoSize.MEDIUM).getHeight());
		assertEquals(0, flickr.searchPhotos(11, 19, 9, 21, 0, 3, 3).getCount());
	}

	@Test
	public void photoInfoAndFailedAnswers() throws Exception {
		server = TestPhotos.serve(folder.getRoot(), Arrays.asList("Plain;10;20;;"));
		PhotoInfo info = flickr.getPhotoInfo("1", "s1");
		assertEquals("Plain", info.getTitle());
		assertEquals("owner1", info.getUsername());
		assertEquals(server.base() + "/photos/owner1/1/", info.getUrl());
		assertNull(info.getDescription());

		assertNull(flickr.getPhotoInfo("1", "wrong"));
		server.stop();
		assertNull(flickr.searchPhotosByName("plain", 0, 3, 1));
		assertNull(flickr.getPhotoInfo("1", "s1"));
	}
}
