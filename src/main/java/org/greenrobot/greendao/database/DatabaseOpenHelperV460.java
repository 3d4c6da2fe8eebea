/*
 * Adapts SQLCipher's open helper to greenDAO's Database interface. The constructor hands the name,
 * password and hook to SQLCipher's SQLiteOpenHelper. getWritableDb and getReadableDb open through
 * it and wrap the result in CipherDatabase. The create, upgrade and open callbacks wrap their
 * database the same way before calling the overloads a subclass overrides. CipherDatabase and
 * CipherStatement forward each call unchanged to the SQLCipher object they hold, and
 * compileStatement is the only place a statement gets wrapped.
 */
package org.greenrobot.greendao.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * greenDAO open helper on SQLCipher for Android 4.6 ({@code net.zetetic.database.sqlcipher}): the
 * password given here keys the database file, and the callbacks receive greenDAO {@link Database}
 * wrappers, as with greenDAO's own {@link DatabaseOpenHelper}.
 */
public abstract class DatabaseOpenHelperV460 extends SQLiteOpenHelper {

    public DatabaseOpenHelperV460(Context context, String name, String password, int version, SQLiteDatabaseHook hook) {
        // Passes null for the cursor factory and the error handler and 0 for the minimum supported
        // version. The hook goes through to SQLCipher, and the file is only opened on the first
        // get call.
        super(context, name, password, null, version, 0, null, hook, false);
    }

    public Database getWritableDb() {
        // Each call builds a new wrapper, while the helper keeps the open database itself, so
        // repeated calls give different wrappers over the same connection.
        return wrap(getWritableDatabase());
    }

    public Database getReadableDb() {
        return wrap(getReadableDatabase());
    }

    /**
     * Protected so a subclass can supply its own Database. Every getter and callback goes through
     * here.
     */
    protected Database wrap(SQLiteDatabase sqLiteDatabase) {
        return new CipherDatabase(sqLiteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Forwards to the Database overload, so a subclass that overrides only that form never
        // handles the SQLCipher type.
        onCreate(wrap(db));
    }

    /** Override this if you do not want to depend on the SQLCipher database type. */
    public void onCreate(Database db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version numbers are passed on unchanged. The empty default below makes no schema
        // change.
        onUpgrade(wrap(db), oldVersion, newVersion);
    }

    /** Override this if you do not want to depend on the SQLCipher database type. */
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open, after any create or upgrade.
        onOpen(wrap(db));
    }

    /** Override this if you do not want to depend on the SQLCipher database type. */
    public void onOpen(Database db) {
    }

    /** greenDAO {@link Database} over a SQLCipher 4.6 database. */
    public static class CipherDatabase implements Database {
        /**
         * One SQLCipher database may sit behind several wrappers, so closing through any wrapper
         * closes it for all of them.
         */
        private final SQLiteDatabase delegate;

        public CipherDatabase(SQLiteDatabase delegate) {
            this.delegate = delegate;
        }

        @Override
        public Cursor rawQuery(String sql, String[] selectionArgs) {
            return delegate.rawQuery(sql, selectionArgs);
        }

        @Override
        public void execSQL(String sql) throws SQLException {
            delegate.execSQL(sql);
        }

        @Override
        public void beginTransaction() {
            // Transaction calls go straight through. A transaction ended without
            // setTransactionSuccessful is rolled back.
            delegate.beginTransaction();
        }

        @Override
        public void endTransaction() {
            delegate.endTransaction();
        }

        @Override
        public boolean inTransaction() {
            return delegate.inTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            delegate.setTransactionSuccessful();
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) throws SQLException {
            delegate.execSQL(sql, bindArgs);
        }

        @Override
        public DatabaseStatement compileStatement(String sql) {
            // Each compiled statement gets a new CipherStatement, and closing that wrapper closes
            // the SQLCipher statement.
            return new CipherStatement(delegate.compileStatement(sql));
        }

        @Override
        public boolean isDbLockedByCurrentThread() {
            return delegate.isDbLockedByCurrentThread();
        }

        @Override
        public boolean isOpen() {
            return delegate.isOpen();
        }

        @Override
        public void close() {
            delegate.close();
        }

        @Override
        public Object getRawDatabase() {
            // Hands out the SQLCipher database for calls outside greenDAO's interface; callers
            // must cast it to the net.zetetic SQLiteDatabase type.
            return delegate;
        }
    }

    /** greenDAO {@link DatabaseStatement} over a SQLCipher 4.6 statement. */
    public static class CipherStatement implements DatabaseStatement {
        /**
         * Bind indexes start at 1, as in SQLite.
         */
        private final SQLiteStatement delegate;

        public CipherStatement(SQLiteStatement delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute() {
            delegate.execute();
        }

        @Override
        public long simpleQueryForLong() {
            // Reads the first column of the first row, and throws when the query returns no rows.
            return delegate.simpleQueryForLong();
        }

        @Override
        public void bindNull(int index) {
            delegate.bindNull(index);
        }

        @Override
        public long executeInsert() {
            // Returns the new row ID, or -1 when the insert fails.
            return delegate.executeInsert();
        }

        @Override
        public void bindString(int index, String value) {
            delegate.bindString(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            delegate.bindBlob(index, value);
        }

        @Override
        public void bindLong(int index, long value) {
            delegate.bindLong(index, value);
        }

        @Override
        public void clearBindings() {
            // Unset bindings count as NULL, so after this the compiled statement can be bound
            // again and reused.
            delegate.clearBindings();
        }

        @Override
        public void bindDouble(int index, double value) {
            delegate.bindDouble(index, value);
        }

        @Override
        public void close() {
            delegate.close();
        }

        @Override
        public Object getRawStatement() {
            // Hands out the SQLCipher statement for calls outside DatabaseStatement.
            return delegate;
        }
    }
}
