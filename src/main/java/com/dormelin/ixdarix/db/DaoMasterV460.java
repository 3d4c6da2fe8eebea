/*
 * Sets up a SQLCipher-backed greenDAO database at schema version 28, in which only the user-info
 * table is created. OpenHelper opens the database with a name, a password and a hook, and creates
 * the tables when the database is first created. DevOpenHelper adds the upgrade path. The master
 * registers UserInfoDao, which fills the config map that every DaoSession built by newSession
 * copies from.
 */
package com.dormelin.ixdarix.db;

import android.content.Context;
import android.util.Log;

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelperV460;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMasterV460 extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserInfoDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelperV460 {
        public OpenHelper(Context context, String name, String password, SQLiteDatabaseHook hook) {
            super(context, name, password, SCHEMA_VERSION, hook);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so the table creation here is not guarded by ifNotExists.
            createAllTables(db, false);
        }
    }

    /** Drops and recreates the tables on upgrade; from version 27 only the SKIN table is dropped. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, String password, SQLiteDatabaseHook hook) {
            super(context, name, password, hook);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
            switch (oldVersion) {
                // Example: a database at version 27 opened by this helper at version 28 keeps
                // USER_INFO and its rows; only SKIN is dropped.
                case 27:
                    Log.i("greenDAO", "Drop SKIN table");
                    SkinDao.dropTable(db, true);
                    break;
                // Example: oldVersion 26 drops both tables, with IF EXISTS keeping absent ones
                // from failing. It then recreates USER_INFO empty, so all user rows are lost.
                default:
                    Log.i("greenDAO", "Drop all tables");
                    SkinDao.dropTable(db, true);
                    UserInfoDao.dropTable(db, true);
                    createAllTables(db, false);
            }
        }
    }

    public DaoMasterV460(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
