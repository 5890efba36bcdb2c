/*
 * Searches every section's region labels for the text query and lists each match; picking a match
 * opens NeuroSliceActivity on that section with the region preselected. onCreate acts only on
 * ACTION_SEARCH intents, and populate builds the adapter whose item order matches the list
 * positions.
 */
package org.syrora.neuroslice;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Vector;

public class RegionSearchResults extends ListActivity {

	class SearchResult {

		String section;

		String region;

		SearchResult(String s, String r) {
			section = s;
			region = r;
		}

		public String toString() {
			return region + " (in " + section + ")";
		}
	}

	ArrayAdapter<SearchResult> adapter;

	CudosIndexReader cir = null;

	public RegionSearchResults() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getAction().equals(Intent.ACTION_SEARCH)) {
			String q = getIntent().getStringExtra(SearchManager.QUERY);
			populate(q);
		}
	}

	void populate(String query) {
		Vector<SearchResult> res = new Vector();
		if (cir == null)
			cir = new CudosIndexReader(getResources().openRawResource(
					R.raw.labels));
		for (String s : cir.sectionNames) {
			String[] c = cir.getStringsInSection(s);
			// Indexes 0 and 1 hold the image file names, so matching starts at 2; the match is a
			// case-insensitive substring test, so the query cort matches Cortex.
			for (int i = 2; i < c.length; i++)
				if (c[i].toLowerCase().indexOf(query.toLowerCase()) >= 0)
					res.add(new SearchResult(s, c[i]));
		}
		adapter = new ArrayAdapter<SearchResult>(this,
				android.R.layout.simple_list_item_1, res);
		setListAdapter(adapter);
		// When nothing matches, a toast is shown and the activity closes.
		if (adapter.getCount() == 0) {
			Toast.makeText(this, "No matches found for " + query + ".",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void onListItemClick(ListView l, View v, int pos, long id) {
		Intent i = new Intent(this, NeuroSliceActivity.class);
		SearchResult r = adapter.getItem(pos);
		i.putExtra("Section", r.section);
		i.putExtra("StartRegion", r.region);
		startActivity(i);
	}
}
