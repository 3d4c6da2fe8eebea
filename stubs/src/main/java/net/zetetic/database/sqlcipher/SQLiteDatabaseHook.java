// Stands in for net.zetetic.database.sqlcipher.SQLiteDatabaseHook of SQLCipher for Android 4.6 (net.zetetic:sqlcipher-android), whose native library is built for Android only.
package net.zetetic.database.sqlcipher;

/** Called before and after a connection is keyed. */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
