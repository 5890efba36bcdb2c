/*
 * Lists the entries of the main_menu section named by the Section extra, with blanks removed, and
 * opens NeuroSliceActivity on the tapped entry.
 */
package org.syrora.neuroslice;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;

public class SliceMenu extends ListActivity {

	String[] items;

	CudosIndexReader cir;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String section = getIntent().getStringExtra("Section");
		InputStream is = null;
		try {
			is = getResources().openRawResource(R.raw.main_menu);
			cir = new CudosIndexReader(is);
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		items = cir.getStringsInSectionStripBlanks(section);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, items));
	}

	public void onListItemClick(ListView l, View v, int item, long id) {
		Intent i = new Intent(this, NeuroSliceActivity.class);
		// The tapped position indexes items directly, because the adapter holds that same array.
		i.putExtra("Section", items[item]);
		startActivity(i);
	}
}
