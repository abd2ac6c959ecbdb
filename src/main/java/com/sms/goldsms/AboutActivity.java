/*
 * Shows the about screen: setFace loads BZarBd.ttf from assets/font, applies it to the version and
 * writer labels, and sets each label's layout text back after passing it through PersianReshape.
 */
package com.sms.goldsms;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutActivity extends Activity {
	
	
	public String fonts = "BZarBd.ttf";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setFace();
	}
	
	protected void setFace() {
		Typeface face;
		face = Typeface.createFromAsset(getAssets(), "font/" + fonts);
		
		TextView lbl_ver = (TextView) findViewById(R.id.ver_content);
		lbl_ver.setTypeface(face);
		String str_tv8 = lbl_ver.getText().toString();
		lbl_ver.setText(PersianReshape.reshape(str_tv8));
		
		TextView lbl_about = (TextView) findViewById(R.id.writer_content);
		lbl_about.setTypeface(face);
		String str_tv7 = lbl_about.getText().toString();
		lbl_about.setText(PersianReshape.reshape(str_tv7));
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Returns true for every item without acting on it, so a selection is reported as handled but
	 * does nothing.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
}
