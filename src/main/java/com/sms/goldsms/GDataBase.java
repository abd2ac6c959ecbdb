/*
 * SQLite helper for goldsms.db, which holds seven tables of the same shape: an autoincrement _id
 * and non-null name and text columns. The public table and column constants are the names other
 * screens query and insert with, for example ATABLE and A_NAME in ADisplay and AyaActivity.
 * onCreate builds all seven tables on first open. onUpgrade drops and rebuilds them all, so every
 * stored row is lost and must be downloaded again.
 */
package com.sms.goldsms;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GDataBase extends SQLiteOpenHelper {
	public static final String DB_NAME = "goldsms.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open on a device
	 * holding a lower version, which empties every table.
	 */
	public static final int DB_VERSION = 4;

	public static final String ATABLE = "aya";
	/**
	 * All seven id constants hold the same name, "_id", the column name Android's CursorAdapter
	 * requires.
	 */
	public static final String A_ID = "_id";
	public static final String A_NAME = "A_Name";
	public static final String A_TEXT = "A_Text";

	public static final String LTABLE = "love";
	public static final String L_ID = "_id";
	public static final String L_NAME = "L_Name";
	public static final String L_TEXT = "L_Text";

	public static final String JTABLE = "jokes";
	public static final String J_ID = "_id";
	public static final String J_NAME = "J_Name";
	public static final String J_TEXT = "J_Text";

	public static final String PTABLE = "pand";
	public static final String P_ID = "_id";
	public static final String P_NAME = "P_Name";
	public static final String P_TEXT = "P_Text";

	public static final String PATABLE = "panapa";
	public static final String PA_ID = "_id";
	public static final String PA_NAME = "Pa_Name";
	public static final String PA_TEXT = "Pa_Text";

	public static final String MTABLE = "monasebat";
	public static final String M_ID = "_id";
	public static final String M_NAME = "M_Name";
	public static final String M_TEXT = "M_Text";

	public static final String NTABLE = "news";
	public static final String N_ID = "_id";
	public static final String N_NAME = "N_Name";
	public static final String N_TEXT = "N_Text";

	/**
	 * Builds, for example, "create table jokes( _id integer primary key autoincrement, J_Name text
	 * not null, J_Text text not null); ". A row with no name or text is rejected by the not null
	 * rules, and an explicit _id, as AyaActivity supplies, is used instead of the next
	 * autoincrement value.
	 */
	private static final String JOKE_CREATE = "create table " + JTABLE + "( "
			+ J_ID + " integer primary key autoincrement, " + J_NAME
			+ " text not null, " + J_TEXT + " text not null); ";

	private static final String LOVE_CREATE = "create table " + LTABLE + "( "
			+ L_ID + " integer primary key autoincrement, " + L_NAME
			+ " text not null, " + L_TEXT + " text not null); ";

	private static final String PAND_CREATE = "create table " + PTABLE + "( "
			+ P_ID + " integer primary key autoincrement, " + P_NAME
			+ " text not null, " + P_TEXT + " text not null); ";

	private static final String PANAPA_CREATE = "create table " + PATABLE
			+ "( " + PA_ID + " integer primary key autoincrement, " + PA_NAME
			+ " text not null, " + PA_TEXT + " text not null); ";

	private static final String AYA_CREATE = "create table " + ATABLE + "( "
			+ A_ID + " integer primary key autoincrement, " + A_NAME
			+ " text not null, " + A_TEXT + " text not null); ";

	private static final String MONASEBAT_CREATE = "create table " + MTABLE
			+ "( " + M_ID + " integer primary key autoincrement, " + M_NAME
			+ " text not null, " + M_TEXT + " text not null); ";

	private static final String NEWS_CREATE = "create table " + NTABLE + "( "
			+ N_ID + " integer primary key autoincrement, " + N_NAME
			+ " text not null, " + N_TEXT + " text not null); ";

	public GDataBase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * SQLiteOpenHelper calls this only when the database has no stored version yet; plain "create
	 * table" throws if a table already exists.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(JOKE_CREATE);
		db.execSQL(LOVE_CREATE);
		db.execSQL(PANAPA_CREATE);
		db.execSQL(PAND_CREATE);
		db.execSQL(AYA_CREATE);
		db.execSQL(MONASEBAT_CREATE);
		db.execSQL(NEWS_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(GDataBase.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// Every table that onCreate creates is dropped first; a table left out here would still
		// exist when onCreate runs again, and its create statement would throw. "if exists" keeps
		// the drop from failing when a table is absent.
		db.execSQL("drop table if exists " + JTABLE);
		db.execSQL("drop table if exists " + PATABLE);
		db.execSQL("drop table if exists " + PTABLE);
		db.execSQL("drop table if exists " + MTABLE);
		db.execSQL("drop table if exists " + NTABLE);
		db.execSQL("drop table if exists " + ATABLE);
		db.execSQL("drop table if exists " + LTABLE);
		onCreate(db);
	}

	/**
	 * The update screens open the database from threads of their own, so it is opened by one
	 * caller at a time: two could otherwise both find it new and both create its tables.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (GDataBase.class) {
			return super.getWritableDatabase();
		}
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		synchronized (GDataBase.class) {
			return super.getReadableDatabase();
		}
	}

}
