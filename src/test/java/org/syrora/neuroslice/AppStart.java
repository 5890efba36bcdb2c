package org.syrora.neuroslice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, with Robolectric standing in for the device: the manifest's launcher first, then
 * for each row text in -Dtaps (comma separated) it taps that list row and starts the activity that
 * the app asks for. Each screen's title and list rows are printed, and its screenshot is saved as
 * target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		String[] taps = System.getProperty("taps", "").split(",");
		for (int n = 0; i != null; n++) {
			Activity a = Robolectric.buildActivity(
					Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
					.setup().get();
			// A section loads off the UI thread.
			for (int t = 0; t < 500 && a.getTitle().toString().endsWith(" - loading..."); t++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("Screen " + n + ": " + a.getTitle());
			View v = a.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
			try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			ListAdapter rows = a instanceof ListActivity ? ((ListActivity) a).getListAdapter() : null;
			for (int r = 0; rows != null && r < rows.getCount(); r++) {
				System.out.println("  " + rows.getItem(r));
				if (n < taps.length && rows.getItem(r).toString().equals(taps[n]))
					shadowOf(((ListActivity) a).getListView()).performItemClick(r);
			}
			i = shadowOf(a).getNextStartedActivity();
		}
	}
}
