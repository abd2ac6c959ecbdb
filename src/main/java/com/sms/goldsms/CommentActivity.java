/*
 * Feedback form. onCreate applies a font to four labels, binds four input fields and registers
 * this activity as the listener for button1. A click calls insert, which posts the field values as
 * a UTF-8 form, then shows a toast chosen from the server's reply and finishes. A reply that is
 * exactly "null" counts as a failure; any other reply counts as success.
 */
package com.sms.goldsms;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CommentActivity extends Activity implements View.OnClickListener {
	/**
	 * Font file, looked up under assets/font, used for the four labels.
	 */
	public String fonts = "BZarBd.ttf";
	EditText Sender;
	EditText Name;
	EditText Text;
	EditText Email;
	Button input;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		// setFace must run after setContentView because it finds its labels by id in the inflated
		// layout.
		setFace();
		Sender = (EditText) findViewById(R.id.editText1);
		Email = (EditText) findViewById(R.id.editText3);
		Name = (EditText) findViewById(R.id.editText2);
		Text = (EditText) findViewById(R.id.editText4);
		input = (Button) findViewById(R.id.button1);
		input.setOnClickListener(this);
	}

	/**
	 * For each of the four labels: apply the font, then replace its layout text with the
	 * PersianReshape form of that text.
	 */
	protected void setFace() {
		Typeface face;
		face = Typeface.createFromAsset(getAssets(), "font/" + fonts);

		TextView lbl_about = (TextView) findViewById(R.id.textView0);
		lbl_about.setTypeface(face);
		String str_tv7 = lbl_about.getText().toString();
		lbl_about.setText(PersianReshape.reshape(str_tv7));

		TextView lbl2_about = (TextView) findViewById(R.id.textView2);
		lbl2_about.setTypeface(face);
		String str_tv27 = lbl2_about.getText().toString();
		lbl2_about.setText(PersianReshape.reshape(str_tv27));

		TextView lbl3_about = (TextView) findViewById(R.id.textView3);
		lbl3_about.setTypeface(face);
		String str_tv37 = lbl3_about.getText().toString();
		lbl3_about.setText(PersianReshape.reshape(str_tv37));

		TextView lbl4_about = (TextView) findViewById(R.id.textView4);
		lbl4_about.setTypeface(face);
		String str_tv47 = lbl4_about.getText().toString();
		lbl4_about.setText(PersianReshape.reshape(str_tv47));
	}

	@Override
	public void onClick(View v) {
		// Only button1 is given this listener, so any other id falls through and nothing happens.
		switch (v.getId()) {
		case R.id.button1:
			insert();
			break;
		}

	}

	/**
	 * Reads the form on the calling thread and sends it on a thread of its own, as Android refuses
	 * network requests on the UI thread; the toasts and finish go back to the UI thread. The
	 * server script reads the form keys Sender, Email, Name and Text, so those names must not
	 * change.
	 */
	public void insert() {
		String input_data = "http://sms-host.example/andcomment.php";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(input_data);
		ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("Sender", Sender.getText().toString()));
		param.add(new BasicNameValuePair("Email", Email.getText().toString()));
		param.add(new BasicNameValuePair("Name", Name.getText().toString()));
		param.add(new BasicNameValuePair("Text", Text.getText().toString()));
		new Thread(new Runnable() {
		public void run() {
		try {
			// The charset is passed explicitly so that non-Latin text typed into the fields is
			// form-encoded as UTF-8.
			httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
			HttpResponse httpRespose = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpRespose.getEntity();
			InputStream in = httpEntity.getContent();
			BufferedReader read = new BufferedReader(new InputStreamReader(in));
			String baris;
			String isi = "";
			// Lines are joined without separators, so a reply "null" followed by a newline still
			// becomes "null"; a reply of several lines becomes one string.
			while ((baris = read.readLine()) != null) {
				isi = isi + baris;
			}
			// Example: a body of "null" gives sent = false and the failure toast; a body of "1",
			// or an empty body (isi stays ""), gives sent = true and the success toast.
			final boolean sent = !(isi.equals("null"));
			// Toasts and finish are posted back to the UI thread from this worker thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (sent) {
						Toast.makeText(CommentActivity.this, "ارسال با موفقیت انجام شد", Toast.LENGTH_LONG)
								.show();
						finish();
					} else {
						Toast.makeText(CommentActivity.this, "ارسال نا موفق", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			});
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
		}).start();
	}
}
