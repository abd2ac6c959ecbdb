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
 * Fetches the news rows as a JSON array, writes them into the local news table and closes itself,
 * with a toast that tells whether it worked. The POST carries no form fields.
 */
public class NewsActivity extends ListActivity {

	InputStream is;
	ArrayList <String> results = new ArrayList<String>();
	ContentValues value = new ContentValues();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android refuses network requests on the UI thread, so the update runs on its own
		// thread, and each toast and finish goes back to the UI thread.
		new Thread(new Runnable() {
		@Override
		public void run() {
		
		String result = "";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://sms-updates.example/news.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			Log.e("log_tag", "connection success ");
		}

		catch (Exception e) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(),"اتصال برقرار نیست",Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			return;
		}

		try {

			// readLine drops line terminators, so each line gets "\n" appended again. The 8-char
			// buffer only affects read chunk size.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		}

		catch (Exception e) {


		}
		////////////// JSON portion in case of returning data as JSON object///////////
		GDataBase dbHelper = new GDataBase(NewsActivity.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			

		        // An empty or unparsable body throws JSONException here, and the failure toast is
		        // shown.
		        JSONArray jArray = new JSONArray(result);
				
				// This ContentValues is shared by all rows. All three keys are put each pass, so
				// earlier row values never leak through.
				ContentValues values = new ContentValues();
		        for(int i=0;i<jArray.length();i++){
                    JSONObject store = jArray.getJSONObject(i);
                    values.put("_id",store.getString("Writer_No"));
            		values.put("N_Name", store.getString("Writer_Name"));
            		values.put("N_Text", store.getString("Writer_Text"));
            		
		            // An insert exception drops only the current row.
		            try{
            		// With CONFLICT_REPLACE, an incoming Writer_No matching an existing _id
            		// replaces that row instead of adding a copy.
            		db.insertWithOnConflict("news", null, values,SQLiteDatabase.CONFLICT_REPLACE);
		            }catch(Exception e){
		            	
		            }
                }
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(),"به روز رسانی خبرنامه انجام شد",Toast.LENGTH_LONG).show();
					finish();
				}
			});
		}catch (JSONException e) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(),"به روز رسانی انجام نشد",Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		} finally {
			db.close();
			dbHelper.close();
		}
		}
		}).start();
	}
}
