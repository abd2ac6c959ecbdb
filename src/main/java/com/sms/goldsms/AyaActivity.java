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
 * POSTs to the server, stores the returned JSON rows in the aya table, and finishes. onCreate
 * starts all of this on its own thread, as Android refuses network requests on the UI thread, and
 * each toast and finish goes back to the UI thread.
 */
public class AyaActivity extends ListActivity {
	InputStream is;
	ArrayList<String> results = new ArrayList<String>();
	ContentValues value = new ContentValues();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Thread(new Runnable() {
		@Override
		public void run() {

		String line = null;
		String result = "";

		// The list stays empty, so the request body carries no parameters.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://sms-host.example/aya.php");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			Log.e("log_tag", "connection success ");
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(),
							"اتصال برقرار نیست", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			});
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,
					"UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {

		}

		GDataBase dbHelper = new GDataBase(AyaActivity.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			JSONArray jArray = new JSONArray(result);
			// One ContentValues is reused for every row. Each put overwrites the same three keys.
			ContentValues values = new ContentValues();
			JSONObject store;

			// A missing key throws JSONException and leaves the loop. Rows inserted earlier stay,
			// and the failure toast is shown.
			for (int i = 0; i < jArray.length(); i++) {
				store = jArray.getJSONObject(i);
				// Aya_No becomes the primary key, so CONFLICT_REPLACE overwrites a row with the
				// same number instead of adding a duplicate.
				values.put(GDataBase.A_ID, store.getString("Aya_No"));
				values.put(GDataBase.A_NAME,
						store.getString("Aya_Name"));
				values.put(GDataBase.A_TEXT,
						store.getString("Aya_Text"));
				// A failed insert skips only that row.
				try {
					db.insertWithOnConflict(GDataBase.ATABLE, null, values,
							SQLiteDatabase.CONFLICT_REPLACE);
				} catch (Exception e) {

				}
			}

			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(
							getApplicationContext(),
							"به روز رسانی دانستنی ها انجام شد",
							Toast.LENGTH_LONG).show();
					finish();
				}
			});

		} catch (JSONException e) {
			// An empty or unreadable reply, or a row without one of the keys.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(),
							"به روز رسانی انجام نشد", Toast.LENGTH_SHORT)
							.show();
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
