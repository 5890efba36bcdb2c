/*
 * Shows one labelled slice image whose regions can be highlighted by tapping the image or by
 * choosing from a drop-down list, and runs a test mode over the same controls. onCreate starts a
 * worker thread that reads the section's entry from the labels resource, loads the picture and its
 * index bitmap from raw resources or over HTTP, and then signals afterImageLoaded on the UI
 * thread. That handler starts a second thread to build the regions, after which
 * afterRegionsCreated restores the title and preselects StartRegion. Taps arrive through
 * indexedImageEvent and list choices through the spinner listener; each either highlights a region
 * or, while isTesting is set, passes the choice to the running CudosTest as control 0 or 1.
 */
package org.syrora.neuroslice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NeuroSliceActivity extends Activity implements
		IndexedImageListener, TestableExhibit {

		public final String LOOKUP_URL_PREFIX = "http://en.m.wikipedia.org/wiki/";

		public final String LOOKUP_NAME = "Wikipedia";

	MenuItem testItem, testItem_i;

	String name = "";

	/**
	 * Displayed image and its index bitmap, written by the loader thread before afterImageLoaded
	 * is signalled and then read on the UI thread.
	 */
	Bitmap image, index;

	/**
	 * Comment text keyed by region label, read on the first info dialog and then reused.
	 */
	Map commentsmap;

	/**
	 * Parsed labels resource, built once per activity instance and reused by readImages.
	 */
	CudosIndexReader labels = null;

	ArrayAdapter<String> labelAdapter;

	CudosTest test;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		iwr = (ImageWithRegions) this.findViewById(R.id.mainimage);
		spin = (Spinner) this.findViewById(R.id.spinner1);
		// Without a Section extra the first coronal section is shown.
		name = getIntent().getStringExtra("Section");
		if (name == null)
			name = "Coronal section 1";
		startRegion = getIntent().getStringExtra("StartRegion");
		findViewById(R.id.infobutton).setOnClickListener(infoClickListener);
		revealToggle = (ToggleButton) findViewById(R.id.reveal_toggle);
		revealToggle.setOnClickListener(revealClickListener);
		setTitle(name + " - loading...");
		// Image loading and any network reads run off the UI thread; on an exception the stack
		// trace is printed and no message is sent, so the title keeps its loading suffix.
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					readImages(name);
					afterImageLoaded.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	public boolean onCreateOptionsMenu(Menu m) {
		getMenuInflater().inflate(R.menu.slice_menu, m);
		testItem = m.findItem(R.id.testmode_menuitem);
		testItem_i = m.findItem(R.id.testmode_menuitem_i);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem m) {
		boolean rt = true;
		switch (m.getItemId()) {
		case R.id.testmode_menuitem:
			beginTest(0);
			break;
		case R.id.testmode_menuitem_i:
			beginTest(1);
			break;
		case R.id.searchbutton:
			onSearchRequested();
			break;
		case R.id.about_menuitem:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		default:
			rt = false;
			break;
		}
		return rt;
	}

	void readImages(String section) throws IOException {
		InputStream is = null;
		InputStream uis1 = null;
		InputStream uis2 = null;
		try {
			is = getResources().openRawResource(R.raw.labels);
			if (labels == null)
				labels = new CudosIndexReader(is);
			if (labels != null) {
				if (props == null)
					props = labels.getMapFromSection("Properties");
				// A section's entry lists the image file, then the index image file, then the
				// region labels; for example, [img, idx, A, B] gives the labels [A, B].
				String f[] = labels.getStringsInSection(section);
				try {
					// The file name is mapped to an R.raw field by reflection; any failure there
					// falls back to downloading ImagePath plus the file name.
					Field fld = R.raw.class.getField(fileToResourceName(f[0]));
					int rsid = fld.getInt(null);
					uis1 = getResources().openRawResource(rsid);
				} catch (Exception e) {
					URL u = new URL(props.get("ImagePath").toString() + f[0]);
					HttpURLConnection c = (HttpURLConnection) u.openConnection();
					c.connect();
					uis1 = new BufferedInputStream(c.getInputStream());
				}
				image = BitmapFactory.decodeStream(uis1);
				try {
					Field fld = R.raw.class.getField(fileToResourceName(f[1]));
					int rsid = fld.getInt(null);
					uis2 = getResources().openRawResource(rsid);
				} catch (Exception e) {
					URL u = new URL(props.get("ImagePath").toString() + f[1]);
					HttpURLConnection c = (HttpURLConnection) u.openConnection();
					c.connect();
					uis2 = new BufferedInputStream(c.getInputStream());
				}
				index = BitmapFactory.decodeStream(uis2);
				// The last label acts as the no-region entry that negative taps, clearTestControl
				// and getTestItemCount rely on.
				String l[] = new String[f.length - 2];
				for (int i = 0; i < f.length - 2; i++)
					l[i] = f[i + 2];
				labelAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_dropdown_item_1line, l);
			}
		} finally {
			// Each stream is closed on its own, so one failed close does not skip the rest.
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
				}
			if (uis1 != null)
				try {
					uis1.close();
				} catch (Exception e) {
				}
			if (uis2 != null)
				try {
					uis2.close();
				} catch (Exception e) {
				}
		}
	}

	// converts image filenames, e.g. Section-01.png, to resource
	// names, e.g. section_01
	String fileToResourceName(String s) {
		String s1 = s.toLowerCase().replace('-', '_');
		// Only the first dot counts, so a.b.png gives a; a name whose only dot is at index 0 is
		// kept whole.
		int dot = s1.indexOf('.');
		if (dot > 0)
			return s1.substring(0, dot);
		else
			return s1;
	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may touch views.
	 */
	Handler afterImageLoaded = new Handler() {
		// called when async thread that read the image files finishes
		public void handleMessage(Message m) {
			iwr.index = index;
			iwr.setImageBitmap(image);
			iwr.postInvalidate();

			spin.setAdapter(labelAdapter);
			spin.setOnItemSelectedListener(spinnerItemSelectedListener);

			// Regions are built on another thread; the listener is attached only after
			// createRegions returns, and then afterRegionsCreated is signalled.
			Thread t = new Thread() {
				public void run() {
					iwr.createRegions();
					iwr.listener = NeuroSliceActivity.this;
					afterRegionsCreated.sendEmptyMessage(0);
				}
			};
			t.start();
		}
	};

	Handler afterRegionsCreated = new Handler() {
		public void handleMessage(Message m) {
			setTitle(name);
			// The first label equal to StartRegion, ignoring case, is highlighted and selected; if
			// none matches, the selection stays as it is.
			if (startRegion == null || startRegion.length() <= 0)
				return;
			else {
				for (int i = 0; i < labelAdapter.getCount(); i++)
					if (labelAdapter.getItem(i)
							.equalsIgnoreCase(startRegion)) {
						iwr.setHighlightArea(i);
						spin.setSelection(i);
						return;
					}
			}
		}
	};

	/**
	 * e is a region index from the image, and a negative value selects the last list entry. In
	 * test mode only non-negative taps are judged, as control 0.
	 */
	public void indexedImageEvent(int e) {
		if (iwr != null) {
			if (!isTesting) {
				iwr.setHighlightArea(e);
				if (e >= 0)
					spin.setSelection(e, true);
				else
					spin.setSelection(labelAdapter.getCount() - 1);
			} else
				// in testing mode
				if (e >= 0)
				test.judge(0, e);
		}
	}

	ToggleButton revealToggle;

	boolean isTesting = false;

	String startRegion = null;

	Spinner spin;

	Map props = null;

	ImageWithRegions iwr = null;

	AdapterView.OnItemSelectedListener spinnerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// While testing, negative positions and the trailing no-region entry are not judged.
			if (iwr != null)
				if (!isTesting)
					iwr.setHighlightArea(pos);
				else if (pos >= 0 && pos < labelAdapter.getCount() - 1)
					test.judge(1, pos);
		}

		public void onNothingSelected(AdapterView<?> parent) {
			iwr.setHighlightArea(-1);
		}
	};

	private View.OnClickListener infoClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			showDialog(0);
		}
	};

	View.OnClickListener revealClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The reveal state is kept in the button's selected flag and flipped on each click;
			// invalidate then redraws with all areas shown or hidden.
			boolean toggleIsOn = !(revealToggle.isSelected());
			revealToggle.setSelected(toggleIsOn);
			iwr.showAllAreas = toggleIsOn;
			iwr.invalidate();
		}
	};

	/**
	 * Content depends on the current spinner selection. Both buttons and a cancel remove the dialog,
	 * so the next showDialog rebuilds it. Returns null when nothing is selected or the selection has no
	 * comment.
	 */
	public Dialog onCreateDialog(final int d) {
		AlertDialog dialog1 = null;
		if (spin == null || spin.getSelectedItem() == null)
			return null;
		final String sel = spin.getSelectedItem().toString();
		if (sel == null || sel.length() == 0)
			return null;
		if (commentsmap == null) {
			// Looked up from the Properties section of the comments resource, by the exact label
			// text.
			InputStream cis = getResources().openRawResource(R.raw.comments);
			CudosIndexReader r = new CudosIndexReader(cis);
			commentsmap = r.getMapFromSection("Properties");
			try {
				cis.close();
			} catch (Exception e) {
			}
		}
		String str = (String) commentsmap.get(sel);
		if (str != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(str).setPositiveButton(LOOKUP_NAME,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// encode turns spaces into underscores, so Corpus callosum opens
							// LOOKUP_URL_PREFIX plus Corpus_callosum.
							NeuroSliceActivity.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(LOOKUP_URL_PREFIX
															+ encode(sel))));
							NeuroSliceActivity.this.removeDialog(d);
						}
					}).setNegativeButton("Back",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							NeuroSliceActivity.this.removeDialog(d);
						}
					}).setOnCancelListener(
					new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							NeuroSliceActivity.this.removeDialog(d);
						}
					});
			dialog1 = builder.create();
		}
		return dialog1;
	}

	/**
	 * required for lookup
	 */
	String encode(String s) {
		return s.replace(' ', '_');
	}

	/**
	 * starts a test; if a test with the same control is running, cancels it instead.
	 * 
	 * @param control
	 *            0 for the image test, 1 for the list test.
	 */
	void beginTest(int control) {
		// Trace: with a test running on control 0, beginTest(0) ends it and starts no new test,
		// while beginTest(1) ends it and starts a list test. testItem and testItem_i must already
		// have been set by onCreateOptionsMenu.
		boolean stopping = false;
		if (isTesting) {
			stopping = (test.testControl == control);
			test.endTest();
			isTesting = false;
			testItem.setChecked(false);
			testItem_i.setChecked(false);
		}
		if (!stopping) {
			test = new CudosTest(this);
			test.testControl = control;
			isTesting = true;
			if (control == 0)
				testItem.setChecked(true);
			else
				testItem_i.setChecked(true);
		}
	}//beginTest

	/**
	 * col is not used; any control other than 0 or 1 throws.
	 */
	public void selectTestItem(int control, int item, int col) {
		switch (control) {
		case 0:
			iwr.setHighlightArea(item);
			break;
		case 1:
			spin.setSelection(item);
			break;
		default:
			throw new RuntimeException("Control number out of bounds");
		}
	}//selectTestItem

	/**
	 * Unlike selectTestItem, unknown controls are ignored here.
	 */
	public void clearTestControl(int control) {
		switch (control) {
		case 0:
			iwr.setHighlightArea(-1);
			break;
		case 1:
			spin.setSelection(labelAdapter.getCount() - 1);
			break;
		}
	}//clearTestControl

	public int getTestItemCount() {
		// Leaves out the trailing no-region entry.
		return labelAdapter.getCount()-1;
	}//getTestItemCount

	public int getTestControlCount() {
		// Control 0 is the image and control 1 is the list.
		return 2;
	}//getTestControlCount

	public String getTestName() {
		return name;
	}//getTestName

	public Context getContext() {
		return this;
	}//getContext

}//NeuroSliceActivity
