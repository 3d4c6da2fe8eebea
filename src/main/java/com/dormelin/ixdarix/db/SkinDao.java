/*
 * Builds and runs DROP TABLE for the quoted SKIN table, adding IF EXISTS when ifExists is true.
 */
package com.dormelin.ixdarix.db;

import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "SKIN".
 */
public class SkinDao {

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIN\"";
        db.execSQL(sql);
    }
}
