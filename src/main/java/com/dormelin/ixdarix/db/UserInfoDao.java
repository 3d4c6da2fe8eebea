/*
 * Maps UserInfo objects to rows of the SQLite table USER_INFO through greenDAO's AbstractDao, with
 * the long id as the key. The nested Properties class gives each of the 75 fields an ordinal, a
 * Java name and a column name. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity into a prepared statement, and the two readEntity methods build or refill
 * an entity from a cursor row. Every one of these places depends on one column order, ordinals 0
 * to 74, so a change to a field must be made in all of them in the same position.
 */
package com.dormelin.ixdarix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dormelin.ixdarix.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Table name used in createTable and dropTable, where it is written out again as a literal.
     * Changing it means changing those SQL strings too.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: ordinal, Java type, entity field name, primary-key flag
         * and column name. Id is the only entry with the primary-key flag set, and it maps to the
         * "_id" column. The ordinal is the column's position in a cursor row relative to the read
         * offset, and one less than its bind index in bindValues. With Id at ordinal 0, the key is
         * read at offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * String-typed properties such as this one become nullable TEXT columns. Null handling for
         * them is explicit on both the write and read paths.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        /**
         * int-typed properties become INTEGER NOT NULL columns and are always bound, never
         * skipped. For Sex, ordinal 3 means cursor column offset+3 and bind index 4.
         */
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Headimg = new Property(4, String.class, "headimg", false, "HEADIMG");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Jpid = new Property(6, String.class, "jpid", false, "JPID");
        public final static Property Altrologer = new Property(7, int.class, "altrologer", false, "ALTROLOGER");
        public final static Property Tarot = new Property(8, int.class, "tarot", false, "TAROT");
        public final static Property Catcoins = new Property(9, String.class, "catcoins", false, "CATCOINS");
        public final static Property Wallet = new Property(10, String.class, "wallet", false, "WALLET");
        public final static Property Certification = new Property(11, String.class, "certification", false, "CERTIFICATION");
        public final static Property Astrodice = new Property(12, int.class, "astrodice", false, "ASTRODICE");
        public final static Property Diceprice = new Property(13, String.class, "diceprice", false, "DICEPRICE");
        public final static Property Astrolabe = new Property(14, int.class, "astrolabe", false, "ASTROLABE");
        public final static Property Labeprice = new Property(15, String.class, "labeprice", false, "LABEPRICE");
        public final static Property Card13 = new Property(16, String.class, "card13", false, "CARD13");
        public final static Property Card45 = new Property(17, String.class, "card45", false, "CARD45");
        public final static Property Card67 = new Property(18, String.class, "card67", false, "CARD67");
        public final static Property Card89 = new Property(19, String.class, "card89", false, "CARD89");
        public final static Property Card9 = new Property(20, String.class, "card9", false, "CARD9");
        public final static Property Raynorman = new Property(21, int.class, "raynorman", false, "RAYNORMAN");
        public final static Property Rcard13 = new Property(22, String.class, "rcard13", false, "RCARD13");
        public final static Property Rcard45 = new Property(23, String.class, "rcard45", false, "RCARD45");
        public final static Property Rcard67 = new Property(24, String.class, "rcard67", false, "RCARD67");
        public final static Property Rcard89 = new Property(25, String.class, "rcard89", false, "RCARD89");
        public final static Property Rcard9 = new Property(26, String.class, "rcard9", false, "RCARD9");
        public final static Property Rcard12 = new Property(27, String.class, "rcard12", false, "RCARD12");
        public final static Property Authority = new Property(28, int.class, "authority", false, "AUTHORITY");
        public final static Property News = new Property(29, int.class, "news", false, "NEWS");
        public final static Property Que_count = new Property(30, int.class, "que_count", false, "QUE_COUNT");
        public final static Property Inv_count = new Property(31, int.class, "inv_count", false, "INV_COUNT");
        public final static Property Ans_count = new Property(32, int.class, "ans_count", false, "ANS_COUNT");
        public final static Property Fansnum = new Property(33, int.class, "fansnum", false, "FANSNUM");
        /**
         * Hpl is the only double-typed property. It maps to a REAL NOT NULL column and is written
         * with bindDouble and read with getDouble, not the long and int calls used for the other
         * numeric fields.
         */
        public final static Property Hpl = new Property(34, double.class, "hpl", false, "HPL");
        public final static Property Bills_count = new Property(35, int.class, "bills_count", false, "BILLS_COUNT");
        public final static Property Rank = new Property(36, int.class, "rank", false, "RANK");
        public final static Property Recself = new Property(37, int.class, "recself", false, "RECSELF");
        public final static Property Label = new Property(38, String.class, "label", false, "LABEL");
        public final static Property Specialskills = new Property(39, String.class, "specialskills", false, "SPECIALSKILLS");
        public final static Property Fan = new Property(40, int.class, "fan", false, "FAN");
        public final static Property Whep = new Property(41, int.class, "whep", false, "WHEP");
        public final static Property Single_ast1 = new Property(42, String.class, "single_ast1", false, "SINGLE_AST1");
        public final static Property Single_ast2 = new Property(43, String.class, "single_ast2", false, "SINGLE_AST2");
        public final static Property Single_ast3 = new Property(44, String.class, "single_ast3", false, "SINGLE_AST3");
        public final static Property Single_ast4 = new Property(45, String.class, "single_ast4", false, "SINGLE_AST4");
        public final static Property Single_ast5 = new Property(46, String.class, "single_ast5", false, "SINGLE_AST5");
        public final static Property Double_ast1 = new Property(47, String.class, "double_ast1", false, "DOUBLE_AST1");
        public final static Property Double_ast2 = new Property(48, String.class, "double_ast2", false, "DOUBLE_AST2");
        public final static Property Double_ast3 = new Property(49, String.class, "double_ast3", false, "DOUBLE_AST3");
        public final static Property Double_ast4 = new Property(50, String.class, "double_ast4", false, "DOUBLE_AST4");
        public final static Property Double_ast5 = new Property(51, String.class, "double_ast5", false, "DOUBLE_AST5");
        public final static Property Mark = new Property(52, int.class, "mark", false, "MARK");
        public final static Property Whesup = new Property(53, int.class, "whesup", false, "WHESUP");
        public final static Property Whetextreply = new Property(54, int.class, "whetextreply", false, "WHETEXTREPLY");
        public final static Property Catcoins_sellnum = new Property(55, int.class, "catcoins_sellnum", false, "CATCOINS_SELLNUM");
        public final static Property Catcoins_sellprice = new Property(56, String.class, "catcoins_sellprice", false, "CATCOINS_SELLPRICE");
        /**
         * The Java field name and the column name differ here ("driedFish" vs "DRIED_FISH"), as
         * for every camel-case field below. Queries should reference this Property object rather
         * than a hand-typed column string.
         */
        public final static Property DriedFish = new Property(57, int.class, "driedFish", false, "DRIED_FISH");
        public final static Property UpdateTime = new Property(58, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property RegisterTime = new Property(59, String.class, "registerTime", false, "REGISTER_TIME");
        public final static Property AnswerRange = new Property(60, String.class, "answerRange", false, "ANSWER_RANGE");
        public final static Property RealName = new Property(61, String.class, "realName", false, "REAL_NAME");
        public final static Property DynamicTime = new Property(62, String.class, "dynamicTime", false, "DYNAMIC_TIME");
        public final static Property AuthenticateState = new Property(63, int.class, "authenticateState", false, "AUTHENTICATE_STATE");
        public final static Property AlipayWallet = new Property(64, String.class, "alipayWallet", false, "ALIPAY_WALLET");
        public final static Property WechatWallet = new Property(65, String.class, "wechatWallet", false, "WECHAT_WALLET");
        public final static Property FreeAskTime = new Property(66, int.class, "freeAskTime", false, "FREE_ASK_TIME");
        public final static Property PayMode = new Property(67, int.class, "payMode", false, "PAY_MODE");
        public final static Property ShowTotalWallet = new Property(68, int.class, "showTotalWallet", false, "SHOW_TOTAL_WALLET");
        public final static Property GoldCoins = new Property(69, int.class, "goldCoins", false, "GOLD_COINS");
        public final static Property FreeAnswer = new Property(70, int.class, "freeAnswer", false, "FREE_ANSWER");
        public final static Property BindWechatStatus = new Property(71, String.class, "bindWechatStatus", false, "BIND_WECHAT_STATUS");
        public final static Property WeiboId = new Property(72, String.class, "weiboId", false, "WEIBO_ID");
        public final static Property GoldCoinsAuditStatus = new Property(73, int.class, "goldCoinsAuditStatus", false, "GOLD_COINS_AUDIT_STATUS");
        /**
         * Highest ordinal is 74, so the table has 75 columns and statements have 75 parameters. A
         * new field appended after this one needs ordinal 75 plus a matching column at the end of
         * createTable, bind index 76 in both bindValues methods, cursor column offset+75 in both
         * readEntity methods, and a matching constructor argument in the same position.
         */
        public final static Property ShowActivity = new Property(74, int.class, "showActivity", false, "SHOW_ACTIVITY");
    }


    /**
     * Passes the greenDAO configuration and owning session to AbstractDao. The configuration
     * supplies table metadata and prepared statements, and the session links this DAO to the
     * others in the same database.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing. With false, SQLite reports an
        // error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order. Identifiers are double-quoted so SQLite
        // treats them as names. Every int or double field is declared NOT NULL, while every String
        // field is plain TEXT and may hold NULL. "_id" is an INTEGER PRIMARY KEY, so SQLite uses
        // it as the row id, which updateKeyAfterInsert relies on. A NOT NULL column never holds
        // NULL, which is why readEntity reads those columns without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"HEADIMG\" TEXT," + // 4: headimg
                "\"TOKEN\" TEXT," + // 5: token
                "\"JPID\" TEXT," + // 6: jpid
                "\"ALTROLOGER\" INTEGER NOT NULL ," + // 7: altrologer
                "\"TAROT\" INTEGER NOT NULL ," + // 8: tarot
                "\"CATCOINS\" TEXT," + // 9: catcoins
                "\"WALLET\" TEXT," + // 10: wallet
                "\"CERTIFICATION\" TEXT," + // 11: certification
                "\"ASTRODICE\" INTEGER NOT NULL ," + // 12: astrodice
                "\"DICEPRICE\" TEXT," + // 13: diceprice
                "\"ASTROLABE\" INTEGER NOT NULL ," + // 14: astrolabe
                "\"LABEPRICE\" TEXT," + // 15: labeprice
                "\"CARD13\" TEXT," + // 16: card13
                "\"CARD45\" TEXT," + // 17: card45
                "\"CARD67\" TEXT," + // 18: card67
                "\"CARD89\" TEXT," + // 19: card89
                "\"CARD9\" TEXT," + // 20: card9
                "\"RAYNORMAN\" INTEGER NOT NULL ," + // 21: raynorman
                "\"RCARD13\" TEXT," + // 22: rcard13
                "\"RCARD45\" TEXT," + // 23: rcard45
                "\"RCARD67\" TEXT," + // 24: rcard67
                "\"RCARD89\" TEXT," + // 25: rcard89
                "\"RCARD9\" TEXT," + // 26: rcard9
                "\"RCARD12\" TEXT," + // 27: rcard12
                "\"AUTHORITY\" INTEGER NOT NULL ," + // 28: authority
                "\"NEWS\" INTEGER NOT NULL ," + // 29: news
                "\"QUE_COUNT\" INTEGER NOT NULL ," + // 30: que_count
                "\"INV_COUNT\" INTEGER NOT NULL ," + // 31: inv_count
                "\"ANS_COUNT\" INTEGER NOT NULL ," + // 32: ans_count
                "\"FANSNUM\" INTEGER NOT NULL ," + // 33: fansnum
                "\"HPL\" REAL NOT NULL ," + // 34: hpl
                "\"BILLS_COUNT\" INTEGER NOT NULL ," + // 35: bills_count
                "\"RANK\" INTEGER NOT NULL ," + // 36: rank
                "\"RECSELF\" INTEGER NOT NULL ," + // 37: recself
                "\"LABEL\" TEXT," + // 38: label
                "\"SPECIALSKILLS\" TEXT," + // 39: specialskills
                "\"FAN\" INTEGER NOT NULL ," + // 40: fan
                "\"WHEP\" INTEGER NOT NULL ," + // 41: whep
                "\"SINGLE_AST1\" TEXT," + // 42: single_ast1
                "\"SINGLE_AST2\" TEXT," + // 43: single_ast2
                "\"SINGLE_AST3\" TEXT," + // 44: single_ast3
                "\"SINGLE_AST4\" TEXT," + // 45: single_ast4
                "\"SINGLE_AST5\" TEXT," + // 46: single_ast5
                "\"DOUBLE_AST1\" TEXT," + // 47: double_ast1
                "\"DOUBLE_AST2\" TEXT," + // 48: double_ast2
                "\"DOUBLE_AST3\" TEXT," + // 49: double_ast3
                "\"DOUBLE_AST4\" TEXT," + // 50: double_ast4
                "\"DOUBLE_AST5\" TEXT," + // 51: double_ast5
                "\"MARK\" INTEGER NOT NULL ," + // 52: mark
                "\"WHESUP\" INTEGER NOT NULL ," + // 53: whesup
                "\"WHETEXTREPLY\" INTEGER NOT NULL ," + // 54: whetextreply
                "\"CATCOINS_SELLNUM\" INTEGER NOT NULL ," + // 55: catcoins_sellnum
                "\"CATCOINS_SELLPRICE\" TEXT," + // 56: catcoins_sellprice
                "\"DRIED_FISH\" INTEGER NOT NULL ," + // 57: driedFish
                "\"UPDATE_TIME\" TEXT," + // 58: updateTime
                "\"REGISTER_TIME\" TEXT," + // 59: registerTime
                "\"ANSWER_RANGE\" TEXT," + // 60: answerRange
                "\"REAL_NAME\" TEXT," + // 61: realName
                "\"DYNAMIC_TIME\" TEXT," + // 62: dynamicTime
                "\"AUTHENTICATE_STATE\" INTEGER NOT NULL ," + // 63: authenticateState
                "\"ALIPAY_WALLET\" TEXT," + // 64: alipayWallet
                "\"WECHAT_WALLET\" TEXT," + // 65: wechatWallet
                "\"FREE_ASK_TIME\" INTEGER NOT NULL ," + // 66: freeAskTime
                "\"PAY_MODE\" INTEGER NOT NULL ," + // 67: payMode
                "\"SHOW_TOTAL_WALLET\" INTEGER NOT NULL ," + // 68: showTotalWallet
                "\"GOLD_COINS\" INTEGER NOT NULL ," + // 69: goldCoins
                "\"FREE_ANSWER\" INTEGER NOT NULL ," + // 70: freeAnswer
                "\"BIND_WECHAT_STATUS\" TEXT," + // 71: bindWechatStatus
                "\"WEIBO_ID\" TEXT," + // 72: weiboId
                "\"GOLD_COINS_AUDIT_STATUS\" INTEGER NOT NULL ," + // 73: goldCoinsAuditStatus
                "\"SHOW_ACTIVITY\" INTEGER NOT NULL );"); // 74: showActivity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op. With false, SQLite raises an
        // error for a missing table. Dropping removes all stored UserInfo rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Fills one prepared insert or update statement from the entity, using 1-based parameter
        // indexes equal to ordinal plus one. Statements are reused between entities, and a bound
        // value stays until it is replaced or cleared. Clearing first resets every parameter to
        // NULL, so a String field that is skipped below becomes NULL rather than inheriting the
        // previous entity's text.
        stmt.clearBindings();

        // The key is bound with no null check at index 1, which is the "_id" column. The id value
        // is therefore always written explicitly, never left for SQLite to assign.
        stmt.bindLong(1, entity.getId());
 
        // Nullable String pattern used for every TEXT column: a null value is not bound, so the
        // parameter keeps the NULL set by clearBindings. For example, a user with no phone leaves
        // index 3 as NULL, and readEntity later turns that back into a Java null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        // int fields are always bound through bindLong, widening the int to a long. They match the
        // NOT NULL INTEGER columns, so they are never left as NULL.
        stmt.bindLong(4, entity.getSex());
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(5, headimg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String jpid = entity.getJpid();
        if (jpid != null) {
            stmt.bindString(7, jpid);
        }
        stmt.bindLong(8, entity.getAltrologer());
        stmt.bindLong(9, entity.getTarot());
 
        String catcoins = entity.getCatcoins();
        if (catcoins != null) {
            stmt.bindString(10, catcoins);
        }
 
        String wallet = entity.getWallet();
        if (wallet != null) {
            stmt.bindString(11, wallet);
        }
 
        String certification = entity.getCertification();
        if (certification != null) {
            stmt.bindString(12, certification);
        }
        stmt.bindLong(13, entity.getAstrodice());
 
        String diceprice = entity.getDiceprice();
        if (diceprice != null) {
            stmt.bindString(14, diceprice);
        }
        stmt.bindLong(15, entity.getAstrolabe());
 
        String labeprice = entity.getLabeprice();
        if (labeprice != null) {
            stmt.bindString(16, labeprice);
        }
 
        String card13 = entity.getCard13();
        if (card13 != null) {
            stmt.bindString(17, card13);
        }
 
        String card45 = entity.getCard45();
        if (card45 != null) {
            stmt.bindString(18, card45);
        }
 
        String card67 = entity.getCard67();
        if (card67 != null) {
            stmt.bindString(19, card67);
        }
 
        String card89 = entity.getCard89();
        if (card89 != null) {
            stmt.bindString(20, card89);
        }
 
        String card9 = entity.getCard9();
        if (card9 != null) {
            stmt.bindString(21, card9);
        }
        stmt.bindLong(22, entity.getRaynorman());
 
        String rcard13 = entity.getRcard13();
        if (rcard13 != null) {
            stmt.bindString(23, rcard13);
        }
 
        String rcard45 = entity.getRcard45();
        if (rcard45 != null) {
            stmt.bindString(24, rcard45);
        }
 
        String rcard67 = entity.getRcard67();
        if (rcard67 != null) {
            stmt.bindString(25, rcard67);
        }
 
        String rcard89 = entity.getRcard89();
        if (rcard89 != null) {
            stmt.bindString(26, rcard89);
        }
 
        String rcard9 = entity.getRcard9();
        if (rcard9 != null) {
            stmt.bindString(27, rcard9);
        }
 
        String rcard12 = entity.getRcard12();
        if (rcard12 != null) {
            stmt.bindString(28, rcard12);
        }
        stmt.bindLong(29, entity.getAuthority());
        stmt.bindLong(30, entity.getNews());
        stmt.bindLong(31, entity.getQue_count());
        stmt.bindLong(32, entity.getInv_count());
        stmt.bindLong(33, entity.getAns_count());
        stmt.bindLong(34, entity.getFansnum());
        // Index 35 is the REAL column for ordinal 34. It uses bindDouble so the fractional part is
        // kept; bindLong here would truncate it.
        stmt.bindDouble(35, entity.getHpl());
        stmt.bindLong(36, entity.getBills_count());
        stmt.bindLong(37, entity.getRank());
        stmt.bindLong(38, entity.getRecself());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(39, label);
        }
 
        String specialskills = entity.getSpecialskills();
        if (specialskills != null) {
            stmt.bindString(40, specialskills);
        }
        stmt.bindLong(41, entity.getFan());
        stmt.bindLong(42, entity.getWhep());
 
        String single_ast1 = entity.getSingle_ast1();
        if (single_ast1 != null) {
            stmt.bindString(43, single_ast1);
        }
 
        String single_ast2 = entity.getSingle_ast2();
        if (single_ast2 != null) {
            stmt.bindString(44, single_ast2);
        }
 
        String single_ast3 = entity.getSingle_ast3();
        if (single_ast3 != null) {
            stmt.bindString(45, single_ast3);
        }
 
        String single_ast4 = entity.getSingle_ast4();
        if (single_ast4 != null) {
            stmt.bindString(46, single_ast4);
        }
 
        String single_ast5 = entity.getSingle_ast5();
        if (single_ast5 != null) {
            stmt.bindString(47, single_ast5);
        }
 
        String double_ast1 = entity.getDouble_ast1();
        if (double_ast1 != null) {
            stmt.bindString(48, double_ast1);
        }
 
        String double_ast2 = entity.getDouble_ast2();
        if (double_ast2 != null) {
            stmt.bindString(49, double_ast2);
        }
 
        String double_ast3 = entity.getDouble_ast3();
        if (double_ast3 != null) {
            stmt.bindString(50, double_ast3);
        }
 
        String double_ast4 = entity.getDouble_ast4();
        if (double_ast4 != null) {
            stmt.bindString(51, double_ast4);
        }
 
        String double_ast5 = entity.getDouble_ast5();
        if (double_ast5 != null) {
            stmt.bindString(52, double_ast5);
        }
        stmt.bindLong(53, entity.getMark());
        stmt.bindLong(54, entity.getWhesup());
        stmt.bindLong(55, entity.getWhetextreply());
        stmt.bindLong(56, entity.getCatcoins_sellnum());
 
        String catcoins_sellprice = entity.getCatcoins_sellprice();
        if (catcoins_sellprice != null) {
            stmt.bindString(57, catcoins_sellprice);
        }
        stmt.bindLong(58, entity.getDriedFish());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(59, updateTime);
        }
 
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(60, registerTime);
        }
 
        String answerRange = entity.getAnswerRange();
        if (answerRange != null) {
            stmt.bindString(61, answerRange);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(62, realName);
        }
 
        String dynamicTime = entity.getDynamicTime();
        if (dynamicTime != null) {
            stmt.bindString(63, dynamicTime);
        }
        stmt.bindLong(64, entity.getAuthenticateState());
 
        String alipayWallet = entity.getAlipayWallet();
        if (alipayWallet != null) {
            stmt.bindString(65, alipayWallet);
        }
 
        String wechatWallet = entity.getWechatWallet();
        if (wechatWallet != null) {
            stmt.bindString(66, wechatWallet);
        }
        stmt.bindLong(67, entity.getFreeAskTime());
        stmt.bindLong(68, entity.getPayMode());
        stmt.bindLong(69, entity.getShowTotalWallet());
        stmt.bindLong(70, entity.getGoldCoins());
        stmt.bindLong(71, entity.getFreeAnswer());
 
        String bindWechatStatus = entity.getBindWechatStatus();
        if (bindWechatStatus != null) {
            stmt.bindString(72, bindWechatStatus);
        }
 
        String weiboId = entity.getWeiboId();
        if (weiboId != null) {
            stmt.bindString(73, weiboId);
        }
        stmt.bindLong(74, entity.getGoldCoinsAuditStatus());
        // Index 75 is the last parameter, matching the 75 columns. The number of bound positions
        // must equal the statement's placeholders, or values would land in the wrong columns.
        stmt.bindLong(75, entity.getShowActivity());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Same mapping as the SQLiteStatement overload above, but written against greenDAO's
        // DatabaseStatement abstraction, which greenDAO uses when working through its Database
        // wrapper. The two bodies must stay identical in indexes and null handling. A change made
        // in only one would make rows written along one path differ from rows written along the
        // other.
        stmt.clearBindings();

        // Mirrors index 1 of the other overload: the key is always bound.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        stmt.bindLong(4, entity.getSex());
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(5, headimg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String jpid = entity.getJpid();
        if (jpid != null) {
            stmt.bindString(7, jpid);
        }
        stmt.bindLong(8, entity.getAltrologer());
        stmt.bindLong(9, entity.getTarot());
 
        String catcoins = entity.getCatcoins();
        if (catcoins != null) {
            stmt.bindString(10, catcoins);
        }
 
        String wallet = entity.getWallet();
        if (wallet != null) {
            stmt.bindString(11, wallet);
        }
 
        String certification = entity.getCertification();
        if (certification != null) {
            stmt.bindString(12, certification);
        }
        stmt.bindLong(13, entity.getAstrodice());
 
        String diceprice = entity.getDiceprice();
        if (diceprice != null) {
            stmt.bindString(14, diceprice);
        }
        stmt.bindLong(15, entity.getAstrolabe());
 
        String labeprice = entity.getLabeprice();
        if (labeprice != null) {
            stmt.bindString(16, labeprice);
        }
 
        String card13 = entity.getCard13();
        if (card13 != null) {
            stmt.bindString(17, card13);
        }
 
        String card45 = entity.getCard45();
        if (card45 != null) {
            stmt.bindString(18, card45);
        }
 
        String card67 = entity.getCard67();
        if (card67 != null) {
            stmt.bindString(19, card67);
        }
 
        String card89 = entity.getCard89();
        if (card89 != null) {
            stmt.bindString(20, card89);
        }
 
        String card9 = entity.getCard9();
        if (card9 != null) {
            stmt.bindString(21, card9);
        }
        stmt.bindLong(22, entity.getRaynorman());
 
        String rcard13 = entity.getRcard13();
        if (rcard13 != null) {
            stmt.bindString(23, rcard13);
        }
 
        String rcard45 = entity.getRcard45();
        if (rcard45 != null) {
            stmt.bindString(24, rcard45);
        }
 
        String rcard67 = entity.getRcard67();
        if (rcard67 != null) {
            stmt.bindString(25, rcard67);
        }
 
        String rcard89 = entity.getRcard89();
        if (rcard89 != null) {
            stmt.bindString(26, rcard89);
        }
 
        String rcard9 = entity.getRcard9();
        if (rcard9 != null) {
            stmt.bindString(27, rcard9);
        }
 
        String rcard12 = entity.getRcard12();
        if (rcard12 != null) {
            stmt.bindString(28, rcard12);
        }
        stmt.bindLong(29, entity.getAuthority());
        stmt.bindLong(30, entity.getNews());
        stmt.bindLong(31, entity.getQue_count());
        stmt.bindLong(32, entity.getInv_count());
        stmt.bindLong(33, entity.getAns_count());
        stmt.bindLong(34, entity.getFansnum());
        stmt.bindDouble(35, entity.getHpl());
        stmt.bindLong(36, entity.getBills_count());
        stmt.bindLong(37, entity.getRank());
        stmt.bindLong(38, entity.getRecself());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(39, label);
        }
 
        String specialskills = entity.getSpecialskills();
        if (specialskills != null) {
            stmt.bindString(40, specialskills);
        }
        stmt.bindLong(41, entity.getFan());
        stmt.bindLong(42, entity.getWhep());
 
        String single_ast1 = entity.getSingle_ast1();
        if (single_ast1 != null) {
            stmt.bindString(43, single_ast1);
        }
 
        String single_ast2 = entity.getSingle_ast2();
        if (single_ast2 != null) {
            stmt.bindString(44, single_ast2);
        }
 
        String single_ast3 = entity.getSingle_ast3();
        if (single_ast3 != null) {
            stmt.bindString(45, single_ast3);
        }
 
        String single_ast4 = entity.getSingle_ast4();
        if (single_ast4 != null) {
            stmt.bindString(46, single_ast4);
        }
 
        String single_ast5 = entity.getSingle_ast5();
        if (single_ast5 != null) {
            stmt.bindString(47, single_ast5);
        }
 
        String double_ast1 = entity.getDouble_ast1();
        if (double_ast1 != null) {
            stmt.bindString(48, double_ast1);
        }
 
        String double_ast2 = entity.getDouble_ast2();
        if (double_ast2 != null) {
            stmt.bindString(49, double_ast2);
        }
 
        String double_ast3 = entity.getDouble_ast3();
        if (double_ast3 != null) {
            stmt.bindString(50, double_ast3);
        }
 
        String double_ast4 = entity.getDouble_ast4();
        if (double_ast4 != null) {
            stmt.bindString(51, double_ast4);
        }
 
        String double_ast5 = entity.getDouble_ast5();
        if (double_ast5 != null) {
            stmt.bindString(52, double_ast5);
        }
        stmt.bindLong(53, entity.getMark());
        stmt.bindLong(54, entity.getWhesup());
        stmt.bindLong(55, entity.getWhetextreply());
        stmt.bindLong(56, entity.getCatcoins_sellnum());
 
        String catcoins_sellprice = entity.getCatcoins_sellprice();
        if (catcoins_sellprice != null) {
            stmt.bindString(57, catcoins_sellprice);
        }
        stmt.bindLong(58, entity.getDriedFish());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(59, updateTime);
        }
 
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(60, registerTime);
        }
 
        String answerRange = entity.getAnswerRange();
        if (answerRange != null) {
            stmt.bindString(61, answerRange);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(62, realName);
        }
 
        String dynamicTime = entity.getDynamicTime();
        if (dynamicTime != null) {
            stmt.bindString(63, dynamicTime);
        }
        stmt.bindLong(64, entity.getAuthenticateState());
 
        String alipayWallet = entity.getAlipayWallet();
        if (alipayWallet != null) {
            stmt.bindString(65, alipayWallet);
        }
 
        String wechatWallet = entity.getWechatWallet();
        if (wechatWallet != null) {
            stmt.bindString(66, wechatWallet);
        }
        stmt.bindLong(67, entity.getFreeAskTime());
        stmt.bindLong(68, entity.getPayMode());
        stmt.bindLong(69, entity.getShowTotalWallet());
        stmt.bindLong(70, entity.getGoldCoins());
        stmt.bindLong(71, entity.getFreeAnswer());
 
        String bindWechatStatus = entity.getBindWechatStatus();
        if (bindWechatStatus != null) {
            stmt.bindString(72, bindWechatStatus);
        }
 
        String weiboId = entity.getWeiboId();
        if (weiboId != null) {
            stmt.bindString(73, weiboId);
        }
        stmt.bindLong(74, entity.getGoldCoinsAuditStatus());
        stmt.bindLong(75, entity.getShowActivity());
    }

    /**
     * Returns true with no conditions, telling the AbstractDao base that UserInfo instances
     * support in-place updates. This is consistent with the setter-based readEntity overload and
     * with updateKeyAfterInsert writing the id back.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from a row whose UserInfo columns start at offset, so the base class
        // can look an entity up by id without building it. For a plain query offset is 0. For a
        // row where these columns start at position 10, the key is at column 10.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new UserInfo from 75 consecutive cursor columns starting at offset. The
        // arguments follow ordinal order, which must match the UserInfo constructor's parameter
        // order. A swap of two same-typed arguments would compile but silently store values in the
        // wrong fields. TEXT columns are checked with isNull so SQL NULL becomes Java null.
        // INTEGER and REAL columns are read directly because createTable declares them NOT NULL.
        UserInfo entity = new UserInfo( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headimg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // jpid
            cursor.getInt(offset + 7), // altrologer
            cursor.getInt(offset + 8), // tarot
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // catcoins
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wallet
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // certification
            cursor.getInt(offset + 12), // astrodice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // diceprice
            cursor.getInt(offset + 14), // astrolabe
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // labeprice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // card13
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // card45
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // card67
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // card89
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // card9
            cursor.getInt(offset + 21), // raynorman
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rcard13
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // rcard45
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // rcard67
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // rcard89
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // rcard9
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // rcard12
            cursor.getInt(offset + 28), // authority
            cursor.getInt(offset + 29), // news
            cursor.getInt(offset + 30), // que_count
            cursor.getInt(offset + 31), // inv_count
            cursor.getInt(offset + 32), // ans_count
            cursor.getInt(offset + 33), // fansnum
            cursor.getDouble(offset + 34), // hpl
            cursor.getInt(offset + 35), // bills_count
            cursor.getInt(offset + 36), // rank
            cursor.getInt(offset + 37), // recself
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // label
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // specialskills
            cursor.getInt(offset + 40), // fan
            cursor.getInt(offset + 41), // whep
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // single_ast1
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // single_ast2
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // single_ast3
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // single_ast4
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // single_ast5
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // double_ast1
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // double_ast2
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // double_ast3
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // double_ast4
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // double_ast5
            cursor.getInt(offset + 52), // mark
            cursor.getInt(offset + 53), // whesup
            cursor.getInt(offset + 54), // whetextreply
            cursor.getInt(offset + 55), // catcoins_sellnum
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // catcoins_sellprice
            cursor.getInt(offset + 57), // driedFish
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // updateTime
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // registerTime
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // answerRange
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // realName
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // dynamicTime
            cursor.getInt(offset + 63), // authenticateState
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // alipayWallet
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // wechatWallet
            cursor.getInt(offset + 66), // freeAskTime
            cursor.getInt(offset + 67), // payMode
            cursor.getInt(offset + 68), // showTotalWallet
            cursor.getInt(offset + 69), // goldCoins
            cursor.getInt(offset + 70), // freeAnswer
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // bindWechatStatus
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // weiboId
            cursor.getInt(offset + 73), // goldCoinsAuditStatus
            cursor.getInt(offset + 74) // showActivity
        );
        // The returned object is fully populated. Attaching it to the session or identity scope is
        // left to the base class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offset rule
        // and column positions as the constructor overload. This lets an already-held instance be
        // refreshed instead of replaced. Any column added to the constructor overload must get a
        // matching setter call here, or refreshes would leave that field stale.
        entity.setId(cursor.getLong(offset + 0));
        // Same isNull guard as on the constructor path: a NULL name column sets the field to null
        // rather than to an empty or converted string.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setHeadimg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJpid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAltrologer(cursor.getInt(offset + 7));
        entity.setTarot(cursor.getInt(offset + 8));
        entity.setCatcoins(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWallet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCertification(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAstrodice(cursor.getInt(offset + 12));
        entity.setDiceprice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAstrolabe(cursor.getInt(offset + 14));
        entity.setLabeprice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCard13(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCard45(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCard67(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCard89(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCard9(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRaynorman(cursor.getInt(offset + 21));
        entity.setRcard13(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRcard45(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRcard67(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRcard89(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRcard9(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRcard12(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAuthority(cursor.getInt(offset + 28));
        entity.setNews(cursor.getInt(offset + 29));
        entity.setQue_count(cursor.getInt(offset + 30));
        entity.setInv_count(cursor.getInt(offset + 31));
        entity.setAns_count(cursor.getInt(offset + 32));
        entity.setFansnum(cursor.getInt(offset + 33));
        // Column offset+34 is the REAL column, read with getDouble to match bindDouble on the
        // write side.
        entity.setHpl(cursor.getDouble(offset + 34));
        entity.setBills_count(cursor.getInt(offset + 35));
        entity.setRank(cursor.getInt(offset + 36));
        entity.setRecself(cursor.getInt(offset + 37));
        entity.setLabel(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSpecialskills(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFan(cursor.getInt(offset + 40));
        entity.setWhep(cursor.getInt(offset + 41));
        entity.setSingle_ast1(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSingle_ast2(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSingle_ast3(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSingle_ast4(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSingle_ast5(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setDouble_ast1(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setDouble_ast2(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setDouble_ast3(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setDouble_ast4(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setDouble_ast5(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setMark(cursor.getInt(offset + 52));
        entity.setWhesup(cursor.getInt(offset + 53));
        entity.setWhetextreply(cursor.getInt(offset + 54));
        entity.setCatcoins_sellnum(cursor.getInt(offset + 55));
        entity.setCatcoins_sellprice(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setDriedFish(cursor.getInt(offset + 57));
        entity.setUpdateTime(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setRegisterTime(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setAnswerRange(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setRealName(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setDynamicTime(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setAuthenticateState(cursor.getInt(offset + 63));
        entity.setAlipayWallet(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setWechatWallet(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setFreeAskTime(cursor.getInt(offset + 66));
        entity.setPayMode(cursor.getInt(offset + 67));
        entity.setShowTotalWallet(cursor.getInt(offset + 68));
        entity.setGoldCoins(cursor.getInt(offset + 69));
        entity.setFreeAnswer(cursor.getInt(offset + 70));
        entity.setBindWechatStatus(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setWeiboId(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setGoldCoinsAuditStatus(cursor.getInt(offset + 73));
        // Last column, offset+74. With offset 10, this reads column 84, the 75th column counted
        // from the start.
        entity.setShowActivity(cursor.getInt(offset + 74));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Because "_id" is an INTEGER
        // PRIMARY KEY it is the row id, so this stores the row's actual key on the entity. For
        // example, inserting with id 42 yields rowId 42, and the entity keeps 42. The same value
        // is returned as the key for identity-scope bookkeeping.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // Null entities yield a null key instead of throwing. Otherwise the key is the entity's
        // id, converted to a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfo entity) {
        // Any call ends in UnsupportedOperationException with this message, so key presence cannot
        // be queried through this DAO. Callers use getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
