/*
 * Tests NeuroSliceActivity on bundled and downloaded sections and tests region search. Each test
 * drives the image and spinner directly, then idles the main looper so the work that each action
 * posts runs before the asserts.
 */
package org.syrora.neuroslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	/** Opens a section as SliceMenu or the search results do, and waits until it has loaded. */
	static NeuroSliceActivity open(String section, String startRegion) throws Exception {
		// Waits up to 500 rounds of 10 ms for the title to change from its loading form to the
		// bare section name. On timeout it returns the activity still loading instead of failing,
		// and the download test relies on that.
		Intent i = new Intent().putExtra("Section", section).putExtra("StartRegion", startRegion);
		NeuroSliceActivity a = Robolectric.buildActivity(NeuroSliceActivity.class, i).setup().get();
		for (int t = 0; t < 500 && !section.equals(a.getTitle().toString()); t++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return a;
	}

	/** Taps the image where the section image has pixel (x, y). */
	static void tap(NeuroSliceActivity a, float x, float y) {
		float[] p = { x, y };
		// Applies the image matrix and then the padding, the reverse of onTouchEvent, which
		// removes the padding and inverts the matrix, so the listener gets the region of pixel (x,
		// y).
		a.iwr.getImageMatrix().mapPoints(p);
		a.iwr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				p[0] + a.iwr.getPaddingLeft(), p[1] + a.iwr.getPaddingTop(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pick(Spinner s, int pos) {
		// The spinner's selection callback comes through the looper, hence the idle.
		s.setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bundledSectionLoadsImageAndLabels() throws Exception {
		NeuroSliceActivity a = open("Coronal section 1", null);
		assertEquals("Coronal section 1", a.getTitle().toString());
		// The spinner has four rows for three regions; the blank row at position 3 stands for no
		// region.
		assertEquals(4, a.spin.getCount());
		assertEquals("Putamen", a.spin.getItemAtPosition(1));
		assertEquals("", a.spin.getItemAtPosition(3));
		assertEquals(200, a.iwr.getDrawable().getIntrinsicWidth());
		assertEquals(3, a.iwr.areas.length);
	}

	@Test
	public void tapHighlightsRegionAndTapOnNoRegionSelectsBlank() throws Exception {
		NeuroSliceActivity a = open("Coronal section 1", null);
		tap(a, 140, 55);
		assertEquals(1, a.iwr.highlight);
		assertEquals(1, a.spin.getSelectedItemPosition());
		// Pixel (5, 5) lies in no region, so regionAt gives -1 and the spinner moves to the blank
		// row.
		tap(a, 5, 5);
		assertEquals(3, a.spin.getSelectedItemPosition());
	}

	@Test
	public void spinnerPickHighlightsAndRevealToggles() throws Exception {
		NeuroSliceActivity a = open("Coronal section 1", null);
		pick(a.spin, 2);
		assertEquals(2, a.iwr.highlight);
		a.revealToggle.performClick();
		assertTrue(a.iwr.showAllAreas);
		a.revealToggle.performClick();
		assertFalse(a.iwr.showAllAreas);
	}

	@Test
	public void infoShowsCommentAndLooksItUpOrShowsNothing() throws Exception {
		NeuroSliceActivity a = open("Coronal section 1", null);
		// Region 0 has a comment, so the info button opens a dialog. Its negative button only
		// closes it, and its positive button opens the region's web page.
		pick(a.spin, 0);
		a.findViewById(R.id.infobutton).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("A C-shaped nucleus"));
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		a.findViewById(R.id.infobutton).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://en.m.wikipedia.org/wiki/Caudate_nucleus", web.getDataString());
		pick(a.spin, 1);
		a.findViewById(R.id.infobutton).performClick();
		// For region 1 the latest dialog is not showing, so no dialog appears for that region.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// closed with the back key, the dialog is built again for the next region
		pick(a.spin, 0);
		a.findViewById(R.id.infobutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		pick(a.spin, 2);
		a.findViewById(R.id.infobutton).performClick();
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("The relay"));
	}

	@Test
	public void startRegionIsSelectedIgnoringCase() throws Exception {
		// The start region is matched to the labels ignoring case, which lands on position 1 and
		// also highlights region 1.
		NeuroSliceActivity a = open("Coronal section 2", "internal CAPSULE");
		assertEquals(1, a.spin.getSelectedItemPosition());
		assertEquals(1, a.iwr.highlight);
	}

	@Test
	public void sectionNotBundledIsDownloadedFromImagePath() throws Exception {
		String name = "Sagittal section 2";
		// Nothing is listening yet, so the section stays loading and open times out with the
		// loading title.
		assertEquals(name + " - loading...", open(name, null).getTitle().toString());
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
		server.createContext("/", x -> {
			// Serves each requested path from the local stubs directory, so the section's files
			// download from port 8000.
			byte[] b = Files.readAllBytes(Paths.get("stubs", x.getRequestURI().getPath()));
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		try {
			NeuroSliceActivity a = open(name, null);
			assertEquals(name, a.getTitle().toString());
			assertEquals("Corpus callosum", a.spin.getItemAtPosition(0));
			assertEquals(3, a.iwr.areas.length);
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void searchListsMatchesInEverySectionAndOpensOne() {
		Intent q = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "caudate");
		RegionSearchResults r = Robolectric.buildActivity(RegionSearchResults.class, q).setup().get();
		// Two sections have a region matching caudate, and each row names the region and its
		// section.
		assertEquals(2, r.getListAdapter().getCount());
		assertEquals("Caudate nucleus (in Coronal section 2)", r.getListAdapter().getItem(1).toString());
		shadowOf(r.getListView()).performItemClick(1);
		Intent v = shadowOf(r).getNextStartedActivity();
		assertEquals(NeuroSliceActivity.class.getName(), v.getComponent().getClassName());
		assertEquals("Coronal section 2", v.getStringExtra("Section"));
		// The row opens the viewer with both extras, so the found region starts selected, as in
		// startRegionIsSelectedIgnoringCase.
		assertEquals("Caudate nucleus", v.getStringExtra("StartRegion"));
	}

	@Test
	public void searchWithoutMatchToastsAndCloses() {
		Intent q = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "hippocampus");
		RegionSearchResults r = Robolectric.buildActivity(RegionSearchResults.class, q).setup().get();
		assertEquals("No matches found for hippocampus.", ShadowToast.getTextOfLatestToast());
		// With no match the activity shows a toast and finishes itself instead of showing an empty
		// list.
		assertTrue(r.isFinishing());
	}

	@Test
	public void menuOpensSearchAndAbout() throws Exception {
		NeuroSliceActivity a = open("Coronal section 1", null);
		// Robolectric's SearchManager shows no search dialog, so the manifest's join is checked.
		assertTrue(shadowOf(a).clickMenuItem(R.id.searchbutton));
		PackageManager pm = a.getPackageManager();
		// The viewer names RegionSearchResults as its default searchable, and that activity is the
		// one that resolves ACTION_SEARCH within this package.
		assertEquals(".RegionSearchResults", pm.getActivityInfo(a.getComponentName(),
				PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
		assertEquals(RegionSearchResults.class.getName(), pm.queryIntentActivities(new Intent(
				Intent.ACTION_SEARCH).setPackage(a.getPackageName()), 0).get(0).activityInfo.name);
		shadowOf(a).clickMenuItem(R.id.about_menuitem);
		assertEquals(AboutActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
