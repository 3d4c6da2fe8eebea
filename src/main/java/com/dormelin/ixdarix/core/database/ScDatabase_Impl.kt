/*
 * Defines a nine-table SQLite schema at version 16 for the AndroidX Room runtime and hands out the
 * one UserDao bound to this database. When the base class opens a file, it works through the
 * delegate from createOpenDelegate. A new file gets createAllTables, and an older one is upgraded
 * by the chain from createAutoMigrations. onValidateSchema then compares each live table with the
 * layout expected here. The same nine table names, in the same order, appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means editing all five. A column change needs matching edits in its CREATE
 * TABLE string and its validation map, or validation reports a mismatch.
 */
package com.dormelin.ixdarix.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.dao.UserDao_Impl
import kotlin.reflect.KClass

/**
 * Each instance owns its own lazily built UserDao_Impl and supplies the hooks the base class calls
 * while opening, tracking changes in and clearing the database.
 */
public class ScDatabase_Impl : ScDatabase() {
  /**
   * Built on the first getUserDao call and reused after that. Kotlin's default lazy is
   * synchronized, so threads racing on that first call still share one instance. Passing this
   * binds the DAO to this database.
   */
  private val userDao: Lazy<UserDao_Impl> = lazy {
    UserDao_Impl(this)
  }

