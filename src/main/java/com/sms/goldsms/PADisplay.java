/*
 * Shows the rows of the local panapa table, largest _id first, and opens a tapped row's text in
 * JSingleDisplay. onCreate opens GDataBase, getEvents runs the query, and showEvents copies names
 * into strings and texts into strings2 before the helper is closed. After that, the adapter and
 * the click handler rely only on those parallel lists. The options menu launches PanapaActivity
 * and closes this screen.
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

public class PADisplay extends ListActivity {

	/**
	 * showEvents reads these columns by position, taking Pa_Name from index 1 and Pa_Text from
	 * index 2, so reordering the array changes what is shown.
	 */
	private static String[] FROM = { "_id", "Pa_Name",
		"Pa_Text" };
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
	    	// The progress dialog appears on the UI thread; the worker then starts PanapaActivity
	    	// by class name and dismisses the dialog.
	    	final ProgressDialog pd = ProgressDialog.show(this,"به روز رسانی", "اگه صفحه سیاه شد هول نکن ، یه دقیقه صبر کن");
			new Thread(new Runnable() {
		          public void run() {
		            Intent in6 = new Intent();
		            in6.setClassName("com.sms.goldsms","com.sms.goldsms.PanapaActivity");
		            startActivity(in6);
		            pd.dismiss();
		          }
		        }).start();
			// This is called as soon as the thread is started, not after the update, so this list
			// is gone by the time new rows are stored and is not refreshed.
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
	 * fonts1 is the asset used for list rows and fonts2 the asset used for the title label, both
	 * loaded from the font/ asset folder.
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

		                // The finally block closes the database helper even if the font setup or
		                // the query throws; by the time it runs normally, every row is already in
		                // the lists.
		                try {
		                  setFace2();
		                  
		                
		                  Cursor cursor = getEvents();
		                  showEvents(cursor);
		                    
		                  } finally {
		                	  
		                  events.close();
		                  
		                  }
	}

	protected void setFace2(){
		Typeface face=Typeface.createFromAsset(getAssets(), "font/"+fonts2);
	    TextView lbl2=(TextView) findViewById(R.id.joke_archiv_txt);
	    lbl2.setTypeface(face);
	    String str_lbl2=lbl2.getText().toString();
	    lbl2.setText(PersianReshape.reshape(str_lbl2));
	}
	


	private Cursor getEvents() {
	    SQLiteDatabase db = events.getReadableDatabase();
	    
	    // The query has no selection, so every panapa row is returned.
	    Cursor cursor = db.query("panapa", FROM, null, null, null, null, ORDER_BY);
	      
	    startManagingCursor(cursor);
	    return cursor;

	}

	
	 private void showEvents(Cursor cursor) {
			
		 // Each row adds one entry to each list, keeping the names and texts aligned by position;
		 // with no rows, both lists stay empty and nothing is listed.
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
	                                  
	                                  // A recycled row view is reused when the ListView supplies
	                                  // one, and list_item is inflated only when convertView is
	                                  // null.
	                                  if (null == convertView) {
	                                    row = mInflater.inflate(R.layout.list_item, null);
	                                  } else {
	                                    row = convertView;
	                                  }

	                                  TextView tv = (TextView) row.findViewById(android.R.id.text1);
	                                  tv.setText(getItem(position));
	                                  tv.setTextSize(23);
	                                  
	                                  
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
					
                     // Position i from the click is valid for strings2 because it has the same
                     // length and order as the adapter's strings; the row's text is sent as the
                     // product extra.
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
