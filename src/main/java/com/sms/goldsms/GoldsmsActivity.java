/*
 * Main menu screen. onCreate shows the main layout and registers this activity as the click
 * listener for eight buttons; onClick maps each button id to one screen. The options menu opens
 * the about screen or NDisplay. The back key shows a confirmation dialog instead of leaving, and
 * confirming calls onDestroy, which ends the process.
 */
package com.sms.goldsms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class GoldsmsActivity extends Activity implements View.OnClickListener {
	public String fonts = "BHoma.ttf";

	@Override
	public void onDestroy() {
		super.onDestroy();
		// System.exit(0) ends the whole process, not only this activity, so every other screen and
		// worker thread of the app stops with it.
		System.exit(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setClickListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling never finishes the
		// activity; only the dialog's positive button leaves, and the negative button, with a null
		// listener, just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.unhappy)
					.setTitle("خروج از برنامه")
					.setMessage("دلت میاد برنامه رو ببندی ؟")
					.setPositiveButton("آره ، باید برم !",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Shut down the application
									onDestroy();
								}

							}).setNegativeButton("نه خداییش !", null).show();

			return true;

		} else {
			// Keys other than back keep their default handling.
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Registers this activity as the click listener for the eight buttons.
	 */
	protected void setClickListeners() {
		View M_btn = findViewById(R.id.button6);
		M_btn.setOnClickListener(this);
		View co_btn = findViewById(R.id.button8);
		co_btn.setOnClickListener(this);
		View op_btn = findViewById(R.id.button7);
		op_btn.setOnClickListener(this);
		View love_btn = findViewById(R.id.button2);
		love_btn.setOnClickListener(this);
		View panapa_btn = findViewById(R.id.button3);
		panapa_btn.setOnClickListener(this);
		View pand_btn = findViewById(R.id.button4);
		pand_btn.setOnClickListener(this);
		View joke_btn = findViewById(R.id.button1);
		joke_btn.setOnClickListener(this);
		View Aya_btn = findViewById(R.id.button5);
		Aya_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The button numbers do not follow the order of the screens: button5 opens ADisplay,
		// button7 opens the options screen and button8 opens the feedback form. An id not listed
		// does nothing.
		switch (v.getId()) {

		case R.id.button1:
			Intent in1 = new Intent(this, JDisplay.class);
			startActivity(in1);
			break;
		case R.id.button2:
			Intent in2 = new Intent(this, LDisplay.class);
			startActivity(in2);
			break;
		case R.id.button3:
			Intent in3 = new Intent(this, PADisplay.class);
			startActivity(in3);
			break;
		case R.id.button4:
			Intent in4 = new Intent(this, PDisplay.class);
			startActivity(in4);
			break;
		case R.id.button5:
			Intent in5 = new Intent(this, ADisplay.class);
			startActivity(in5);
			break;
		case R.id.button6:
			Intent in6 = new Intent(this, MDisplay.class);
			startActivity(in6);
			break;
		case R.id.button8:
			Intent in8 = new Intent(this, CommentActivity.class);
			startActivity(in8);
			break;
		case R.id.button7:
			Intent in7 = new Intent(this, OptionsActivity.class);
			startActivity(in7);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu3, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids not handled by the switch.
		switch (item.getItemId()) {
		case R.id.Abou:
			Intent in201 = new Intent(this, AboutActivity.class);
			startActivity(in201);
			break;
		case R.id.News:
			Intent in202 = new Intent(this, NDisplay.class);
			startActivity(in202);
			break;

		}
		return true;
	}
}
