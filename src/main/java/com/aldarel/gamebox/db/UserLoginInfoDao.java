package com.aldarel.gamebox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aldarel.gamebox.domain.BoxUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, newest first, which the login screen offers in its
 * drop-down. Kept in SQLite; every value goes into the SQL as a parameter.
 */
public class UserLoginInfoDao {

    private static final String DB_NAME = "user_login_info.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "user_login_info";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_PASSWORD = "password";

    private static UserLoginInfoDao sInstance;
    private final SQLiteOpenHelper mHelper;

    private UserLoginInfoDao(Context context) {
        // Uses the application context so the singleton helper holds no Activity.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT never reuses the id of a deleted row, so _id only grows and
                // ordering by it gives save order.
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_USERNAME + " TEXT NOT NULL, " + COLUMN_PASSWORD + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so that two first calls cannot build two helpers.
     */
    public static synchronized UserLoginInfoDao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserLoginInfoDao(context);
        }
        return sInstance;
    }

    /**
     * Whether the account is saved already.
     */
    public boolean findUserLoginInfoByName(String username) {
        // Only _id is read, because finding any row is enough.
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_ID},
                COLUMN_USERNAME + " = ?", new String[]{username}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Saves an account and its password as the newest one. An older row of the same name is
     * replaced, so the drop-down never lists a name twice (PhoneFragment looks a name up under the
     * server's username but saves it under the phone number).
     */
    public void saveUserLoginInfo(String username, String password) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The delete and the insert commit together.
        db.beginTransaction();
        try {
            // Deleting first gives the re-saved account a new, highest _id, which moves it to the
            // top of the list.
            db.delete(TABLE, COLUMN_USERNAME + " = ?", new String[]{username});
            ContentValues values = new ContentValues();
            values.put(COLUMN_USERNAME, username);
            values.put(COLUMN_PASSWORD, password);
            db.insert(TABLE, null, values);
            // If a step throws, endTransaction runs without this mark and both steps are undone.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteUserLoginByName(String username) {
        // A name that is not saved deletes nothing.
        mHelper.getWritableDatabase().delete(TABLE, COLUMN_USERNAME + " = ?", new String[]{username});
    }

    /**
     * All saved accounts, the last saved first; an empty list when there are none.
     */
    public List<BoxUserInfo> getUserLoginInfo() {
        List<BoxUserInfo> list = new ArrayList<>();
        try (Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_USERNAME, COLUMN_PASSWORD},
                null, null, null, null, COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                BoxUserInfo info = new BoxUserInfo();
                // Indexes 0 and 1 follow the order of the projection above.
                info.username = cursor.getString(0);
                info.password = cursor.getString(1);
                list.add(info);
            }
        }
        return list;
    }
}
