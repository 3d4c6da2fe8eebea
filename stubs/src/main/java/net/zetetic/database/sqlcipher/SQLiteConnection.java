// Stands in for net.zetetic.database.sqlcipher.SQLiteConnection of SQLCipher for Android 4.6 (net.zetetic:sqlcipher-android), whose native library is built for Android only.
package net.zetetic.database.sqlcipher;

/** The connection that a {@link SQLiteDatabaseHook} is given around keying; the platform SQLite used here is never keyed. */
public final class SQLiteConnection {
    private SQLiteConnection() {
    }
}
