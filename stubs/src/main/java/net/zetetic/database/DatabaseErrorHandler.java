// Stands in for net.zetetic.database.DatabaseErrorHandler of SQLCipher for Android 4.6 (net.zetetic:sqlcipher-android), whose native library is built for Android only.
package net.zetetic.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/** Told when a database turns out to be corrupt. */
public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
