/*
 * Runs both quiz modes on Coronal section 1 and checks which control asks, which one answers, and
 * the running counts of asked and right items.
 */
package org.syrora.neuroslice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/** A pixel inside each region of Coronal section 1. */
	static final int[][] INSIDE = { { 50, 50 }, { 140, 55 }, { 100, 115 } };

	/**
	 * The quiz posts its first question to the main looper, so idling asks that question before
	 * the test reads the controls.
	 */
	static NeuroSliceActivity startQuiz(int menuItem) throws Exception {
		NeuroSliceActivity a = ViewerTest.open("Coronal section 1", null);
		shadowOf(a).clickMenuItem(menuItem);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void imageTestAsksInSpinnerAndJudgesTaps() throws Exception {
		NeuroSliceActivity a = startQuiz(R.id.testmode_menuitem);
		assertTrue(a.testItem.isChecked());
		int asked = a.spin.getSelectedItemPosition();
		// The spinner shows the asked region, so a tap inside that region answers right.
		ViewerTest.tap(a, INSIDE[asked][0], INSIDE[asked][1]);
		assertTrue(ShadowToast.showedToast("Right!"));
		asked = a.spin.getSelectedItemPosition();
		// Taking the next region mod 3 always lands on a different region (asked 2 taps region 0),
		// so this answer is wrong.
		ViewerTest.tap(a, INSIDE[(asked + 1) % 3][0], INSIDE[(asked + 1) % 3][1]);
		assertTrue(ShadowToast.showedToast("Wrong."));
		assertEquals(2, a.test.asked);
		assertEquals(1, a.test.score);
	}

	@Test
	public void listTestAsksOnImageAndTickedItemStopsIt() throws Exception {
		NeuroSliceActivity a = startQuiz(R.id.testmode_menuitem_i);
		// In this mode the spinner answers and starts cleared on blank position 3, while the image
		// highlights the asked region.
		assertEquals(3, a.spin.getSelectedItemPosition());
		ViewerTest.pick(a.spin, a.iwr.highlight);
		assertTrue(ShadowToast.showedToast("Right!"));
		// Clicking the checked item again ends the quiz and clears every control. The score counts
		// only the one question asked.
		shadowOf(a).clickMenuItem(R.id.testmode_menuitem_i);
		assertFalse(a.testItem_i.isChecked());
		assertEquals("Coronal section 1: 1 of 1 right.", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, a.iwr.highlight);
	}
}
