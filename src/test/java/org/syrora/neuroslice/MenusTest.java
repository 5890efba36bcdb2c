/*
 * Drives the menus and the About screen through Robolectric, following each tap to the Intent it
 * starts and then building the next activity from that Intent as the system would; the last test
 * feeds CudosIndexReader an in-memory stream.
 */
package org.syrora.neuroslice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void mainMenuListsAboutThenGroups() {
		MainMenu m = Robolectric.setupActivity(MainMenu.class);
		// Three rows, with About at position 0, so the group rows start at 1.
		assertEquals(3, m.getListAdapter().getCount());
		assertEquals("About...", m.getListAdapter().getItem(0));
		assertEquals("Coronal sections", m.getListAdapter().getItem(1));
		assertEquals("Sagittal sections", m.getListAdapter().getItem(2));
	}

	@Test
	public void groupRowListsSectionsAndSectionRowOpensViewer() {
		MainMenu m = Robolectric.setupActivity(MainMenu.class);
		// Row 1 is the coronal group; its Intent is passed on to build SliceMenu, so the extras it
		// carries reach that screen.
		shadowOf(m.getListView()).performItemClick(1);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(SliceMenu.class.getName(), i.getComponent().getClassName());
		SliceMenu s = Robolectric.buildActivity(SliceMenu.class, i).setup().get();
		assertEquals(2, s.getListAdapter().getCount());
		assertEquals("Coronal section 2", s.getListAdapter().getItem(1));
		shadowOf(s.getListView()).performItemClick(1);
		Intent v = shadowOf(s).getNextStartedActivity();
		assertEquals(NeuroSliceActivity.class.getName(), v.getComponent().getClassName());
		// The text of the section row itself travels as the Section extra, the same key
		// ViewerTest.open uses to open the viewer.
		assertEquals("Coronal section 2", v.getStringExtra("Section"));
	}

	@Test
	public void aboutShowsLinksAndIconOpensAuthorPageOrToasts() {
		MainMenu m = Robolectric.setupActivity(MainMenu.class);
		shadowOf(m.getListView()).performItemClick(0);
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), i.getComponent().getClassName());
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class, i).setup().get();
		TextView t = a.findViewById(R.id.sanjaytextview);
		assertTrue(t.getMovementMethod() instanceof LinkMovementMethod);
		// The text holds exactly one link span, and LinkMovementMethod makes it respond to taps.
		assertEquals(1, ((Spanned) t.getText()).getSpans(0, t.length(), URLSpan.class).length);
		a.findViewById(R.id.sanjay_icon).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.author.example", web.getDataString());
		// With activity checking on, Robolectric fails any start that no registered activity
		// resolves, so the second click finds no browser and the app falls back to a toast.
		shadowOf(a.getApplication()).checkActivities(true);
		a.findViewById(R.id.sanjay_icon).performClick();
		assertEquals("Browser not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readerKeepsOrStripsBlanksAndSplitsKeyValues() {
		CudosIndexReader r = new CudosIndexReader(new ByteArrayInputStream(
				"ignored\n[A]\nx=1=2\n\ny\n[B]\nno key\nk=v\n".getBytes()));
		assertArrayEquals(new String[] { "A", "B" }, r.getSectionNames());
		assertArrayEquals(new String[] { "x=1=2", "", "y" }, r.getStringsInSection("A"));
		assertArrayEquals(new String[] { "x=1=2", "y" }, r.getStringsInSectionStripBlanks("A"));
		// Only the first '=' splits the line, so key x keeps the value 1=2.
		assertEquals("1=2", r.getMapFromSection("A").get("x"));
		// The line "no key" has no '=' and is skipped, which leaves only k in B.
		assertEquals(1, r.getMapFromSection("B").size());
	}
}
