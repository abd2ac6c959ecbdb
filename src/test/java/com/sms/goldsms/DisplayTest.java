/*
 * Robolectric tests that drive the main activity the way a person would and check the list
 * screens, the single-text screen and the database upgrade. insert writes rows straight through
 * GDataBase, and openList opens a list through a button or the News menu item and returns the list
 * of the screen it started. The lists load in onCreate, so rows must be inserted before a list is
 * opened to be seen. Rows are compared with reshaped text, while the text handed on and sent keeps
 * its stored form.
 */
package com.sms.goldsms;

import static com.sms.goldsms.GoldsmsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4, 5 and 8: the seven lists, one text and its SMS, and the database. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
	/** Each list: the main menu's button (0 for the News menu item), its table and its columns. */
	static final Object[][] LISTS = { { R.id.button1, "jokes", "J_" }, { R.id.button2, "love", "L_" },
			{ R.id.button3, "panapa", "Pa_" }, { R.id.button4, "pand", "P_" },
			{ R.id.button5, "aya", "A_" }, { R.id.button6, "monasebat", "M_" }, { 0, "news", "N_" } };

	/**
	 * Each call uses a fresh helper and closes the database at once, so the next screen reads
	 * committed rows. CONFLICT_REPLACE lets a repeated id overwrite its row; the columns are named
	 * prefix plus Name and prefix plus Text.
	 */
	static void insert(String table, String prefix, int id, String name, String text) {
		SQLiteDatabase db = new GDataBase(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("_id", id);
		row.put(prefix + "Name", name);
		row.put(prefix + "Text", text);
		db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	/** Opens a list from the main menu, as a person would. */
	static ListView openList(GoldsmsActivity main, int button) throws Exception {
		// A button value of 0 stands for the News menu item in LISTS.
		if (button == 0) {
			shadowOf(main).clickMenuItem(R.id.News);
		} else {
			main.findViewById(button).performClick();
		}
		return ((android.app.ListActivity) open(shadowOf(main).getNextStartedActivity()))
				.getListView();
	}

	static String rowText(ListView list, int position) {
		// A null convertView makes getView inflate a new row, and the cast needs the root of
		// list_item to be the text view.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void eachListShowsItsRowsNewestFirstAndOpensTheTappedText() throws Exception {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		for (Object[] l : LISTS) {
			// Every table starts empty, so the first opening lists nothing.
			assertEquals(0, openList(main, (Integer) l[0]).getCount());
			insert((String) l[1], (String) l[2], 1, "سلام " + l[1], "متن یک");
			insert((String) l[1], (String) l[2], 2, "پیامک " + l[1], "متن دو");
			ListView list = openList(main, (Integer) l[0]);
			assertEquals(2, list.getCount());
			// Id 2 was inserted second but comes first, because of "_id DESC".
			assertEquals(PersianReshape.reshape("پیامک " + l[1]), rowText(list, 0));
			assertEquals(PersianReshape.reshape("سلام " + l[1]), rowText(list, 1));
			// Position 1 holds id 1, so the extra is that row's text, not reshaped.
			shadowOf(list).performItemClick(1);
			Intent single = shadowOf(main).getNextStartedActivity();
			assertEquals(JSingleDisplay.class.getName(), single.getComponent().getClassName());
			assertEquals("متن یک", single.getStringExtra("product"));
		}
	}

	@Test
	public void oneTextShowsReshapedAndGoesToTheSmsComposerAsItCame() throws Exception {
		GoldsmsActivity main = Robolectric.buildActivity(GoldsmsActivity.class).setup().get();
		insert("jokes", "J_", 1, "جوک", "لطفا بخند");
		ListView list = openList(main, R.id.button1);
		shadowOf(list).performItemClick(0);
		Activity single = open(shadowOf(main).getNextStartedActivity());
		// The label is compared with the reshaped text.
		assertEquals(PersianReshape.reshape("لطفا بخند"),
				((TextView) single.findViewById(R.id.product_label)).getText().toString());

		assertTrue(shadowOf(single).clickMenuItem(R.id.SendSms));
		Intent sms = shadowOf(single).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto", sms.getData().getScheme());
		// The SMS body must equal the stored text exactly, with no reshaping.
		assertEquals("لطفا بخند", sms.getStringExtra("sms_body"));
	}

	@Test
	public void anOlderDatabaseLosesItsTablesAndGetsThemAnew() {
		Context context = RuntimeEnvironment.getApplication();
		// Builds the database file directly, without GDataBase: a jokes table with two columns and
		// one row, marked one version below the current one.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
				context.getDatabasePath(GDataBase.DB_NAME), null);
		old.execSQL("create table jokes (_id integer primary key, J_Name text)");
		old.execSQL("insert into jokes values (1, 'old')");
		old.setVersion(GDataBase.DB_VERSION - 1);
		old.close();

		// Opening through GDataBase with the older version must bring it to DB_VERSION. The jokes
		// table must then be empty with three columns, so the old table and its row are gone, and
		// all seven tables must exist.
		SQLiteDatabase db = new GDataBase(context).getReadableDatabase();
		assertEquals(GDataBase.DB_VERSION, db.getVersion());
		Cursor jokes = db.query(GDataBase.JTABLE, null, null, null, null, null, null);
		assertEquals(0, jokes.getCount());
		assertEquals(3, jokes.getColumnCount());
		jokes.close();
		Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name in"
				+ " ('jokes', 'love', 'panapa', 'pand', 'aya', 'monasebat', 'news')", null);
		assertEquals(7, tables.getCount());
		tables.close();
		db.close();
	}
}
