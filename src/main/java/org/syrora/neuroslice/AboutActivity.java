/*
 * Shows the about screen. The layout's text views get link handling so links in their text respond
 * to taps. Tapping the icon sends a view intent for a fixed web address, and shows a short toast
 * when no app can open it.
 */
package org.syrora.neuroslice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends Activity {

	
	/**
	 * Created with the activity and attached to the icon in onCreate.
	 */
	View.OnClickListener iconClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Uri u = Uri.parse("http://www.author.example");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(u);
			// startActivity throws ActivityNotFoundException when no installed app handles
			// ACTION_VIEW for the URI, and catching it keeps the screen from crashing.
			try{
			startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(AboutActivity.this, "Browser not found.", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById can find the views below.
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.sanjaytextview))
		.setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findViewById(R.id.roger2textview))
		.setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findViewById(R.id.sanjay2textview))
		.setMovementMethod(LinkMovementMethod.getInstance());
		((TextView) findViewById(R.id.toptextview))
		.setMovementMethod(LinkMovementMethod.getInstance());
		((ImageView) findViewById(R.id.sanjay_icon))
		.setOnClickListener(iconClickListener);

	}
}
