/*
 * Downloads the love entries from a server as JSON with a POST and writes each one into the love
 * table, then finishes with a toast. One background thread started in onCreate does all the work
 * in order: post, read the body into a string, then parse and write. Toasts and finish() go back
 * through runOnUiThread. A connection error ends the thread early. A read error is swallowed, and
 * whatever text was read, possibly none, goes to the parser, and a JSONException there ends with
 * the failure toast.
 */
package com.sms.goldsms;

import android.app.ListActivity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity sets no layout or adapter; it only hosts the thread and finishes itself when that
 * thread is done.
 */
public class LoveActivity  extends ListActivity {
	
	/**
	 * Filled by the post step, then read and closed by the read step on the same thread.
	 */
	InputStream is;
	ArrayList<String> results = new ArrayList<String>();
	ContentValues value = new ContentValues();
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Android refuses network requests on the UI thread, so the update runs on its own
	    // thread, and each toast and finish goes back to the UI thread.
	    new Thread(new Runnable() {
	    @Override
	    public void run() {
	    // Stays empty unless the read step completes.
	    String result = "";

	    // empty post parameters
	    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

	    //http post
	    try{
	    
	            HttpClient httpclient = new DefaultHttpClient();
	            HttpPost httppost = new HttpPost("http://goldsms-server.example/love.php");
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	           
	            // Blocks this thread until the server replies; any exception goes to the catch
	            // below.
	            HttpResponse response = httpclient.execute(httppost);
	            HttpEntity entity = response.getEntity();
	            is = entity.getContent();

	            Log.e("log_tag", "connection success ");
	    }
	    catch(Exception e)
	    {
	        runOnUiThread(new Runnable() {
	            public void run() {
	                Toast.makeText(getApplicationContext(),"اتصال برقرار نیست" , Toast.LENGTH_SHORT).show();  
	                finish();
	            }
	        });
	        // Ends the thread here, so the read step never runs without a stream.
	        return;
	    }

	    //convert response to string
	    try{
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                    // readLine strips the line ends, and a newline is added back after each
	                    // line.
	                    sb.append(line + "\n");
	            }
	            is.close();

	            result = sb.toString();

	    }
	    catch(Exception e)
	    {
	    }
	

	    // parsing data
	    GDataBase gdb = new GDataBase(LoveActivity.this);
	    // The database is opened for writing before parsing, and the finally below closes it on
	    // both outcomes.
	    SQLiteDatabase db = gdb.getWritableDatabase();
	    try{
	            // Expects a top-level array of objects with the keys Love_No, Love_Name and
	            // Love_Text. A missing key throws JSONException mid-loop: earlier entries stay
	            // written, later ones do not, and the failure toast shows.
	            JSONArray jArray = new JSONArray(result);
	            JSONObject json_data=null;
	            
	            // One ContentValues is reused; the three puts overwrite the same keys, so each
	            // insert holds only the current entry.
	            ContentValues value = new ContentValues();

	            for(int i=0;i<jArray.length();i++){
	                    json_data = jArray.getJSONObject(i);
	                            value.put("_id", json_data.getString("Love_No"));
	                            value.put("L_Name", json_data.getString("Love_Name"));
	                            value.put("L_Text", json_data.getString("Love_Text"));
	                        try{
	                                    // With CONFLICT_REPLACE, an entry whose _id already exists
	                                    // replaces the old row, so repeating the update adds no
	                                    // duplicates. A failing insert is ignored, and the loop
	                                    // continues.
	                                    db.insertWithOnConflict("love",  null, value,SQLiteDatabase.CONFLICT_REPLACE);
	                                   
	                            }catch(Exception e){   }
	                            
	                    
	            }
	            // Posted once every entry has been handled, and also for an empty array.
	            runOnUiThread(new Runnable() {
	                public void run() {
	                    Toast.makeText(getApplicationContext(),"به روز رسانی عاشقانه ها انجام شد" , Toast.LENGTH_LONG).show();  
	                    finish();
	                }
	            });
	    }
	    catch(JSONException e)
	    {
	        runOnUiThread(new Runnable() {
	            public void run() {
	                Toast.makeText(getApplicationContext(),"به روز رسانی انجام نشد" , Toast.LENGTH_SHORT).show();
	                finish();
	            }
	        });
	    }
	    finally
	    {
	        // Runs right after the toast is posted, not after it is shown.
	        db.close();
	        gdb.close();
	    }
	    }
	    }).start();

	}
}
