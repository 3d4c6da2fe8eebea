/*
 * init reads or makes the key, opens the encrypted database through the generated open helper and
 * keeps one session in a static field that getDaoSession hands out.
 */
package com.dormelin.ixdarix.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.dormelin.ixdarix.db.DaoMasterV460;
import com.dormelin.ixdarix.db.DaoSession;

import java.security.SecureRandom;

/**
 * Holds the app's greenDAO session over the SQLCipher database of the logged-in user's info. The
 * key is made once per install and kept in the app's private preferences; a database file left
 * without its key can't be opened and is removed so that a new one is made.
 */
public class DatabaseManager {

    static final String DATABASE_NAME = "ixdarix-user.db";
    private static final String PREFERENCES_NAME = "database";
    private static final String KEY_PASSWORD = "password";

    /**
     * Set only by init; stays null until then.
     */
    private static DaoSession daoSession;

    /**
     * Opens the database and makes the session; must run before {@link #getDaoSession()}, and
     * before {@code UserManager.init}.
     */
    public static synchronized void init(Context context) {
        // Uses the application context so the helper holds no activity.
        Context appContext = context.getApplicationContext();
        try {
            System.loadLibrary("sqlcipher");
        } catch (UnsatisfiedLinkError e) {
            // Opening the database below fails if the SQLCipher build in use needs this library.
            Log.w("DatabaseManager", "libsqlcipher not loaded", e);
        }
        String password = getPassword(appContext);
        // The Base64 text itself is passed as the database password.
        DaoMasterV460.DevOpenHelper helper = new DaoMasterV460.DevOpenHelper(appContext, DATABASE_NAME, password, null);
        daoSession = new DaoMasterV460(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        // Throws instead of returning null, so a missing init shows up at the first use.
        if (daoSession == null) {
            throw new IllegalStateException("DatabaseManager.init(context) has not run");
        }
        return daoSession;
    }

    private static String getPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String password = preferences.getString(KEY_PASSWORD, null);
        if (password == null) {
            // Deleting first keeps an old file from being opened with the new key.
            context.deleteDatabase(DATABASE_NAME);
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            // 32 random bytes encode to 44 Base64 characters; NO_WRAP keeps line breaks out of the
            // key.
            password = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit writes synchronously, so the key is on disk before the database is created
            // with it.
            preferences.edit().putString(KEY_PASSWORD, password).commit();
        }
        return password;
    }
}
