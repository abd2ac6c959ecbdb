/*
 * Lists the rows of the love table newest first, each name reshaped and drawn in an asset font,
 * and opens JSingleDisplay with the text of the tapped row. onCreate runs setFace2, then
 * getEvents, then showEvents, and closes the database after them. Every row is therefore copied
 * into the two parallel lists before the close, and no cursor stays open. The ServiceStart menu
 * item starts LoveActivity, which rewrites the love table, and finishes this list, so new rows
 * appear only when the list is opened again.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LDisplay extends ListActivity {

	/**
	 * The column order is relied on: showEvents reads index 1 as the name and index 2 as the text.
	 */
	private static String[] FROM = { "_id", "L_Name", "L_Text" };
    /**
     * Highest _id first; with ids 1 and 2, id 2 is shown at position 0.
     */
    private static String ORDER_BY = "_id DESC";
    
	private GDataBase events;
    private LayoutInflater mInflater;
	/**
	 * strings feeds the adapter with names, and strings2 keeps the texts for clicks. Both are
	 * filled from the same row at the same index, so a tapped position maps straight to its text.
	 */
	private List<String> strings;
	private List<String> strings2;
	Typeface face;
    /**
     * fonts1 is used for the rows and fonts2 for the heading, both from the font folder of the
     * assets.
     */
    public String fonts1="BHoma.ttf";
    public String fonts2="BZarBd.ttf";	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // The dialog is shown on the UI thread, and the new thread only starts LoveActivity and
	    // dismisses it. finish() runs at once without waiting, so this list with its old rows does
	    // not stay behind the update screen.
	    case R.id.ServiceStart:
		final ProgressDialog pd=ProgressDialog.show(this, 
				"به روز رسانی",
				 "اگه صفحه سیاه شد هول نکن ، یه دقیقه صبر کن");
 new Thread( new Runnable() {
			@Override
			public void run()
			{		 
				Intent intent = new Intent();
				intent.setClassName("com.sms.goldsms",
						"com.sms.goldsms.LoveActivity");
				startActivity(intent);
				pd.dismiss();
			}	
		}).start();
 finish();
	    	break;
	    
	    default:
	      break;
	    }
		// True is returned for every item, so any selection counts as handled.
		return true;
    
}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disjoke);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		strings = new ArrayList<String>();
		strings2 = new ArrayList<String>();
		events = new GDataBase(this);
		
	// The finally closes the helper even when the heading or the query throws.
	try {
		setFace2();
		Cursor cursor = getEvents();
			showEvents(cursor);
		} finally {
		events.close();
		}
	}
	/**
	 * Needs the disjoke layout to be set already, because it finds the heading joke_archiv_txt and
	 * rewrites it reshaped in the bold font.
	 */
	protected void setFace2() {
		Typeface face = Typeface.createFromAsset(this.getAssets(), "font/"+fonts2);
		TextView tv = (TextView) this.findViewById(R.id.joke_archiv_txt);
		tv.setTypeface(face);
		String txt = tv.getText().toString();
		txt = PersianReshape.reshape(txt);
		tv.setText(txt);
	    }


	/**
	 * Reads every row of love. The cursor is registered as managed, so the activity would
	 * deactivate and requery it with its lifecycle until showEvents releases it.
	 */
	private Cursor getEvents() {
		SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("love", FROM, null, null, null, null, ORDER_BY);
		startManagingCursor(cursor);
		return cursor;
	}

	/**
	 * One pass over the cursor; an empty table leaves both lists empty and the list shows no rows.
	 */
	private void showEvents(Cursor cursor) {
		// Collect names and texts into two parallel lists
		while (cursor.moveToNext()) {
			String Name =cursor.getString(1);
			String Text =cursor.getString(2);
			strings.add(Name);
			strings2.add(Text);
		
		}
		// The rows are in the lists now and onCreate closes the database, which a managed
		// cursor would be requeried against when the screen comes back, so it is let go here.
		stopManagingCursor(cursor);
		cursor.close();

		// Stick them into the ListView
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item, strings)
		{
			 @Override
		        public View getView(int position, View convertView, ViewGroup parent)
		        {
		            View row;

		            // A recycled row is reused, and all of its content is set again below.
		            if (null == convertView) {
		                row = mInflater.inflate(R.layout.list_item, null);
		            } else {
		                row = convertView;
		            }

		            TextView tv = (TextView)row.findViewById(android.R.id.text1);
		            tv.setText(getItem(position));
		            // With a single argument, the size is in scaled pixels.
		            tv.setTextSize(23);  
		    		// The font is loaded again for every row that is bound, and the result is
		    		// stored in the face field.
		    		face = Typeface.createFromAsset(
		    				LDisplay.this.getAssets(), "font/"+fonts1);	    
				    tv.setTypeface(face);
		    		// The text is read back and reshaped, so the row shows joined presentation
		    		// forms and not the stored name.
		    		String txt = tv.getText().toString();
		    		txt=PersianReshape.reshape(txt);
		    		tv.setText(txt);
		            return row;
		        }
	
	});;
	  ListView lv = getListView();
	    // listening to single list item on click
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	// The adapter position follows the order of strings, which matches strings2
	            	// index for index.
	            	String product = strings2.get(position).toString();
                    // Starting new intent
                    Intent in = new Intent(getApplicationContext(),
                    		JSingleDisplay.class);
                    // JSingleDisplay reads this key in onCreate.
                    in.putExtra("product", product);
                    
                    startActivity(in);
	            	}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
}
}
