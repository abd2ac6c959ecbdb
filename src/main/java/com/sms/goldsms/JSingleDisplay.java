/*
 * Shows one text in an asset font after reshaping it, and offers to send it by SMS. The text
 * arrives in the extra "product" and is kept in a field, so the menu handler can send it later.
 */
package com.sms.goldsms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows one text, handed on in the extra "product" by the list screens. The menu item SendSms
 * opens the phone's SMS composer with that text as the body.
 */
public class JSingleDisplay extends Activity {
	public String fonts = "BHoma.ttf";
	String product;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_list_item_view);
		// setFace passes this value to reshape, which reads its length, so the extra must be
		// present when this screen starts.
		product = getIntent().getStringExtra("product");
		setFace();
	}

	protected void setFace() {
		Typeface face;
		// The font file is read from the font folder of the assets.
		face = Typeface.createFromAsset(getAssets(), "font/" + fonts);

		TextView lbl_product = (TextView) findViewById(R.id.product_label);
		lbl_product.setTypeface(face);
		lbl_product.setText(PersianReshape.reshape(product));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.SendSms:
			// The text goes to the composer as it came, not reshaped.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", product);
			startActivity(sms);
			break;
		}
		// True is returned for every item, including items this switch does not handle.
		return true;
	}
}
