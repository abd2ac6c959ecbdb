/*
 * Lists the rows of the aya table, highest _id first, showing each row's name in a bundled font
 * with the text passed through PersianReshape. Tapping a row opens JSingleDisplay with that row's
 * text as the "product" extra. onCreate copies every row into two lists, one for names and one for
 * texts, so that a list position finds its text, and then closes the database. The ServiceStart
 * menu item starts AyaActivity, which refills the table from the server, and finishes this screen.
 */
package com.sms.goldsms;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ADisplay extends ListActivity {

	/**
	 * showEvents reads column 1 as the name and column 2 as the text, so reordering this array
	 * changes what is shown and what a tap sends.
	 */
	private static String[] FROM = { GDataBase.A_ID, GDataBase.A_NAME,
			GDataBase.A_TEXT };

	/**
	 * AyaActivity stores the server's number as _id, so the highest number is listed first.
	 */
	private static String ORDER_BY = GDataBase.A_ID + " DESC";

	/**
	 * strings and strings2 are filled together, one entry per row, so index i of each comes from
	 * the same row; the adapter shows strings and a tap reads strings2.
	 */
	private List<String> strings;
	private List<String> strings2;
	private GDataBase events;

	private LayoutInflater mInflater;
	/**
	 * Both font files are loaded from the assets folder "font/": fonts1 for list rows, fonts2 for
	 * the header label.
	 */
	public String fonts1 = "BHoma.ttf";
	public String fonts2 = "BZarBd.ttf";
	Typeface face;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Picking ServiceStart starts AyaActivity on another thread and finishes this list at
		// once, so the rows already shown are not refreshed in place.
		case R.id.ServiceStart:

			final ProgressDialog pd = ProgressDialog.show(this, "به روز رسانی",
					"اگه صفحه سیاه شد هول نکن ، یه دقیقه صبر کن");
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Intent in6 = new Intent();
					in6.setClassName("com.sms.goldsms",
							"com.sms.goldsms.AyaActivity");
					startActivity(in6);
					pd.dismiss();
				}
			});
			t.start();

			finish();
			break;

		}
		// Returns true for every item, including ids not handled by the switch.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disjoke);
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		strings = new ArrayList<String>();
		strings2 = new ArrayList<String>();
		events = new GDataBase(ADisplay.this);
		// The finally block closes the helper even if loading the font or running the query
		// throws; after this only the copied strings are used.
		try {
			setFace2();
			Cursor cursor = getEvents();
			showEvents(cursor);
		} finally {
			events.close();
		}
	}

	protected void setFace2() {
		Typeface face;
		face = Typeface.createFromAsset(getAssets(), "font/" + fonts2);

		TextView lbl2 = (TextView) findViewById(R.id.joke_archiv_txt);
		lbl2.setTypeface(face);
		String str_lbl2 = lbl2.getText().toString();
		lbl2.setText(PersianReshape.reshape(str_lbl2));

	}

	/**
	 * No selection arguments are given, so every row of the aya table is returned.
	 */
	private Cursor getEvents() {
		SQLiteDatabase db = events.getReadableDatabase();
		final Cursor cursor = db.query(GDataBase.ATABLE, FROM, null, null,
				null, null, ORDER_BY);
		startManagingCursor(cursor);
		return cursor;
	}

	private void showEvents(Cursor cursor) {
		// A new cursor sits before the first row, so moveToNext visits each row once; an empty
		// table leaves both lists empty and the list view blank.
		while (cursor.moveToNext()) {
			final String Name = cursor.getString(1);
			final String Text = cursor.getString(2);
			strings.add(Name);
			strings2.add(Text);
		}
		// The rows are in the lists now and onCreate closes the database, which a managed
		// cursor would be requeried against when the screen comes back, so it is let go here.
		stopManagingCursor(cursor);
		cursor.close();

		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item,
				strings) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View row;
				// A recycled row view is reused when given; a new one is inflated only when
				// convertView is null.
				if (convertView == null) {
					row = mInflater.inflate(R.layout.list_item, null);
				} else
					row = convertView;
				TextView tv = (TextView) row.findViewById(android.R.id.text1);
				tv.setText(getItem(position));
				tv.setTextSize(23);
				
				// The typeface is loaded from assets each time a row is bound.
				face = Typeface.createFromAsset(getAssets(), "font/" + fonts1);
				tv.setTypeface(face);
				String str_tv = tv.getText().toString();
				tv.setText(PersianReshape.reshape(str_tv));
				return row;
			}
		});
		ListView lv = getListView();
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes strings2, which is filled in the same order as strings, the
				// list the adapter displays.
				String product = strings2.get(position).toString();
				Intent i = new Intent(getApplicationContext(),
						JSingleDisplay.class);
				i.putExtra("product", product);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

}
