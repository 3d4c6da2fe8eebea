// Stands in for net.zetetic.database.sqlcipher.SQLiteDatabase of SQLCipher for Android 4.6 (net.zetetic:sqlcipher-android), whose native library is built for Android only: a platform SQLite database, not encrypted.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.SQLException;

/**
 * The database is only made by this package's constructor, and no password or key is ever set,
 * unlike SQLCipher's open methods.
 */
public final class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    /** Makes cursors for queries; none is used here. */
    public interface CursorFactory {
    }
}
