/*
 * Lists the rows of the local news table, largest _id first, and opens a row's full text in
 * JSingleDisplay when it is tapped. onCreate opens GDataBase, getEvents queries the table, and
 * showEvents copies each row's name into strings and its text into strings2 before the helper is
 * closed. After that, the list and the click handler work only from those two in-memory lists. The
 * options menu starts NewsActivity, which downloads news rows into the same table, and closes this
 * screen.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NDisplay extends ListActivity {

	/**
	 * Column order matters: showEvents reads index 1 as the name and index 2 as the text, while
	 * _id at index 0 is fetched but not read.
	 */
	private static String[] FROM = { "_id", "N_Name",
		"N_Text" };
	private static String ORDER_BY = "_id" + " DESC";

	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu2, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.ServiceStart:
	    	// The dialog is shown on the UI thread before the worker starts; the worker launches
	    	// NewsActivity by class name and then dismisses it.
	    	final ProgressDialog pd = ProgressDialog.show(this,"به روز رسانی", "اگه صفحه سیاه شد هول نکن ، یه دقیقه صبر کن");
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.NewsActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();
			// Runs right after the thread starts, without waiting for it, so this list closes
			// while the update activity opens and its rows are not reloaded here.
			finish();

	    }
	    return true;
	}
	
	private GDataBase events;
	private LayoutInflater mInflater;
	private List<String> strings;
	private List<String> strings2;
	Typeface face;
	/**
	 * These are asset file names under font/: fonts1 styles each list row and fonts2 styles the
	 * title label in setFace2.
	 */
	public String fonts1="BHoma.ttf";
	public String fonts2="BZarBd.ttf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.disjoke);
		                mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                

		                this.strings = new ArrayList<String>();
		                this.strings2 = new ArrayList<String>();
		                

		                events = new GDataBase(this);

		                try {
		                  setFace2();
		                  
		                
		                  Cursor cursor = getEvents();
		                  showEvents(cursor);
		                    
		                  } finally {
		                	  
		                  events.close();
		                  
		                  }
	}

	protected void setFace2(){
		// setContentView must have run first, because joke_archiv_txt is looked up in the disjoke
		// layout; the label's existing text is passed through PersianReshape.reshape and set back.
		Typeface face=Typeface.createFromAsset(getAssets(), "font/"+fonts2);
	    TextView lbl2=(TextView) findViewById(R.id.joke_archiv_txt);
	    lbl2.setTypeface(face);
	    String str_lbl2=lbl2.getText().toString();
	    lbl2.setText(PersianReshape.reshape(str_lbl2));
	}
	


	private Cursor getEvents() {
	    SQLiteDatabase db = events.getReadableDatabase();
	    
	    Cursor cursor = db.query("news", FROM, null, null, null, null, ORDER_BY);
	      
	    // The cursor is tied to the activity lifecycle here, and showEvents later releases it with
	    // stopManagingCursor before closing it.
	    startManagingCursor(cursor);
	    return cursor;

	}

	
	 private void showEvents(Cursor cursor) {
			
		 // Each row adds one entry to both lists, so position n in strings and in strings2 comes
		 // from the same row; an empty table leaves the list blank.
		 while (cursor.moveToNext()) {
		        
			    String Name = cursor.getString(1);
		        String Text = cursor.getString(2);
		        strings.add(Name);
		        strings2.add(Text);
		        
			}
		 // The rows are in the lists now and onCreate closes the database, which a managed
		 // cursor would be requeried against when the screen comes back, so it is let go here.
		 stopManagingCursor(cursor);
		 cursor.close();
	    
	                  ListAdapter adapter = new ArrayAdapter<String>(this, R.layout.list_item,strings) {
	                      public View getView(int position, View convertView, ViewGroup parent) {
	                                  View row;
	                                  
	                                  if (null == convertView) {
	                                    row = mInflater.inflate(R.layout.list_item, null);
	                                  } else {
	                                    row = convertView;
	                                  }

	                                  TextView tv = (TextView) row.findViewById(android.R.id.text1);
	                                  tv.setText(getItem(position));
	                                  tv.setTextSize(23);
	                                  
	                                  
	                                  // The typeface is loaded from assets again for every row
	                                  // drawn and is stored in the face field.
	                                  face=Typeface.createFromAsset(getAssets(), "font/"+fonts1);
	                                  tv.setTypeface(face);
	                                  String str_tv=tv.getText().toString();
	                                  tv.setText(PersianReshape.reshape(str_tv));

									return row;
	                  }
			};

			setListAdapter(adapter);

			
			
             ListView lv = getListView();
             lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
					
                     // The clicked position indexes strings2, which lines up with the adapter's
                     // strings because both were filled in the same loop; the text goes to
                     // JSingleDisplay under the extra key product.
                     String product = strings2.get(i).toString();
					 Intent i2 = new Intent(getApplicationContext(), JSingleDisplay.class);
					 i2.putExtra("product", product);
					 startActivity(i2);
             }
	    });
 
	 }


@Override
protected void onPause() {
	super.onPause();
	
}
	
}
