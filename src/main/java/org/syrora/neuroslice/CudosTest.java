package org.syrora.neuroslice;

import android.os.Handler;
import android.widget.Toast;

import java.util.Collections;
import java.util.Vector;

/**
 * A quiz on a TestableExhibit: each item is asked once, in random order. To ask an item, every
 * control but testControl shows it and testControl is cleared; only answers on testControl are
 * judged.
 */
public class CudosTest {

	int testControl;

	TestableExhibit exhibit;

	Vector<Integer> items = new Vector<Integer>();

	int asked = 0, score = 0;

	public CudosTest(TestableExhibit e) {
		exhibit = e;
		for (int i = 0; i < e.getTestItemCount(); i++)
			items.add(i);
		Collections.shuffle(items);
		// The caller sets testControl after construction, so the first question waits for it.
		new Handler().post(new Runnable() {
			public void run() {
				ask();
			}
		});
	}

	void ask() {
		if (asked == items.size()) {
			showScore();
			return;
		}
		for (int c = 0; c < exhibit.getTestControlCount(); c++)
			if (c == testControl)
				exhibit.clearTestControl(c);
			else
				exhibit.selectTestItem(c, items.get(asked), 0);
	}

	public void judge(int control, int item) {
		if (control != testControl || asked == items.size())
			return;
		boolean right = item == items.get(asked);
		if (right)
			score++;
		say(right ? "Right!" : "Wrong.");
		asked++;
		ask();
	}

	public void endTest() {
		for (int c = 0; c < exhibit.getTestControlCount(); c++)
			exhibit.clearTestControl(c);
		showScore();
	}

	void showScore() {
		say(exhibit.getTestName() + ": " + score + " of " + asked + " right.");
	}

	void say(String s) {
		Toast.makeText(exhibit.getContext(), s, Toast.LENGTH_SHORT).show();
	}
}
