/*
 * Shows six buttons, and each one opens one of six update activities by class name, such as
 * MonasebatActivity, which downloads rows into the local database and closes itself. The activity
 * is its own click listener: it raises a progress dialog and starts the chosen activity from a
 * short worker thread, which dismisses the dialog once startActivity returns.
 */
package com.sms.goldsms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class OptionsActivity extends Activity implements android.view.View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		setClickListeners();
		
	} 
	
	
	/**
	 * Registers this activity as the listener of all six buttons, so every click lands in onClick;
	 * the IDs must exist in the option layout set just before.
	 */
	protected void setClickListeners(){

		View Mona_btn = findViewById(R.id.Button011);
		Mona_btn.setOnClickListener(this);
		View Aya_btn = findViewById(R.id.Button012);
		Aya_btn.setOnClickListener(this);
		View Panapa_btn = findViewById(R.id.Button013);
		Panapa_btn.setOnClickListener(this);
		View Pand_btn = findViewById(R.id.Button014);
		Pand_btn.setOnClickListener(this);
		View Joke_btn = findViewById(R.id.Button015);
		Joke_btn.setOnClickListener(this);
		View Love_btn = findViewById(R.id.Button016);
		Love_btn.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {
	
		// The dialog is shown before the switch, so it appears for any click; each case's worker
		// dismisses it right after startActivity, without waiting for the started activity to
		// finish its download.
		final ProgressDialog pd = ProgressDialog.show(this,"به روز رسانی", "اگه صفحه سیاه شد هول نکن ، یه دقیقه صبر کن");
		
		switch (v.getId()) {					
		
		
		
		// Button IDs do not follow case order: 011 maps to MonasebatActivity, 012 to AyaActivity,
		// 013 to PanapaActivity, 014 to PandActivity, 015 to JokeActivity and 016 to LoveActivity.
		case R.id.Button015:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.JokeActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();

			break;			
			
		case R.id.Button016:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.LoveActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();

			break;
		
	
		case R.id.Button013:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.PanapaActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();

			break;
			
		case R.id.Button014:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.PandActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();

			break;
		
		case R.id.Button011:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.MonasebatActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();
			
			break;
			
		case R.id.Button012:
			
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.AyaActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();
			
			break;
	
		}
	}
	
}
