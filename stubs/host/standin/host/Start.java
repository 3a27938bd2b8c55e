// Stand-in for the device: Android runs here under Robolectric. It starts the Flickr stand-in on a
// folder of photos (the system property flickr.photos, by default stubs/flickr/sample), points the
// app's flickr.endpoint at it, launches the manifest's launcher activity and prints its screen.
// Lines on standard input then act as the touch screen and keys: tap X Y, zoom N, places,
// pick N, search NAME, cell N, mode, back, quit; on the photo screen also owner and rotate. The
// screen is also written to target/screen.png.
package standin.host;

import alpha.garnotia.photo.travel.wallpaper.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnotia.photo.travel.data.Flickr;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import standin.flickr.FlickrServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) throws Exception {
		FlickrServer flickr = new FlickrServer(new File(System.getProperty("flickr.photos", "stubs/flickr/sample")),
				Integer.getInteger("flickr.port", 0));
		System.setProperty(Flickr.PROPERTY_ENDPOINT, flickr.endpoint());
		System.out.println("Flickr stand-in at " + flickr.endpoint());
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		flickr.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs the main looper and waits for AsyncTasks until both are quiet, for at most 20 s. */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		for (int i = 0; i < 1000 && quiet < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
			Thread.sleep(20);
		}
	}

	/** A tap: touch down and up at (x, y) of the view. */
	public static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		Activity activity = main;
		ActivityController<? extends Activity> screen = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = "";
		do {
			String[] words = line.trim().split("\\s+", 2);
			// A started screen (PhotoView) takes owner and rotate, which then go on as the other
			// commands do, and back, which returns to the launcher activity.
			if (activity != main) {
				int orientation = activity.getResources().getConfiguration().orientation;
				if (words[0].equals("owner"))
					activity.findViewById(R.id.photo_username).performClick();
				else if (words[0].equals("rotate")) {
					RuntimeEnvironment.setQualifiers(orientation == Configuration.ORIENTATION_LANDSCAPE ? "+port" : "+land");
					activity = screen.configurationChange().get();
				}
				else {
					activity = words[0].equals("back") ? main : activity;
					show(activity);
					continue;
				}
			}
			View root = activity.getWindow().getDecorView();
			MapView map = root.findViewById(R.id.map_view);
			AdapterView<?> grid = root.findViewById(R.id.grid_thumbnails);
			AdapterView<?> list = root.findViewById(R.id.list);
			switch (words[0]) {
				case "tap":
					String[] xy = words[1].split("\\s+");
					tap(map, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "zoom":
					map.getController().setZoom(Integer.parseInt(words[1]));
					break;
				case "places":
					root.findViewById(R.id.btn_list).performClick();
					break;
				case "pick":
					int pick = Integer.parseInt(words[1]);
					if (!list.isShown() || pick >= list.getCount())
						break;
					list.setSelection(pick);
					settle();
					list.performItemClick(list.getChildAt(pick - list.getFirstVisiblePosition()), pick, pick);
					break;
				case "search":
					((EditText) root.findViewById(R.id.edit_search)).setText(words.length > 1 ? words[1] : "");
					root.findViewById(R.id.btn_search).performClick();
					break;
				case "cell":
					int cell = Integer.parseInt(words[1]);
					if (cell < grid.getCount())
						grid.performItemClick(grid.getChildAt(cell), cell, cell);
					break;
				case "mode":
					root.findViewById(R.id.btn_mode).performClick();
					break;
				case "back":
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					break;
				default:
			}
			settle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
						.asSubclass(Activity.class), started).setup();
				activity = screen.get();
				settle();
			}
			else if (started != null)
				System.out.println("Opens " + started.getData());
			show(activity);
		} while (!activity.isFinishing() && (line = in.readLine()) != null && !line.equals("quit"));
	}

	// Prints the visible text of the screen and writes it to target/screen.png.
	static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("--- " + activity.getClass().getSimpleName());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	static void print(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		else if (view instanceof AdapterView)
			System.out.println("[" + ((AdapterView<?>) view).getCount() + " items]");
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
