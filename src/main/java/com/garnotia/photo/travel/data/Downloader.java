/*
 * Downloads an image from a URL and decodes it into a Bitmap. loadPhotoBitmap opens the stream,
 * and because the decode flag is false it copies all the bytes into memory with copy before
 * decoding them. It returns null when an IOException occurs or the bytes cannot be decoded.
 * closeStream closes both streams in finally whatever the outcome, logging rather than throwing if
 * closing fails.
 */
package com.garnotia.photo.travel.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Downloader {

    private static final int IO_BUFFER_SIZE = 4 * 1024;
    
    private static final boolean FLAG_DECODE_PHOTO_STREAM_WITH_SKIA = false;
    
    public static Bitmap loadPhotoBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);
            
            if (FLAG_DECODE_PHOTO_STREAM_WITH_SKIA){
	            bitmap = BitmapFactory.decodeStream(in);
	        }
	        else {
	            // Read bytes to our byteArrayOutputStream 
	            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
	            out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
	            copy(in, out);
	            // Flushes the buffered tail into dataStream; without this, up to 4 KB would be
	            // missing from the byte array.
	            out.flush();
	            final byte[] data = dataStream.toByteArray();
	            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
	        }

        } catch (IOException e) {
            Log.e("Photostream", "Could not load photo: ", e);
        } 
        finally {
            closeStream(in);
            closeStream(out);
        }
        return bitmap;
    }

    /**
     * Moves data in chunks of up to 4096 bytes until read returns -1 at end of stream.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }
    
    /**
     * Accepts null so the finally block can run after a failure that happened before a stream was
     * assigned.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("Photostream", "Could not close stream", e);
            }
        }
    }
}
