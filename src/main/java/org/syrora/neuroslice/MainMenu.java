/*
 * Builds the top menu from section names read from a raw resource, with an About entry added at
 * position zero. Picking a section opens SliceMenu with the section name as the "Section" extra.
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

public class MainMenu extends ListActivity {

	CudosIndexReader cir;
	String[] list;
	String ABOUT = "About...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InputStream is = null;
		try {
			is = getResources().openRawResource(
							R.raw.main_menu);
			cir = new CudosIndexReader(is);
		} finally {
			// The stream is closed whether or not reading succeeds, and a failure while closing is
			// ignored.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		list = cir.getSectionNames();
		// Rows are shifted by one: three sections become four rows, with About at 0 and section k
		// at row k+1.
		String[] list2 = new String[list.length+1];
		System.arraycopy(list, 0, list2, 1, list.length);
		list2[0] = ABOUT;
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, list2));

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(position == 0) {
			startActivity(new Intent(this, AboutActivity.class));
		} else {

			// Undoes the one-row shift from onCreate, so row 1 maps to section index 0.
			String section = cir.getSectionNames()[position-1];

			Intent i = new Intent(this, SliceMenu.class);

			i.putExtra("Section", section);

			startActivity(i);
		}
	}

}