  /**
   * Called by the base class when it needs to open the file. The returned delegate carries the
   * schema version, the identity hashes and every create, drop, migrate and validate hook below.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 16 must equal the target of the last step in createAutoMigrations (15 to 16). The
    // first hash string is the one createAllTables writes into room_master_table, and the base
    // class compares the stored value with it on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(16, "d253371ba7120fe4bb6cd1174f06dae3", "9b0f5c95a2c40f8119b9e1f550a76f94") {
      // Builds the schema on an empty file. CREATE TABLE IF NOT EXISTS leaves any existing table
      // of the same name untouched, even if its columns differ, so a stale table is only caught
      // later by onValidateSchema.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Key (id, deck_id): a card id can exist once per deck. Card x in decks A and B is
        // therefore two rows, while a second insert of (x, A) breaks the key. raster_face_uri is
        // the only nullable column and defaults to null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_card` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `suit` TEXT NOT NULL, `face_uri` TEXT NOT NULL, `raster_face_uri` TEXT DEFAULT null, PRIMARY KEY(`id`, `deck_id`))")
        // The flags are INTEGER columns. Five of them default to 0, and card_raster_type defaults
        // to the text RASTER_OF_AUTO; these defaults fill rows inserted without those columns.
        // allow_ask_question has no default, so every insert must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck` (`id` TEXT NOT NULL, `chinese_name` TEXT NOT NULL, `card_back_uri` TEXT, `allow_ask_question` INTEGER NOT NULL, `is_need_add_card_shadow` INTEGER NOT NULL DEFAULT 0, `is_card_shadow_already_added` INTEGER NOT NULL DEFAULT 0, `has_decision_coin` INTEGER NOT NULL DEFAULT 0, `has_copper_cash` INTEGER NOT NULL DEFAULT 0, `has_raster` INTEGER NOT NULL DEFAULT 0, `card_raster_type` TEXT NOT NULL DEFAULT 'RASTER_OF_AUTO', PRIMARY KEY(`id`))")
        // One row per uid. Every flag is NOT NULL. Only oracle_default_deck_id (nullable, default
        // null) and oracle_is_first_use (default true) have defaults, so an insert must give every
        // other column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_preferences` (`uid` TEXT NOT NULL, `using_tarot_deck_id` TEXT NOT NULL, `using_lenormand_deck_id` TEXT NOT NULL, `using_oracle_deck_id` TEXT NOT NULL, `tarot_base_function_unlocked` INTEGER NOT NULL, `tarot_dc_function_unlocked` INTEGER NOT NULL, `tarot_shake_shuffle_enabled` INTEGER NOT NULL, `tarot_shuffle_sound_effect_enabled` INTEGER NOT NULL, `tarot_counter_enabled` INTEGER NOT NULL, `tarot_only_use_major_arcana_enabled` INTEGER NOT NULL, `tarot_reversed_enabled` INTEGER NOT NULL, `lenormand_base_function_unlocked` INTEGER NOT NULL, `lenormand_dc_function_unlocked` INTEGER NOT NULL, `lenormand_shake_shuffle_enabled` INTEGER NOT NULL, `lenormand_shuffle_sound_effect_enabled` INTEGER NOT NULL, `lenormand_counter_enabled` INTEGER NOT NULL, `lenormand_reversed_enabled` INTEGER NOT NULL, `oracle_base_function_unlocked` INTEGER NOT NULL, `oracle_dc_function_unlocked` INTEGER NOT NULL, `oracle_shake_shuffle_enabled` INTEGER NOT NULL, `oracle_default_deck_id` TEXT DEFAULT null, `oracle_is_first_use` INTEGER NOT NULL DEFAULT true, `oracle_shuffle_sound_effect_enabled` INTEGER NOT NULL, `oracle_counter_enabled` INTEGER NOT NULL, `oracle_reversed_enabled` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        // Same shape as user_tarot_copper_cash on the next line: one row per (id, deck_id) pair,
        // with an optional face_uri.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_decision_coin` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `face_uri` TEXT, PRIMARY KEY(`id`, `deck_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_copper_cash` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `face_uri` TEXT, PRIMARY KEY(`id`, `deck_id`))")
        // One row per uid, holding the chosen background, skin, tablecloth and card-back ids and
        // uris for each mode. Only using_dice_skin_id has a default, the text '17'.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_skin_preferences` (`uid` TEXT NOT NULL, `using_dice_background_id` TEXT NOT NULL, `using_dice_background_uri` TEXT NOT NULL, `using_dice_skin_id` TEXT NOT NULL DEFAULT '17', `using_tarot_tablecloth_id` TEXT NOT NULL, `using_tarot_tablecloth_uri` TEXT NOT NULL, `using_tarot_card_back_id` TEXT NOT NULL, `using_tarot_card_back_uri` TEXT NOT NULL, `using_lenormand_tablecloth_id` TEXT NOT NULL, `using_lenormand_tablecloth_uri` TEXT NOT NULL, `using_lenormand_card_back_id` TEXT NOT NULL, `using_lenormand_card_back_uri` TEXT NOT NULL, `using_oracle_tablecloth_id` TEXT NOT NULL, `using_oracle_tablecloth_uri` TEXT NOT NULL, `using_oracle_card_back_id` TEXT NOT NULL, `using_oracle_card_back_uri` TEXT NOT NULL, PRIMARY KEY(`uid`))")
        // Keyed by id alone, unlike the card, coin and cash tables, so one id maps to exactly one
        // row whatever its deck.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck_experimental_function` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `resource_uri` TEXT NOT NULL, `scale` REAL NOT NULL, `is_valid` INTEGER NOT NULL, `is_loop` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Key (id, deck_id). flip_coins_number is the only column with a default, 1, used when an
        // insert leaves it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck_coins_function` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, `english_name` TEXT NOT NULL, `flip_coins_number` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`, `deck_id`))")
        // Three-part key (id, deck_id, function_id): one coin id can recur under different decks,
        // or under different functions of one deck, as long as the triple is new.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_tarot_deck_coin` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `function_id` TEXT NOT NULL, `name` TEXT NOT NULL, `coin_uri` TEXT, PRIMARY KEY(`id`, `deck_id`, `function_id`))")
        // room_master_table sits outside the entity list: dropAllTables does not drop it, the
        // invalidation tracker does not watch it, and clearAllTables does not clear it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd253371ba7120fe4bb6cd1174f06dae3')")
      }

      // Drops only the nine entity tables, in the order they are created. No CREATE TABLE
      // statement declares a foreign key, so the order does not matter to SQLite.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_card`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_deck`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_preferences`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_decision_coin`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_copper_cash`")
        connection.execSQL("DROP TABLE IF EXISTS `user_skin_preferences`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_deck_experimental_function`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_deck_coins_function`")
        connection.execSQL("DROP TABLE IF EXISTS `user_tarot_deck_coin`")
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      // Runs once the migration chain has finished and removes FTS synchronisation triggers. None
      // of the nine CREATE TABLE statements here defines an FTS table.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Hooks the invalidation tracker to the opened connection, so observers of the tables listed
      // in createInvalidationTracker can be told about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Compares each entity's expected table layout with the table found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected columns of user_tarot_card. The arguments are name, declared type, NOT NULL
        // flag, position in the primary key and default. Positions 1 and 2 for id and deck_id
        // mirror PRIMARY KEY(`id`, `deck_id`), and 0 means the column is outside the key.
        val _columnsUserTarotCard: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotCard.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCard.put("deck_id", TableInfo.Column("deck_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCard.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCard.put("suit", TableInfo.Column("suit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCard.put("face_uri", TableInfo.Column("face_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The string "null" here mirrors the SQL clause DEFAULT null. A Kotlin null in the other
        // columns means the CREATE TABLE string has no DEFAULT clause for them at all.
        _columnsUserTarotCard.put("raster_face_uri", TableInfo.Column("raster_face_uri", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        // Empty sets: the expected table has no foreign keys and no indices, and both sets are
        // part of the comparison below.
        val _foreignKeysUserTarotCard: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotCard: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotCard: TableInfo = TableInfo("user_tarot_card", _columnsUserTarotCard, _foreignKeysUserTarotCard, _indicesUserTarotCard)
        // Reads the live layout of the same table from the connection, to be compared with the
        // expected info just built.
        val _existingUserTarotCard: TableInfo = TableInfo.read(connection, "user_tarot_card")
        // The first table that differs ends validation, and later tables are not checked. The
        // message therefore names only one table even when several are wrong.
        if (!_infoUserTarotCard.equals(_existingUserTarotCard)) {
          // trimMargin strips everything up to each leading |. The message is the table and entity
          // name, then Expected: followed by the expected info, then Found: followed by the live
          // info. The false result tells the base class the schema is invalid.
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_card(com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotCard + """
              | Found:
              |""".trimMargin() + _existingUserTarotCard))
        }
        // Same check for user_tarot_deck. Its key has a single column, so id alone gets position
        // 1.
        val _columnsUserTarotDeck: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotDeck.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("chinese_name", TableInfo.Column("chinese_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("card_back_uri", TableInfo.Column("card_back_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("allow_ask_question", TableInfo.Column("allow_ask_question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("is_need_add_card_shadow", TableInfo.Column("is_need_add_card_shadow", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("is_card_shadow_already_added", TableInfo.Column("is_card_shadow_already_added", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("has_decision_coin", TableInfo.Column("has_decision_coin", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("has_copper_cash", TableInfo.Column("has_copper_cash", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeck.put("has_raster", TableInfo.Column("has_raster", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The default is compared with its quotes, 'RASTER_OF_AUTO', exactly as written in
        // createAllTables.
        _columnsUserTarotDeck.put("card_raster_type", TableInfo.Column("card_raster_type", "TEXT", true, 0, "'RASTER_OF_AUTO'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotDeck: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotDeck: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotDeck: TableInfo = TableInfo("user_tarot_deck", _columnsUserTarotDeck, _foreignKeysUserTarotDeck, _indicesUserTarotDeck)
        val _existingUserTarotDeck: TableInfo = TableInfo.read(connection, "user_tarot_deck")
        if (!_infoUserTarotDeck.equals(_existingUserTarotDeck)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_deck(com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotDeck + """
              | Found:
              |""".trimMargin() + _existingUserTarotDeck))
        }
        // user_tarot_preferences: twenty-five columns, keyed by uid alone, all NOT NULL except
        // oracle_default_deck_id.
        val _columnsUserTarotPreferences: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotPreferences.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("using_tarot_deck_id", TableInfo.Column("using_tarot_deck_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("using_lenormand_deck_id", TableInfo.Column("using_lenormand_deck_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("using_oracle_deck_id", TableInfo.Column("using_oracle_deck_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_base_function_unlocked", TableInfo.Column("tarot_base_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_dc_function_unlocked", TableInfo.Column("tarot_dc_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_shake_shuffle_enabled", TableInfo.Column("tarot_shake_shuffle_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_shuffle_sound_effect_enabled", TableInfo.Column("tarot_shuffle_sound_effect_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_counter_enabled", TableInfo.Column("tarot_counter_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_only_use_major_arcana_enabled", TableInfo.Column("tarot_only_use_major_arcana_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("tarot_reversed_enabled", TableInfo.Column("tarot_reversed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_base_function_unlocked", TableInfo.Column("lenormand_base_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_dc_function_unlocked", TableInfo.Column("lenormand_dc_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_shake_shuffle_enabled", TableInfo.Column("lenormand_shake_shuffle_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_shuffle_sound_effect_enabled", TableInfo.Column("lenormand_shuffle_sound_effect_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_counter_enabled", TableInfo.Column("lenormand_counter_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("lenormand_reversed_enabled", TableInfo.Column("lenormand_reversed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_base_function_unlocked", TableInfo.Column("oracle_base_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_dc_function_unlocked", TableInfo.Column("oracle_dc_function_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_shake_shuffle_enabled", TableInfo.Column("oracle_shake_shuffle_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_default_deck_id", TableInfo.Column("oracle_default_deck_id", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        // The default is the bare word true, mirroring DEFAULT true in the CREATE TABLE string,
        // not 1.
        _columnsUserTarotPreferences.put("oracle_is_first_use", TableInfo.Column("oracle_is_first_use", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_shuffle_sound_effect_enabled", TableInfo.Column("oracle_shuffle_sound_effect_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_counter_enabled", TableInfo.Column("oracle_counter_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotPreferences.put("oracle_reversed_enabled", TableInfo.Column("oracle_reversed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotPreferences: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotPreferences: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotPreferences: TableInfo = TableInfo("user_tarot_preferences", _columnsUserTarotPreferences, _foreignKeysUserTarotPreferences, _indicesUserTarotPreferences)
        val _existingUserTarotPreferences: TableInfo = TableInfo.read(connection, "user_tarot_preferences")
        if (!_infoUserTarotPreferences.equals(_existingUserTarotPreferences)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_preferences(com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotPreferences + """
              | Found:
              |""".trimMargin() + _existingUserTarotPreferences))
        }
        // This table and user_tarot_copper_cash share one layout but map to separate entity
        // classes, so a column change must be made in each.
        val _columnsUserTarotDecisionCoin: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotDecisionCoin.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDecisionCoin.put("deck_id", TableInfo.Column("deck_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDecisionCoin.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDecisionCoin.put("face_uri", TableInfo.Column("face_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotDecisionCoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotDecisionCoin: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotDecisionCoin: TableInfo = TableInfo("user_tarot_decision_coin", _columnsUserTarotDecisionCoin, _foreignKeysUserTarotDecisionCoin, _indicesUserTarotDecisionCoin)
        val _existingUserTarotDecisionCoin: TableInfo = TableInfo.read(connection, "user_tarot_decision_coin")
        if (!_infoUserTarotDecisionCoin.equals(_existingUserTarotDecisionCoin)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_decision_coin(com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotDecisionCoin + """
              | Found:
              |""".trimMargin() + _existingUserTarotDecisionCoin))
        }
        // Mirrors the decision-coin check above; only the table and entity names differ.
        val _columnsUserTarotCopperCash: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotCopperCash.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCopperCash.put("deck_id", TableInfo.Column("deck_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCopperCash.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotCopperCash.put("face_uri", TableInfo.Column("face_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotCopperCash: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotCopperCash: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotCopperCash: TableInfo = TableInfo("user_tarot_copper_cash", _columnsUserTarotCopperCash, _foreignKeysUserTarotCopperCash, _indicesUserTarotCopperCash)
        val _existingUserTarotCopperCash: TableInfo = TableInfo.read(connection, "user_tarot_copper_cash")
        if (!_infoUserTarotCopperCash.equals(_existingUserTarotCopperCash)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_copper_cash(com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotCopperCash + """
              | Found:
              |""".trimMargin() + _existingUserTarotCopperCash))
        }
        // user_skin_preferences: sixteen NOT NULL text columns keyed by uid.
        val _columnsUserSkinPreferences: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserSkinPreferences.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_dice_background_id", TableInfo.Column("using_dice_background_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_dice_background_uri", TableInfo.Column("using_dice_background_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // '17' keeps its quotes because the SQL default is a text literal, not a number.
        _columnsUserSkinPreferences.put("using_dice_skin_id", TableInfo.Column("using_dice_skin_id", "TEXT", true, 0, "'17'", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_tarot_tablecloth_id", TableInfo.Column("using_tarot_tablecloth_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_tarot_tablecloth_uri", TableInfo.Column("using_tarot_tablecloth_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_tarot_card_back_id", TableInfo.Column("using_tarot_card_back_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_tarot_card_back_uri", TableInfo.Column("using_tarot_card_back_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_lenormand_tablecloth_id", TableInfo.Column("using_lenormand_tablecloth_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_lenormand_tablecloth_uri", TableInfo.Column("using_lenormand_tablecloth_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_lenormand_card_back_id", TableInfo.Column("using_lenormand_card_back_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_lenormand_card_back_uri", TableInfo.Column("using_lenormand_card_back_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_oracle_tablecloth_id", TableInfo.Column("using_oracle_tablecloth_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_oracle_tablecloth_uri", TableInfo.Column("using_oracle_tablecloth_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_oracle_card_back_id", TableInfo.Column("using_oracle_card_back_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSkinPreferences.put("using_oracle_card_back_uri", TableInfo.Column("using_oracle_card_back_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserSkinPreferences: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserSkinPreferences: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserSkinPreferences: TableInfo = TableInfo("user_skin_preferences", _columnsUserSkinPreferences, _foreignKeysUserSkinPreferences, _indicesUserSkinPreferences)
        val _existingUserSkinPreferences: TableInfo = TableInfo.read(connection, "user_skin_preferences")
        if (!_infoUserSkinPreferences.equals(_existingUserSkinPreferences)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_skin_preferences(com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity).
              | Expected:
              |""".trimMargin() + _infoUserSkinPreferences + """
              | Found:
              |""".trimMargin() + _existingUserSkinPreferences))
        }
        // user_tarot_deck_experimental_function, keyed by id only, so no deck_id takes part in its
        // key.
        val _columnsUserTarotDeckExperimentalFunction: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotDeckExperimentalFunction.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckExperimentalFunction.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckExperimentalFunction.put("resource_uri", TableInfo.Column("resource_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // scale is the only REAL column anywhere in this schema.
        _columnsUserTarotDeckExperimentalFunction.put("scale", TableInfo.Column("scale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckExperimentalFunction.put("is_valid", TableInfo.Column("is_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckExperimentalFunction.put("is_loop", TableInfo.Column("is_loop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotDeckExperimentalFunction: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotDeckExperimentalFunction: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotDeckExperimentalFunction: TableInfo = TableInfo("user_tarot_deck_experimental_function", _columnsUserTarotDeckExperimentalFunction, _foreignKeysUserTarotDeckExperimentalFunction, _indicesUserTarotDeckExperimentalFunction)
        val _existingUserTarotDeckExperimentalFunction: TableInfo = TableInfo.read(connection, "user_tarot_deck_experimental_function")
        if (!_infoUserTarotDeckExperimentalFunction.equals(_existingUserTarotDeckExperimentalFunction)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_deck_experimental_function(com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotDeckExperimentalFunction + """
              | Found:
              |""".trimMargin() + _existingUserTarotDeckExperimentalFunction))
        }
        // Composite key with id first and deck_id second, as in the PRIMARY KEY clause of
        // createAllTables.
        val _columnsUserTarotDeckCoinsFunction: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotDeckCoinsFunction.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoinsFunction.put("deck_id", TableInfo.Column("deck_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoinsFunction.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoinsFunction.put("english_name", TableInfo.Column("english_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default "1" mirrors DEFAULT 1, so rows inserted without a count hold 1.
        _columnsUserTarotDeckCoinsFunction.put("flip_coins_number", TableInfo.Column("flip_coins_number", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotDeckCoinsFunction: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotDeckCoinsFunction: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotDeckCoinsFunction: TableInfo = TableInfo("user_tarot_deck_coins_function", _columnsUserTarotDeckCoinsFunction, _foreignKeysUserTarotDeckCoinsFunction, _indicesUserTarotDeckCoinsFunction)
        val _existingUserTarotDeckCoinsFunction: TableInfo = TableInfo.read(connection, "user_tarot_deck_coins_function")
        if (!_infoUserTarotDeckCoinsFunction.equals(_existingUserTarotDeckCoinsFunction)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_deck_coins_function(com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotDeckCoinsFunction + """
              | Found:
              |""".trimMargin() + _existingUserTarotDeckCoinsFunction))
        }
        // user_tarot_deck_coin has the only three-part key. Positions 1 to 3 follow the PRIMARY
        // KEY order id, deck_id, function_id.
        val _columnsUserTarotDeckCoin: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsUserTarotDeckCoin.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoin.put("deck_id", TableInfo.Column("deck_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoin.put("function_id", TableInfo.Column("function_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoin.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTarotDeckCoin.put("coin_uri", TableInfo.Column("coin_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTarotDeckCoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesUserTarotDeckCoin: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoUserTarotDeckCoin: TableInfo = TableInfo("user_tarot_deck_coin", _columnsUserTarotDeckCoin, _foreignKeysUserTarotDeckCoin, _indicesUserTarotDeckCoin)
        val _existingUserTarotDeckCoin: TableInfo = TableInfo.read(connection, "user_tarot_deck_coin")
        if (!_infoUserTarotDeckCoin.equals(_existingUserTarotDeckCoin)) {
          return RoomOpenDelegate.ValidationResult(false, ("""
              |user_tarot_deck_coin(com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity).
              | Expected:
              |""".trimMargin() + _infoUserTarotDeckCoin + """
              | Found:
              |""".trimMargin() + _existingUserTarotDeckCoin))
        }
        // Reached only when all nine tables matched their expected layout.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables the tracker watches. Both maps are empty: no table here has FTS shadow
   * tables, and no view is declared.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // The nine names match those in createAllTables. Writes to these tables are what observers can
    // be notified about.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_tarot_card", "user_tarot_deck", "user_tarot_preferences", "user_tarot_decision_coin", "user_tarot_copper_cash", "user_skin_preferences", "user_tarot_deck_experimental_function", "user_tarot_deck_coins_function", "user_tarot_deck_coin")
  }

  /**
   * Deletes the rows of all nine tables but keeps the tables themselves and room_master_table, so
   * the schema and its stored hash survive.
   */
  public override fun clearAllTables() {
    // The false flag says no table uses foreign keys. This is consistent with the empty
    // foreign-key sets in onValidateSchema and the plain CREATE TABLE strings.
    super.performClear(false, "user_tarot_card", "user_tarot_deck", "user_tarot_preferences", "user_tarot_decision_coin", "user_tarot_copper_cash", "user_skin_preferences", "user_tarot_deck_experimental_function", "user_tarot_deck_coins_function", "user_tarot_deck_coin")
  }

  /**
   * Maps each DAO to the type converters it needs, so the base class can check them against the
   * converters supplied when the database is built. UserDao is the only DAO listed.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
    __typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    return __typeConvertersMap
  }

  /**
   * Empty set: none of the auto-migrations needs a spec object, which is why createAutoMigrations
   * never reads its argument.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return __autoMigrationSpecsSet
  }

  /**
   * One step per version from 1 to 16, in order, and the base class chains as many as the file
   * needs. A file at version 13, for example, runs 13_14, 14_15 and 15_16 before onValidateSchema
   * checks the result.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(ScDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_6_7_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_9_10_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_10_11_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_11_12_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_12_13_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_13_14_Impl())
    _autoMigrations.add(ScDatabase_AutoMigration_14_15_Impl())
    // The last step ends at 16, the version passed to RoomOpenDelegate. Raising the version needs
    // both a new step here and the new number there.
    _autoMigrations.add(ScDatabase_AutoMigration_15_16_Impl())
    return _autoMigrations
  }

  /**
   * Returns the same UserDao_Impl on every call for this database instance.
   */
  public override fun getUserDao(): UserDao = userDao.value
}
