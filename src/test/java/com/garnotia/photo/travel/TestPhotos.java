package com.garnotia.photo.travel;

import com.garnotia.photo.travel.data.Flickr;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import standin.flickr.FlickrServer;

/** Writes photos for the Flickr stand-in, starts it and points the app's endpoint at it. */
public final class TestPhotos {
	/**
	 * Each photo is "title;latitude;longitude;tags;description". Photo i (from 1) gets id i, secret
	 * si, owner owneri and a 640x480 image; the first photo is the newest.
	 */
	public static FlickrServer serve(File folder, List<String> photos) throws IOException {
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= photos.size(); i++) {
			String[] f = photos.get(i - 1).split(";", -1);
			BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(Color.HSBtoRGB(i / 7f, 0.7f, 0.8f)));
			g.fillRect(0, 0, 640, 480);
			g.dispose();
			ImageIO.write(image, "png", new File(folder, i + ".png"));
			rows.append(String.join("\t", "" + i, "s" + i, "owner" + i, f[0], f[4], f[1], f[2], "" + (1500000000 - i),
					f[3], i + ".png")).append('\n');
		}
		Files.write(new File(folder, "photos.tsv").toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
		FlickrServer server = new FlickrServer(folder, 0);
		System.setProperty(Flickr.PROPERTY_ENDPOINT, server.endpoint());
		return server;
	}

	/** Count photos tagged tags, spread over a square of side 2 * spread degrees around a point. */
	public static List<String> around(String title, double lat, double lon, double spread, int count, String tags) {
		List<String> photos = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			double d = spread * (2.0 * i / Math.max(1, count - 1) - 1);
			photos.add(title + " " + (i + 1) + ";" + (lat + d) + ";" + (lon - d) + ";" + tags + ";About " + title);
		}
		return photos;
	}
}
