/*
 * Stores and reads a user's tarot decks, together with each deck's cards, coins, coin functions
 * and experimental functions and the per-user skin and tarot preferences, by implementing UserDao
 * on a Room database through the androidx.sqlite statement API. Writes use adapter objects built
 * once per instance. Each upsert adapter pairs an INSERT with an UPDATE, and every write method
 * runs its adapter inside a read-write transaction through performSuspending. Reads prepare a
 * SELECT, find columns by name and build entities; getUserTarotDeckCards returns once, while the
 * createFlow observers run again whenever one of their listed tables changes. Enums are stored as
 * their constant names and booleans as 1 or 0, so the private converters near the end must match
 * the write adapters, and the deck-with-cards observer fills its five child lists through the
 * batched IN-query helpers at the bottom.
 */
package com.dormelin.ixdarix.core.database.dao

import android.net.Uri
import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormelin.ixdarix.core.database.Converters
import com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunctionType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Unchecked-cast and local-name warnings are silenced for the whole class. Property initializers
 * and the init block run in source order, so __converters exists before any adapter is built, and
 * the adapters read it only later, inside their bind methods.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * One converter instance shared by every Uri column: uriToString when binding and parseUri when
   * reading. It is created here instead of being passed in, which is why getRequiredConverters at
   * the end returns an empty list.
   */
  private val __converters: Converters = Converters()

  /**
   * The database that every method runs against. It has no initializer; the init block assigns it
   * from the constructor parameter of the same name, and inside the methods the name refers to
   * this property.
   */
  private val __db: RoomDatabase

  /**
   * Deletes decks by id. Unlike the other adapters, this one is assigned in the init block from
   * the factory method __deleteAdapterOfUserTarotDeckEntity instead of at its declaration.
   */
  private val __deleteAdapterOfUserTarotDeckEntity: EntityDeleteOrUpdateAdapter<UserTarotDeckEntity>

  /**
   * The adapter that deleteUserTarotDeckCards runs once over the whole card list with
   * handleMultiple.
   */
  private val __deleteAdapterOfUserTarotCardEntity: EntityDeleteOrUpdateAdapter<UserTarotCardEntity> = UserTarotCardDeleteAdapter()
  
  /**
   * Card upsert. Room's EntityUpsertAdapter first runs the INSERT adapter and, when that insert
   * fails on a unique or primary-key conflict, runs the UPDATE adapter on the same entity. A card
   * that is already stored is therefore updated instead of raising an error.
   */
  private val __upsertAdapterOfUserTarotCardEntity: EntityUpsertAdapter<UserTarotCardEntity> = EntityUpsertAdapter<UserTarotCardEntity>(object : EntityInsertAdapter<UserTarotCardEntity>() {
      // The column order here fixes the bind indexes below: id is 1, deck_id is 2, and so on up to
      // raster_face_uri at 6. Adding a column means changing the column list, the number of
      // placeholders and the bind calls together.
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_card` (`id`,`deck_id`,`name`,`suit`,`face_uri`,`raster_face_uri`) VALUES (?,?,?,?,?,?)"

      // Binds one card into the six placeholders of the INSERT. It runs once per entity, so a list
      // of 10 cards runs this statement 10 times.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotCardEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        // The suit is stored as its constant name, e.g. TarotCardSuit.CUPS becomes "CUPS". Reads
        // turn it back through __TarotCardSuit_stringToEnum, which throws on any name it does not
        // list.
        statement.bindText(4, __TarotCardSuit_enumToString(entity.suit))
        statement.bindText(5, __converters.uriToString(entity.faceUri))
        // raster_face_uri is the optional column: a null conversion result is bound as SQL NULL.
        // face_uri at index 5 is bound as text with no null branch.
        val _tmpRasterFaceUri: String? = __converters.uriToString(entity.rasterFaceUri)
        if (_tmpRasterFaceUri == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpRasterFaceUri)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotCardEntity>() {
      // Indexes 1 to 6 are the SET values and 7 to 8 the WHERE key, all taken from the same
      // entity. This update can rewrite name, suit and the URIs, but it never moves a row to
      // another id or deck. A pair that matches no row changes nothing.
      protected override fun createQuery(): String = "UPDATE `user_tarot_card` SET `id` = ?,`deck_id` = ?,`name` = ?,`suit` = ?,`face_uri` = ?,`raster_face_uri` = ? WHERE `id` = ? AND `deck_id` = ?"

      // Binds the same six values as the insert, then repeats id and deck_id for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotCardEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        statement.bindText(4, __TarotCardSuit_enumToString(entity.suit))
        statement.bindText(5, __converters.uriToString(entity.faceUri))
        val _tmpRasterFaceUri: String? = __converters.uriToString(entity.rasterFaceUri)
        if (_tmpRasterFaceUri == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpRasterFaceUri)
        }
        // Together, indexes 7 and 8 pick the row by both id and deck_id, so a card with the same
        // id in another deck is a separate row and is not touched.
        statement.bindText(7, entity.id)
        statement.bindText(8, entity.deckId)
      }
    })

  /**
   * Decision-coin upsert. It pairs an insert with an update in the same way as the card adapter,
   * over four columns, with face_uri as the only nullable one.
   */
  private val __upsertAdapterOfUserTarotDeckDecisionCoinEntity: EntityUpsertAdapter<UserTarotDeckDecisionCoinEntity> = EntityUpsertAdapter<UserTarotDeckDecisionCoinEntity>(object : EntityInsertAdapter<UserTarotDeckDecisionCoinEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_decision_coin` (`id`,`deck_id`,`name`,`face_uri`) VALUES (?,?,?,?)"

      // Binds one decision coin; id, deck_id and name are always text.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckDecisionCoinEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        // A null conversion result is stored as SQL NULL. The decision-coin relationship helper
        // checks isNull before parsing and gives back a null faceUri for such rows.
        val _tmpFaceUri: String? = __converters.uriToString(entity.faceUri)
        if (_tmpFaceUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFaceUri)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotDeckDecisionCoinEntity>() {
      // Keyed on (id, deck_id) like the card update: bindings 5 and 6 repeat those two fields, so
      // only the matching row changes.
      protected override fun createQuery(): String = "UPDATE `user_tarot_decision_coin` SET `id` = ?,`deck_id` = ?,`name` = ?,`face_uri` = ? WHERE `id` = ? AND `deck_id` = ?"

      // Binds four SET values, then the two key values at indexes 5 and 6.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckDecisionCoinEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        val _tmpFaceUri: String? = __converters.uriToString(entity.faceUri)
        if (_tmpFaceUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFaceUri)
        }
        statement.bindText(5, entity.id)
        statement.bindText(6, entity.deckId)
      }
    })

  /**
   * Copper-cash upsert. It has the same four-column shape as the decision-coin adapter but writes
   * to user_tarot_copper_cash. Its rows are read back by the copper-cash relationship helper,
   * keyed on deck_id.
   */
  private val __upsertAdapterOfUserTarotDeckCopperCashEntity: EntityUpsertAdapter<UserTarotDeckCopperCashEntity> = EntityUpsertAdapter<UserTarotDeckCopperCashEntity>(object : EntityInsertAdapter<UserTarotDeckCopperCashEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_copper_cash` (`id`,`deck_id`,`name`,`face_uri`) VALUES (?,?,?,?)"

      // Binds one copper-cash row; face_uri falls back to SQL NULL exactly as it does for decision
      // coins.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCopperCashEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        val _tmpFaceUri: String? = __converters.uriToString(entity.faceUri)
        if (_tmpFaceUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFaceUri)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotDeckCopperCashEntity>() {
      // The update matches on both id and deck_id, so the same coin id under another deck stays a
      // different row.
      protected override fun createQuery(): String = "UPDATE `user_tarot_copper_cash` SET `id` = ?,`deck_id` = ?,`name` = ?,`face_uri` = ? WHERE `id` = ? AND `deck_id` = ?"

      // Indexes 5 and 6 repeat id and deck_id for the WHERE clause after the four SET values.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCopperCashEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        val _tmpFaceUri: String? = __converters.uriToString(entity.faceUri)
        if (_tmpFaceUri == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFaceUri)
        }
        statement.bindText(5, entity.id)
        statement.bindText(6, entity.deckId)
      }
    })

  /**
   * Experimental-function upsert. This table has no deck_id column, and its update matches on id
   * alone, which is also how observeUserTarotDeckExperimentalFunction looks a row up.
   */
  private val __upsertAdapterOfUserTarotDeckExperimentalFunctionEntity: EntityUpsertAdapter<UserTarotDeckExperimentalFunctionEntity> = EntityUpsertAdapter<UserTarotDeckExperimentalFunctionEntity>(object : EntityInsertAdapter<UserTarotDeckExperimentalFunctionEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_deck_experimental_function` (`id`,`type`,`resource_uri`,`scale`,`is_valid`,`is_loop`) VALUES (?,?,?,?,?,?)"

      // Binds six values: id, the type name, the resource URI as text, the scale as a double and
      // two flags as integers.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckExperimentalFunctionEntity) {
        statement.bindText(1, entity.id)
        // The type is stored as its constant name. The reader accepts only "UNKNOWN" and
        // "CARD_EFFECT".
        statement.bindText(2, __TarotExperimentalFunctionType_enumToString(entity.type))
        statement.bindText(3, __converters.uriToString(entity.resourceUri))
        // scale is bound as a REAL and read back with getDouble, so a fraction such as 1.5 comes
        // back as 1.5.
        statement.bindDouble(4, entity.scale)
        // Booleans are written as 1 for true and 0 for false. The readers treat any non-zero value
        // as true.
        val _tmp: Int = if (entity.isValid) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isLoop) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotDeckExperimentalFunctionEntity>() {
      // Only id is in the WHERE clause; it is bound again at index 7 after the six SET values.
      protected override fun createQuery(): String = "UPDATE `user_tarot_deck_experimental_function` SET `id` = ?,`type` = ?,`resource_uri` = ?,`scale` = ?,`is_valid` = ?,`is_loop` = ? WHERE `id` = ?"

      // Same six bindings as the insert, plus the key at index 7.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckExperimentalFunctionEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __TarotExperimentalFunctionType_enumToString(entity.type))
        statement.bindText(3, __converters.uriToString(entity.resourceUri))
        statement.bindDouble(4, entity.scale)
        val _tmp: Int = if (entity.isValid) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isLoop) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.id)
      }
    })

  /**
   * Coins-function upsert, built from the two factory methods near the end of the class instead of
   * inline objects. It works the same way: insert first, and update on a conflict.
   */
  private val __upsertAdapterOfUserTarotDeckCoinsFunctionEntity: EntityUpsertAdapter<UserTarotDeckCoinsFunctionEntity> = EntityUpsertAdapter<UserTarotDeckCoinsFunctionEntity>(__insertAdapterOfUserTarotDeckCoinsFunctionEntity(), __updateAdapterOfUserTarotDeckCoinsFunctionEntity())

  /**
   * Deck-coin upsert. It is the only child whose update matches on three columns: id, deck_id and
   * function_id.
   */
  private val __upsertAdapterOfUserTarotDeckCoinEntity: EntityUpsertAdapter<UserTarotDeckCoinEntity> = EntityUpsertAdapter<UserTarotDeckCoinEntity>(object : EntityInsertAdapter<UserTarotDeckCoinEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_deck_coin` (`id`,`deck_id`,`function_id`,`name`,`coin_uri`) VALUES (?,?,?,?,?)"

      // Binds five values; only coin_uri may become SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.functionId)
        statement.bindText(4, entity.name)
        // coin_uri is optional. A null conversion result is bound as NULL, and the deck-coin
        // relationship helper reads such a row back as a null Uri.
        val _tmpCoinUri: String? = __converters.uriToString(entity.coinUri)
        if (_tmpCoinUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCoinUri)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotDeckCoinEntity>() {
      // WHERE bindings 6 to 8 repeat id, deck_id and function_id. The same coin id under another
      // function or deck is a different row and is left alone.
      protected override fun createQuery(): String = "UPDATE `user_tarot_deck_coin` SET `id` = ?,`deck_id` = ?,`function_id` = ?,`name` = ?,`coin_uri` = ? WHERE `id` = ? AND `deck_id` = ? AND `function_id` = ?"

      // The first five bindings are the SET values; the last three are the key.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.functionId)
        statement.bindText(4, entity.name)
        val _tmpCoinUri: String? = __converters.uriToString(entity.coinUri)
        if (_tmpCoinUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCoinUri)
        }
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.deckId)
        statement.bindText(8, entity.functionId)
      }
    })

  /**
   * Deck upsert over ten columns. The bind positions must follow the column list in this INSERT
   * and in the UPDATE below.
   */
  private val __upsertAdapterOfUserTarotDeckEntity: EntityUpsertAdapter<UserTarotDeckEntity> = EntityUpsertAdapter<UserTarotDeckEntity>(object : EntityInsertAdapter<UserTarotDeckEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_deck` (`id`,`chinese_name`,`card_back_uri`,`allow_ask_question`,`is_need_add_card_shadow`,`is_card_shadow_already_added`,`has_decision_coin`,`has_copper_cash`,`has_raster`,`card_raster_type`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Binds one deck: two text columns, an optional URI, six flags and the raster type name.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chineseName)
        // card_back_uri is the deck's only nullable column. A null result is bound as SQL NULL,
        // and the deck readers turn it back into a null Uri.
        val _tmpCardBackUri: String? = __converters.uriToString(entity.cardBackUri)
        if (_tmpCardBackUri == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCardBackUri)
        }
        // Six flags follow at indexes 4 to 9, each stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.allowAskQuestion) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isNeedAddCardShadow) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCardShadowAlreadyAdded) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.hasDecisionCoin) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.hasCopperCash) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.hasRaster) 1 else 0
        statement.bindLong(9, _tmp_5.toLong())
        // The raster type is stored by name, e.g. RASTER_OF_ANGLE becomes "RASTER_OF_ANGLE". If a
        // constant is renamed while rows still hold the old name,
        // __TarotCardRasterType_stringToEnum throws when those rows are read.
        statement.bindText(10, __TarotCardRasterType_enumToString(entity.cardRasterType))
      }
    }, object : EntityDeleteOrUpdateAdapter<UserTarotDeckEntity>() {
      // The update matches on id only; binding 11 repeats entity.id, so an update rewrites all
      // other deck columns in place.
      protected override fun createQuery(): String = "UPDATE `user_tarot_deck` SET `id` = ?,`chinese_name` = ?,`card_back_uri` = ?,`allow_ask_question` = ?,`is_need_add_card_shadow` = ?,`is_card_shadow_already_added` = ?,`has_decision_coin` = ?,`has_copper_cash` = ?,`has_raster` = ?,`card_raster_type` = ? WHERE `id` = ?"

      // Same ten bindings as the insert, with the key added at index 11.
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chineseName)
        val _tmpCardBackUri: String? = __converters.uriToString(entity.cardBackUri)
        if (_tmpCardBackUri == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCardBackUri)
        }
        val _tmp: Int = if (entity.allowAskQuestion) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isNeedAddCardShadow) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCardShadowAlreadyAdded) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.hasDecisionCoin) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.hasCopperCash) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.hasRaster) 1 else 0
        statement.bindLong(9, _tmp_5.toLong())
        statement.bindText(10, __TarotCardRasterType_enumToString(entity.cardRasterType))
        // The WHERE id comes from the entity itself, so an update cannot rename a deck's id.
        statement.bindText(11, entity.id)
      }
    })

  /**
   * Tarot-preferences upsert, assembled from the insert and update factory methods defined near
   * the end. Every write rewrites all 25 columns for one uid.
   */
  private val __upsertAdapterOfUserTarotPreferencesEntity: EntityUpsertAdapter<UserTarotPreferencesEntity> = EntityUpsertAdapter<UserTarotPreferencesEntity>(__insertAdapterOfUserTarotPreferencesEntity(), __updateAdapterOfUserTarotPreferencesEntity())

  /**
   * Skin-preferences upsert. All 16 columns are bound as text with no NULL branch: nine id
   * columns, counting uid, and seven URI columns passed through uriToString.
   */
  private val __upsertAdapterOfUserSkinPreferencesEntity: EntityUpsertAdapter<UserSkinPreferencesEntity> = EntityUpsertAdapter<UserSkinPreferencesEntity>(object : EntityInsertAdapter<UserSkinPreferencesEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_skin_preferences` (`uid`,`using_dice_background_id`,`using_dice_background_uri`,`using_dice_skin_id`,`using_tarot_tablecloth_id`,`using_tarot_tablecloth_uri`,`using_tarot_card_back_id`,`using_tarot_card_back_uri`,`using_lenormand_tablecloth_id`,`using_lenormand_tablecloth_uri`,`using_lenormand_card_back_id`,`using_lenormand_card_back_uri`,`using_oracle_tablecloth_id`,`using_oracle_tablecloth_uri`,`using_oracle_card_back_id`,`using_oracle_card_back_uri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one preferences row; ids and URIs alternate for each item: dice, then tarot,
      // Lenormand and oracle tablecloth and card back.
      protected override fun bind(statement: SQLiteStatement, entity: UserSkinPreferencesEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.usingDiceBackgroundId)
        // Each of the seven Uri fields goes through uriToString. On the read side,
        // observeUserSkinPreferences raises an error whenever parseUri returns null for any of
        // these columns.
        statement.bindText(3, __converters.uriToString(entity.usingDiceBackgroundUri))
        statement.bindText(4, entity.usingDiceSkinId)
        statement.bindText(5, entity.usingTarotTableclothId)
        statement.bindText(6, __converters.uriToString(entity.usingTarotTableclothUri))
        statement.bindText(7, entity.usingTarotCardBackId)
        statement.bindText(8, __converters.uriToString(entity.usingTarotCardBackUri))
        statement.bindText(9, entity.usingLenormandTableclothId)
        statement.bindText(10, __converters.uriToString(entity.usingLenormandTableclothUri))
        statement.bindText(11, entity.usingLenormandCardBackId)
        statement.bindText(12, __converters.uriToString(entity.usingLenormandCardBackUri))
        statement.bindText(13, entity.usingOracleTableclothId)
        statement.bindText(14, __converters.uriToString(entity.usingOracleTableclothUri))
        statement.bindText(15, entity.usingOracleCardBackId)
        statement.bindText(16, __converters.uriToString(entity.usingOracleCardBackUri))
      }
    }, object : EntityDeleteOrUpdateAdapter<UserSkinPreferencesEntity>() {
      // Matches on uid, and binding 17 repeats it, so the row for that uid is rewritten in full.
      protected override fun createQuery(): String = "UPDATE `user_skin_preferences` SET `uid` = ?,`using_dice_background_id` = ?,`using_dice_background_uri` = ?,`using_dice_skin_id` = ?,`using_tarot_tablecloth_id` = ?,`using_tarot_tablecloth_uri` = ?,`using_tarot_card_back_id` = ?,`using_tarot_card_back_uri` = ?,`using_lenormand_tablecloth_id` = ?,`using_lenormand_tablecloth_uri` = ?,`using_lenormand_card_back_id` = ?,`using_lenormand_card_back_uri` = ?,`using_oracle_tablecloth_id` = ?,`using_oracle_tablecloth_uri` = ?,`using_oracle_card_back_id` = ?,`using_oracle_card_back_uri` = ? WHERE `uid` = ?"

      // Binds the same 16 values as the insert, then uid again at index 17.
      protected override fun bind(statement: SQLiteStatement, entity: UserSkinPreferencesEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.usingDiceBackgroundId)
        statement.bindText(3, __converters.uriToString(entity.usingDiceBackgroundUri))
        statement.bindText(4, entity.usingDiceSkinId)
        statement.bindText(5, entity.usingTarotTableclothId)
        statement.bindText(6, __converters.uriToString(entity.usingTarotTableclothUri))
        statement.bindText(7, entity.usingTarotCardBackId)
        statement.bindText(8, __converters.uriToString(entity.usingTarotCardBackUri))
        statement.bindText(9, entity.usingLenormandTableclothId)
        statement.bindText(10, __converters.uriToString(entity.usingLenormandTableclothUri))
        statement.bindText(11, entity.usingLenormandCardBackId)
        statement.bindText(12, __converters.uriToString(entity.usingLenormandCardBackUri))
        statement.bindText(13, entity.usingOracleTableclothId)
        statement.bindText(14, __converters.uriToString(entity.usingOracleTableclothUri))
        statement.bindText(15, entity.usingOracleCardBackId)
        statement.bindText(16, __converters.uriToString(entity.usingOracleCardBackUri))
        // Because the WHERE uid is the entity's own uid, an upsert cannot move preferences to
        // another user.
        statement.bindText(17, entity.uid)
      }
    })

  /**
   * Runs after every property initializer above it. It stores the database and builds the deck
   * delete adapter; none of the initializers above reads either field.
   */
  init {
    this.__db = __db
    this.__deleteAdapterOfUserTarotDeckEntity = __deleteAdapterOfUserTarotDeckEntity()
  }

  /**
   * Runs the deck upsert inside a read-write transaction (performSuspending with isReadOnly false
   * and inTransaction true) on a connection from __db. The call suspends until the write has
   * finished.
   */
  public override suspend fun upsertUserTarotDeck(entity: UserTarotDeckEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckEntity.upsert(_connection, entity)
    }
  }

  /**
   * Upserts the copper-cash rows one after another in a single transaction, so if any entity
   * fails, the rows written before it are rolled back. An empty list writes nothing.
   */
  public override suspend fun upsertUserTarotDeckCopperCash(coins: List<UserTarotDeckCopperCashEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckCopperCashEntity.upsert(_connection, coins)
    }
  }

  /**
   * Batched the same way as the copper-cash upsert: each decision coin goes through
   * insert-or-update, all in one transaction.
   */
  public override suspend fun upsertUserTarotDeckDecisionCoins(coins: List<UserTarotDeckDecisionCoinEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckDecisionCoinEntity.upsert(_connection, coins)
    }
  }

  /**
   * Upserts the cards one by one inside a single transaction. A card whose insert hits a conflict
   * is written through the (id, deck_id) update instead.
   */
  public override suspend fun upsertUserTarotCards(cards: List<UserTarotCardEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotCardEntity.upsert(_connection, cards)
    }
  }

  /**
   * Upserts coins functions in one transaction. On a conflict, the row matching the entity's id
   * and deck_id is updated.
   */
  public override suspend fun upsertUserTarotDeckCoinsFunctions(
    entities: List<UserTarotDeckCoinsFunctionEntity>
  ) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckCoinsFunctionEntity.upsert(_connection, entities)
    }
  }

  /**
   * Upserts experimental functions in one transaction. On a conflict, the row with the entity's id
   * is updated.
   */
  public override suspend fun upsertUserTarotDeckExperimentalFunctions(
    functions: List<UserTarotDeckExperimentalFunctionEntity>,
  ) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckExperimentalFunctionEntity.upsert(_connection, functions)
    }
  }

  /**
   * Inserts the skin preferences for entity.uid, or rewrites the existing row, inside a read-write
   * transaction.
   */
  public override suspend fun upsertUserSkinPreferences(entity: UserSkinPreferencesEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserSkinPreferencesEntity.upsert(_connection, entity)
    }
  }

  /**
   * Upserts deck coins in one transaction. A conflict updates the row matching id, deck_id and
   * function_id.
   */
  public override suspend fun upsertUserTarotDeckCoins(coins: List<UserTarotDeckCoinEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotDeckCoinEntity.upsert(_connection, coins)
    }
  }

  /**
   * Inserts the tarot preferences for entity.uid, or rewrites the existing row, inside a
   * read-write transaction.
   */
  public override suspend fun upsertUserTarotPreferences(entity: UserTarotPreferencesEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfUserTarotPreferencesEntity.upsert(_connection, entity)
    }
  }

  /**
   * Deletes each listed deck by id within one transaction through handleMultiple. The statement
   * removes only user_tarot_deck rows; this method issues no delete against the child tables.
   */
  public override suspend fun deleteUserTarotDecks(decks: List<UserTarotDeckEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfUserTarotDeckEntity.handleMultiple(_connection, decks)
    }
  }

  /**
   * Each card is deleted by (`id`, `deck_id`). Cards that do not exist are skipped without error.
   */
  public override suspend fun deleteUserTarotDeckCards(cards: List<UserTarotCardEntity>) {
    // Runs in a read-write transaction, so the whole list is removed together, or not at all if a
    // statement fails.
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfUserTarotCardEntity.handleMultiple(_connection, cards)
    }
  }

  /**
   * Emits the full deck list, and emits again whenever user_tarot_deck changes. When the table has
   * no rows, it emits an empty list, not null.
   */
  public override fun observeAllUserTarotDecks(): Flow<List<UserTarotDeckEntity>> {
    val _sql: String = "SELECT * FROM user_tarot_deck"
    // createFlow runs this block again after each invalidation of the named table. inTransaction
    // is false because only one SELECT runs.
    return createFlow(__db, false, arrayOf("user_tarot_deck")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name, so SELECT * keeps working if the table's
        // physical column order changes. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChineseName: Int = getColumnIndexOrThrow(_stmt, "chinese_name")
        val _columnIndexOfCardBackUri: Int = getColumnIndexOrThrow(_stmt, "card_back_uri")
        val _columnIndexOfAllowAskQuestion: Int = getColumnIndexOrThrow(_stmt, "allow_ask_question")
        val _columnIndexOfIsNeedAddCardShadow: Int = getColumnIndexOrThrow(_stmt, "is_need_add_card_shadow")
        val _columnIndexOfIsCardShadowAlreadyAdded: Int = getColumnIndexOrThrow(_stmt, "is_card_shadow_already_added")
        val _columnIndexOfHasDecisionCoin: Int = getColumnIndexOrThrow(_stmt, "has_decision_coin")
        val _columnIndexOfHasCopperCash: Int = getColumnIndexOrThrow(_stmt, "has_copper_cash")
        val _columnIndexOfHasRaster: Int = getColumnIndexOrThrow(_stmt, "has_raster")
        val _columnIndexOfCardRasterType: Int = getColumnIndexOrThrow(_stmt, "card_raster_type")
        // Each step adds one entity. The order is whatever SQLite returns, since the query has no
        // ORDER BY.
        val _result: MutableList<UserTarotDeckEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserTarotDeckEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChineseName: String
          _tmpChineseName = _stmt.getText(_columnIndexOfChineseName)
          // isNull is checked before getText, so a stored NULL becomes a null Uri and parseUri is
          // never called with null.
          val _tmpCardBackUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCardBackUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCardBackUri)
          }
          val _tmp_1: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpCardBackUri = _tmp_1
          val _tmpAllowAskQuestion: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAllowAskQuestion).toInt()
          // Any non-zero integer reads as true: a stored 1 or 2 gives true, and 0 gives false.
          _tmpAllowAskQuestion = _tmp_2 != 0
          val _tmpIsNeedAddCardShadow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNeedAddCardShadow).toInt()
          _tmpIsNeedAddCardShadow = _tmp_3 != 0
          val _tmpIsCardShadowAlreadyAdded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsCardShadowAlreadyAdded).toInt()
          _tmpIsCardShadowAlreadyAdded = _tmp_4 != 0
          val _tmpHasDecisionCoin: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasDecisionCoin).toInt()
          _tmpHasDecisionCoin = _tmp_5 != 0
          val _tmpHasCopperCash: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfHasCopperCash).toInt()
          _tmpHasCopperCash = _tmp_6 != 0
          val _tmpHasRaster: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfHasRaster).toInt()
          _tmpHasRaster = _tmp_7 != 0
          val _tmpCardRasterType: TarotCardRasterType
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfCardRasterType)
          // An unrecognised name throws IllegalArgumentException, and the flow ends with that
          // exception.
          _tmpCardRasterType = __TarotCardRasterType_stringToEnum(_tmp_8)
          _item = UserTarotDeckEntity(_tmpId,_tmpChineseName,_tmpCardBackUri,_tmpAllowAskQuestion,_tmpIsNeedAddCardShadow,_tmpIsCardShadowAlreadyAdded,_tmpHasDecisionCoin,_tmpHasCopperCash,_tmpHasRaster,_tmpCardRasterType)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every path, including when a converter or an enum lookup
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the skin preferences for one uid, or null when no row exists, and emits again when
   * user_skin_preferences changes.
   */
  public override fun observeUserSkinPreferences(uid: String): Flow<UserSkinPreferencesEntity?> {
    val _sql: String = "SELECT * FROM user_skin_preferences WHERE uid = ?"
    return createFlow(__db, false, arrayOf("user_skin_preferences")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The uid fills the query's only placeholder, at index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // All 16 column indexes are resolved before stepping, so a schema without one of these
        // columns fails even when no row matches.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUsingDiceBackgroundId: Int = getColumnIndexOrThrow(_stmt, "using_dice_background_id")
        val _columnIndexOfUsingDiceBackgroundUri: Int = getColumnIndexOrThrow(_stmt, "using_dice_background_uri")
        val _columnIndexOfUsingDiceSkinId: Int = getColumnIndexOrThrow(_stmt, "using_dice_skin_id")
        val _columnIndexOfUsingTarotTableclothId: Int = getColumnIndexOrThrow(_stmt, "using_tarot_tablecloth_id")
        val _columnIndexOfUsingTarotTableclothUri: Int = getColumnIndexOrThrow(_stmt, "using_tarot_tablecloth_uri")
        val _columnIndexOfUsingTarotCardBackId: Int = getColumnIndexOrThrow(_stmt, "using_tarot_card_back_id")
        val _columnIndexOfUsingTarotCardBackUri: Int = getColumnIndexOrThrow(_stmt, "using_tarot_card_back_uri")
        val _columnIndexOfUsingLenormandTableclothId: Int = getColumnIndexOrThrow(_stmt, "using_lenormand_tablecloth_id")
        val _columnIndexOfUsingLenormandTableclothUri: Int = getColumnIndexOrThrow(_stmt, "using_lenormand_tablecloth_uri")
        val _columnIndexOfUsingLenormandCardBackId: Int = getColumnIndexOrThrow(_stmt, "using_lenormand_card_back_id")
        val _columnIndexOfUsingLenormandCardBackUri: Int = getColumnIndexOrThrow(_stmt, "using_lenormand_card_back_uri")
        val _columnIndexOfUsingOracleTableclothId: Int = getColumnIndexOrThrow(_stmt, "using_oracle_tablecloth_id")
        val _columnIndexOfUsingOracleTableclothUri: Int = getColumnIndexOrThrow(_stmt, "using_oracle_tablecloth_uri")
        val _columnIndexOfUsingOracleCardBackId: Int = getColumnIndexOrThrow(_stmt, "using_oracle_card_back_id")
        val _columnIndexOfUsingOracleCardBackUri: Int = getColumnIndexOrThrow(_stmt, "using_oracle_card_back_uri")
        // Only the first matching row is read. When there is no row, the result is null, not an
        // error.
        val _result: UserSkinPreferencesEntity?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpUsingDiceBackgroundId: String
          _tmpUsingDiceBackgroundId = _stmt.getText(_columnIndexOfUsingDiceBackgroundId)
          // The URI columns are read without an isNull check. If parseUri returns null, error()
          // throws IllegalStateException and the flow fails instead of emitting.
          val _tmpUsingDiceBackgroundUri: Uri?
          val _tmp: String?
          _tmp = _stmt.getText(_columnIndexOfUsingDiceBackgroundUri)
          val _tmp_1: Uri? = __converters.parseUri(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingDiceBackgroundUri = _tmp_1
          }
          val _tmpUsingDiceSkinId: String
          _tmpUsingDiceSkinId = _stmt.getText(_columnIndexOfUsingDiceSkinId)
          val _tmpUsingTarotTableclothId: String
          _tmpUsingTarotTableclothId = _stmt.getText(_columnIndexOfUsingTarotTableclothId)
          val _tmpUsingTarotTableclothUri: Uri?
          val _tmp_2: String?
          _tmp_2 = _stmt.getText(_columnIndexOfUsingTarotTableclothUri)
          val _tmp_3: Uri? = __converters.parseUri(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingTarotTableclothUri = _tmp_3
          }
          val _tmpUsingTarotCardBackId: String
          _tmpUsingTarotCardBackId = _stmt.getText(_columnIndexOfUsingTarotCardBackId)
          val _tmpUsingTarotCardBackUri: Uri?
          val _tmp_4: String?
          _tmp_4 = _stmt.getText(_columnIndexOfUsingTarotCardBackUri)
          val _tmp_5: Uri? = __converters.parseUri(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingTarotCardBackUri = _tmp_5
          }
          val _tmpUsingLenormandTableclothId: String
          _tmpUsingLenormandTableclothId = _stmt.getText(_columnIndexOfUsingLenormandTableclothId)
          val _tmpUsingLenormandTableclothUri: Uri?
          val _tmp_6: String?
          _tmp_6 = _stmt.getText(_columnIndexOfUsingLenormandTableclothUri)
          val _tmp_7: Uri? = __converters.parseUri(_tmp_6)
          if (_tmp_7 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingLenormandTableclothUri = _tmp_7
          }
          val _tmpUsingLenormandCardBackId: String
          _tmpUsingLenormandCardBackId = _stmt.getText(_columnIndexOfUsingLenormandCardBackId)
          val _tmpUsingLenormandCardBackUri: Uri?
          val _tmp_8: String?
          _tmp_8 = _stmt.getText(_columnIndexOfUsingLenormandCardBackUri)
          val _tmp_9: Uri? = __converters.parseUri(_tmp_8)
          if (_tmp_9 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingLenormandCardBackUri = _tmp_9
          }
          val _tmpUsingOracleTableclothId: String
          _tmpUsingOracleTableclothId = _stmt.getText(_columnIndexOfUsingOracleTableclothId)
          val _tmpUsingOracleTableclothUri: Uri?
          val _tmp_10: String?
          _tmp_10 = _stmt.getText(_columnIndexOfUsingOracleTableclothUri)
          val _tmp_11: Uri? = __converters.parseUri(_tmp_10)
          if (_tmp_11 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingOracleTableclothUri = _tmp_11
          }
          val _tmpUsingOracleCardBackId: String
          _tmpUsingOracleCardBackId = _stmt.getText(_columnIndexOfUsingOracleCardBackId)
          val _tmpUsingOracleCardBackUri: Uri?
          val _tmp_12: String?
          _tmp_12 = _stmt.getText(_columnIndexOfUsingOracleCardBackUri)
          val _tmp_13: Uri? = __converters.parseUri(_tmp_12)
          if (_tmp_13 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpUsingOracleCardBackUri = _tmp_13
          }
          // The values are passed by position in table order: uid, then an id and a URI for each
          // item, with the dice skin id between the dice background and the tarot tablecloth.
          _result = UserSkinPreferencesEntity(_tmpUid,_tmpUsingDiceBackgroundId,_tmpUsingDiceBackgroundUri,_tmpUsingDiceSkinId,_tmpUsingTarotTableclothId,_tmpUsingTarotTableclothUri,_tmpUsingTarotCardBackId,_tmpUsingTarotCardBackUri,_tmpUsingLenormandTableclothId,_tmpUsingLenormandTableclothUri,_tmpUsingLenormandCardBackId,_tmpUsingLenormandCardBackUri,_tmpUsingOracleTableclothId,_tmpUsingOracleTableclothUri,_tmpUsingOracleCardBackId,_tmpUsingOracleCardBackUri)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed even when error() above throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits one deck with its cards, decision coins, copper cash, coins functions and deck coins,
   * and runs again whenever any of those six tables changes.
   */
  public override fun observeUserTarotDeckWithCards(deckId: String): Flow<UserTarotDeckWithCardsEntity> {
    val _sql: String = "SELECT * FROM user_tarot_deck WHERE id = ?"
    // inTransaction is true so that the deck query and the five child queries see the same
    // database state. The table list names every table the block reads, so a change to any child
    // also triggers a new emission.
    return createFlow(__db, true, arrayOf("user_tarot_card","user_tarot_decision_coin","user_tarot_copper_cash","user_tarot_deck_coins_function","user_tarot_deck_coin","user_tarot_deck")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deckId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChineseName: Int = getColumnIndexOrThrow(_stmt, "chinese_name")
        val _columnIndexOfCardBackUri: Int = getColumnIndexOrThrow(_stmt, "card_back_uri")
        val _columnIndexOfAllowAskQuestion: Int = getColumnIndexOrThrow(_stmt, "allow_ask_question")
        val _columnIndexOfIsNeedAddCardShadow: Int = getColumnIndexOrThrow(_stmt, "is_need_add_card_shadow")
        val _columnIndexOfIsCardShadowAlreadyAdded: Int = getColumnIndexOrThrow(_stmt, "is_card_shadow_already_added")
        val _columnIndexOfHasDecisionCoin: Int = getColumnIndexOrThrow(_stmt, "has_decision_coin")
        val _columnIndexOfHasCopperCash: Int = getColumnIndexOrThrow(_stmt, "has_copper_cash")
        val _columnIndexOfHasRaster: Int = getColumnIndexOrThrow(_stmt, "has_raster")
        val _columnIndexOfCardRasterType: Int = getColumnIndexOrThrow(_stmt, "card_raster_type")
        // One map per child type, keyed by deck id. Each list starts empty and is filled in place
        // by the matching relationship helper.
        val _collectionCards: ArrayMap<String, MutableList<UserTarotCardEntity>> = ArrayMap()
        val _collectionDecisionCoins: ArrayMap<String, MutableList<UserTarotDeckDecisionCoinEntity>> = ArrayMap()
        val _collectionCopperCash: ArrayMap<String, MutableList<UserTarotDeckCopperCashEntity>> = ArrayMap()
        val _collectionCoinsFunctions: ArrayMap<String, MutableList<UserTarotDeckCoinsFunctionEntity>> = ArrayMap()
        val _collectionDeckCoins: ArrayMap<String, MutableList<UserTarotDeckCoinEntity>> = ArrayMap()
        // The first pass over the deck rows only registers keys. A deck with no children still
        // gets an empty list here, which is why getValue below always finds an entry.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // The get-then-put check keeps a single list per key even if the same id appears on more
          // than one row.
          val _tmp_1: MutableList<UserTarotCardEntity>? = _collectionCards.get(_tmpKey)
          if (_tmp_1 == null) {
            val _tmpValue: MutableList<UserTarotCardEntity> = mutableListOf()
            _collectionCards.put(_tmpKey, _tmpValue)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          val _tmp_2: MutableList<UserTarotDeckDecisionCoinEntity>? = _collectionDecisionCoins.get(_tmpKey_1)
          if (_tmp_2 == null) {
            val _tmpValue_1: MutableList<UserTarotDeckDecisionCoinEntity> = mutableListOf()
            _collectionDecisionCoins.put(_tmpKey_1, _tmpValue_1)
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          val _tmp_3: MutableList<UserTarotDeckCopperCashEntity>? = _collectionCopperCash.get(_tmpKey_2)
          if (_tmp_3 == null) {
            val _tmpValue_2: MutableList<UserTarotDeckCopperCashEntity> = mutableListOf()
            _collectionCopperCash.put(_tmpKey_2, _tmpValue_2)
          }
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          val _tmp_4: MutableList<UserTarotDeckCoinsFunctionEntity>? = _collectionCoinsFunctions.get(_tmpKey_3)
          if (_tmp_4 == null) {
            val _tmpValue_3: MutableList<UserTarotDeckCoinsFunctionEntity> = mutableListOf()
            _collectionCoinsFunctions.put(_tmpKey_3, _tmpValue_3)
          }
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          val _tmp_5: MutableList<UserTarotDeckCoinEntity>? = _collectionDeckCoins.get(_tmpKey_4)
          if (_tmp_5 == null) {
            val _tmpValue_4: MutableList<UserTarotDeckCoinEntity> = mutableListOf()
            _collectionDeckCoins.put(_tmpKey_4, _tmpValue_4)
          }
        }
        // reset rewinds the statement, so the second pass can step through the same rows after the
        // child queries have run on this connection.
        _stmt.reset()
        // Each helper runs one IN query over its map's keys and appends the matching child rows to
        // the lists. The helpers are independent, each filling only its own map.
        __fetchRelationshipusertarotcardAsUserTarotCardEntity(_connection, _collectionCards)
        __fetchRelationshipusertarotdecisioncoinAsUserTarotDeckDecisionCoinEntity(_connection, _collectionDecisionCoins)
        __fetchRelationshipusertarotcoppercashAsUserTarotDeckCopperCashEntity(_connection, _collectionCopperCash)
        __fetchRelationshipusertarotdeckcoinsfunctionAsUserTarotDeckCoinsFunctionEntity(_connection, _collectionCoinsFunctions)
        __fetchRelationshipusertarotdeckcoinAsUserTarotDeckCoinEntity(_connection, _collectionDeckCoins)
        val _result: UserTarotDeckWithCardsEntity
        // Only the first deck row becomes the result. If the id matched nothing, the code reaches
        // error() below.
        if (_stmt.step()) {
          val _tmpDeck: UserTarotDeckEntity
          val _tmpId: String
          // The deck fields are decoded exactly as in observeUserTarotDeck: nullable
          // card_back_uri, flags read as non-zero, raster type by name.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChineseName: String
          _tmpChineseName = _stmt.getText(_columnIndexOfChineseName)
          val _tmpCardBackUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCardBackUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCardBackUri)
          }
          val _tmp_6: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpCardBackUri = _tmp_6
          val _tmpAllowAskQuestion: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAllowAskQuestion).toInt()
          _tmpAllowAskQuestion = _tmp_7 != 0
          val _tmpIsNeedAddCardShadow: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsNeedAddCardShadow).toInt()
          _tmpIsNeedAddCardShadow = _tmp_8 != 0
          val _tmpIsCardShadowAlreadyAdded: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsCardShadowAlreadyAdded).toInt()
          _tmpIsCardShadowAlreadyAdded = _tmp_9 != 0
          val _tmpHasDecisionCoin: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfHasDecisionCoin).toInt()
          _tmpHasDecisionCoin = _tmp_10 != 0
          val _tmpHasCopperCash: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfHasCopperCash).toInt()
          _tmpHasCopperCash = _tmp_11 != 0
          val _tmpHasRaster: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfHasRaster).toInt()
          _tmpHasRaster = _tmp_12 != 0
          val _tmpCardRasterType: TarotCardRasterType
          val _tmp_13: String
          _tmp_13 = _stmt.getText(_columnIndexOfCardRasterType)
          _tmpCardRasterType = __TarotCardRasterType_stringToEnum(_tmp_13)
          _tmpDeck = UserTarotDeckEntity(_tmpId,_tmpChineseName,_tmpCardBackUri,_tmpAllowAskQuestion,_tmpIsNeedAddCardShadow,_tmpIsCardShadowAlreadyAdded,_tmpHasDecisionCoin,_tmpHasCopperCash,_tmpHasRaster,_tmpCardRasterType)
          val _tmpCardsCollection: MutableList<UserTarotCardEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          // getValue is used because the first pass put an entry for this id into every map. A
          // missing key would throw NoSuchElementException.
          _tmpCardsCollection = _collectionCards.getValue(_tmpKey_5)
          val _tmpDecisionCoinsCollection: MutableList<UserTarotDeckDecisionCoinEntity>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId)
          _tmpDecisionCoinsCollection = _collectionDecisionCoins.getValue(_tmpKey_6)
          val _tmpCopperCashCollection: MutableList<UserTarotDeckCopperCashEntity>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(_columnIndexOfId)
          _tmpCopperCashCollection = _collectionCopperCash.getValue(_tmpKey_7)
          val _tmpCoinsCollection: MutableList<UserTarotDeckCoinsFunctionEntity>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_columnIndexOfId)
          _tmpCoinsCollection = _collectionCoinsFunctions.getValue(_tmpKey_8)
          val _tmpFunctionsCollection: MutableList<UserTarotDeckCoinEntity>
          val _tmpKey_9: String
          _tmpKey_9 = _stmt.getText(_columnIndexOfId)
          _tmpFunctionsCollection = _collectionDeckCoins.getValue(_tmpKey_9)
          // The values are passed by position: the deck, the card list, the decision-coin list,
          // the copper-cash list, the coins-function list and the deck-coin list.
          _result = UserTarotDeckWithCardsEntity(_tmpDeck,_tmpCardsCollection,_tmpDecisionCoinsCollection,_tmpCopperCashCollection,_tmpCoinsCollection,_tmpFunctionsCollection)
        } else {
          // An unknown deck id ends the flow with IllegalStateException instead of emitting null,
          // unlike the nullable observers in this class.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity'.")
        }
        _result
      } finally {
        // The statement is closed after the child helpers have closed their own statements.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the single deck with the given id and emits again whenever user_tarot_deck changes.
   * Unlike observeUserTarotDeckWithCards, it reads no child rows.
   */
  public override fun observeUserTarotDeck(deckId: String): Flow<UserTarotDeckEntity> {
    val _sql: String = "SELECT * FROM user_tarot_deck WHERE id = ?"
    return createFlow(__db, false, arrayOf("user_tarot_deck")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deckId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChineseName: Int = getColumnIndexOrThrow(_stmt, "chinese_name")
        val _columnIndexOfCardBackUri: Int = getColumnIndexOrThrow(_stmt, "card_back_uri")
        val _columnIndexOfAllowAskQuestion: Int = getColumnIndexOrThrow(_stmt, "allow_ask_question")
        val _columnIndexOfIsNeedAddCardShadow: Int = getColumnIndexOrThrow(_stmt, "is_need_add_card_shadow")
        val _columnIndexOfIsCardShadowAlreadyAdded: Int = getColumnIndexOrThrow(_stmt, "is_card_shadow_already_added")
        val _columnIndexOfHasDecisionCoin: Int = getColumnIndexOrThrow(_stmt, "has_decision_coin")
        val _columnIndexOfHasCopperCash: Int = getColumnIndexOrThrow(_stmt, "has_copper_cash")
        val _columnIndexOfHasRaster: Int = getColumnIndexOrThrow(_stmt, "has_raster")
        val _columnIndexOfCardRasterType: Int = getColumnIndexOrThrow(_stmt, "card_raster_type")
        val _result: UserTarotDeckEntity
        // Only the first row matters; the id is bound at index 1 before stepping.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChineseName: String
          _tmpChineseName = _stmt.getText(_columnIndexOfChineseName)
          val _tmpCardBackUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCardBackUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCardBackUri)
          }
          val _tmp_1: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpCardBackUri = _tmp_1
          val _tmpAllowAskQuestion: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAllowAskQuestion).toInt()
          _tmpAllowAskQuestion = _tmp_2 != 0
          val _tmpIsNeedAddCardShadow: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsNeedAddCardShadow).toInt()
          _tmpIsNeedAddCardShadow = _tmp_3 != 0
          val _tmpIsCardShadowAlreadyAdded: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsCardShadowAlreadyAdded).toInt()
          _tmpIsCardShadowAlreadyAdded = _tmp_4 != 0
          val _tmpHasDecisionCoin: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasDecisionCoin).toInt()
          _tmpHasDecisionCoin = _tmp_5 != 0
          val _tmpHasCopperCash: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfHasCopperCash).toInt()
          _tmpHasCopperCash = _tmp_6 != 0
          val _tmpHasRaster: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfHasRaster).toInt()
          _tmpHasRaster = _tmp_7 != 0
          val _tmpCardRasterType: TarotCardRasterType
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfCardRasterType)
          _tmpCardRasterType = __TarotCardRasterType_stringToEnum(_tmp_8)
          _result = UserTarotDeckEntity(_tmpId,_tmpChineseName,_tmpCardBackUri,_tmpAllowAskQuestion,_tmpIsNeedAddCardShadow,_tmpIsCardShadowAlreadyAdded,_tmpHasDecisionCoin,_tmpHasCopperCash,_tmpHasRaster,_tmpCardRasterType)
        } else {
          // A missing row is an error, not a null emission, so a collector receives an exception
          // if the deck is deleted while it is being observed.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the 25-column tarot, Lenormand and oracle preferences for one uid, or null when no row
   * exists, and runs again when user_tarot_preferences changes.
   */
  public override fun observeUserTarotPreferences(uid: String): Flow<UserTarotPreferencesEntity?>
      {
    val _sql: String = "SELECT * FROM user_tarot_preferences WHERE uid = ?"
    return createFlow(__db, false, arrayOf("user_tarot_preferences")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uid fills index 1, the query's only placeholder.
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUsingTarotDeckId: Int = getColumnIndexOrThrow(_stmt, "using_tarot_deck_id")
        val _columnIndexOfUsingLenormandDeckId: Int =
            getColumnIndexOrThrow(_stmt, "using_lenormand_deck_id")
        val _columnIndexOfUsingOracleDeckId: Int =
            getColumnIndexOrThrow(_stmt, "using_oracle_deck_id")
        val _columnIndexOfTarotBaseFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "tarot_base_function_unlocked")
        val _columnIndexOfTarotDcFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "tarot_dc_function_unlocked")
        val _columnIndexOfTarotShakeShuffleEnabled: Int =
            getColumnIndexOrThrow(_stmt, "tarot_shake_shuffle_enabled")
        val _columnIndexOfTarotShuffleSoundEffectEnabled: Int =
            getColumnIndexOrThrow(_stmt, "tarot_shuffle_sound_effect_enabled")
        val _columnIndexOfTarotCounterEnabled: Int =
            getColumnIndexOrThrow(_stmt, "tarot_counter_enabled")
        val _columnIndexOfTarotOnlyUseMajorArcanaEnabled: Int =
            getColumnIndexOrThrow(_stmt, "tarot_only_use_major_arcana_enabled")
        val _columnIndexOfTarotReversedEnabled: Int =
            getColumnIndexOrThrow(_stmt, "tarot_reversed_enabled")
        val _columnIndexOfLenormandBaseFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_base_function_unlocked")
        val _columnIndexOfLenormandDcFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_dc_function_unlocked")
        val _columnIndexOfLenormandShakeShuffleEnabled: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_shake_shuffle_enabled")
        val _columnIndexOfLenormandShuffleSoundEffectEnabled: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_shuffle_sound_effect_enabled")
        val _columnIndexOfLenormandCounterEnabled: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_counter_enabled")
        val _columnIndexOfLenormandReversedEnabled: Int =
            getColumnIndexOrThrow(_stmt, "lenormand_reversed_enabled")
        val _columnIndexOfOracleBaseFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "oracle_base_function_unlocked")
        val _columnIndexOfOracleDcFunctionUnlocked: Int =
            getColumnIndexOrThrow(_stmt, "oracle_dc_function_unlocked")
        val _columnIndexOfOracleShakeShuffleEnabled: Int =
            getColumnIndexOrThrow(_stmt, "oracle_shake_shuffle_enabled")
        val _columnIndexOfOracleDefaultDeckId: Int =
            getColumnIndexOrThrow(_stmt, "oracle_default_deck_id")
        val _columnIndexOfOracleIsFirstUse: Int =
            getColumnIndexOrThrow(_stmt, "oracle_is_first_use")
        val _columnIndexOfOracleShuffleSoundEffectEnabled: Int =
            getColumnIndexOrThrow(_stmt, "oracle_shuffle_sound_effect_enabled")
        val _columnIndexOfOracleCounterEnabled: Int =
            getColumnIndexOrThrow(_stmt, "oracle_counter_enabled")
        val _columnIndexOfOracleReversedEnabled: Int =
            getColumnIndexOrThrow(_stmt, "oracle_reversed_enabled")
        // At most one row is used; any later rows for the same uid are ignored.
        val _result: UserTarotPreferencesEntity?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpUsingTarotDeckId: String
          // The three deck-id columns are read as non-null text with no isNull check.
          _tmpUsingTarotDeckId = _stmt.getText(_columnIndexOfUsingTarotDeckId)
          val _tmpUsingLenormandDeckId: String
          _tmpUsingLenormandDeckId = _stmt.getText(_columnIndexOfUsingLenormandDeckId)
          val _tmpUsingOracleDeckId: String
          _tmpUsingOracleDeckId = _stmt.getText(_columnIndexOfUsingOracleDeckId)
          // The 20 flag columns below all decode the same way: 0 is false and anything else is
          // true.
          val _tmpTarotBaseFunctionUnlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfTarotBaseFunctionUnlocked).toInt()
          _tmpTarotBaseFunctionUnlocked = _tmp != 0
          val _tmpTarotDcFunctionUnlocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfTarotDcFunctionUnlocked).toInt()
          _tmpTarotDcFunctionUnlocked = _tmp_1 != 0
          val _tmpTarotShakeShuffleEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfTarotShakeShuffleEnabled).toInt()
          _tmpTarotShakeShuffleEnabled = _tmp_2 != 0
          val _tmpTarotShuffleSoundEffectEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfTarotShuffleSoundEffectEnabled).toInt()
          _tmpTarotShuffleSoundEffectEnabled = _tmp_3 != 0
          val _tmpTarotCounterEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfTarotCounterEnabled).toInt()
          _tmpTarotCounterEnabled = _tmp_4 != 0
          val _tmpTarotOnlyUseMajorArcanaEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfTarotOnlyUseMajorArcanaEnabled).toInt()
          _tmpTarotOnlyUseMajorArcanaEnabled = _tmp_5 != 0
          val _tmpTarotReversedEnabled: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfTarotReversedEnabled).toInt()
          _tmpTarotReversedEnabled = _tmp_6 != 0
          val _tmpLenormandBaseFunctionUnlocked: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfLenormandBaseFunctionUnlocked).toInt()
          _tmpLenormandBaseFunctionUnlocked = _tmp_7 != 0
          val _tmpLenormandDcFunctionUnlocked: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfLenormandDcFunctionUnlocked).toInt()
          _tmpLenormandDcFunctionUnlocked = _tmp_8 != 0
          val _tmpLenormandShakeShuffleEnabled: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfLenormandShakeShuffleEnabled).toInt()
          _tmpLenormandShakeShuffleEnabled = _tmp_9 != 0
          val _tmpLenormandShuffleSoundEffectEnabled: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfLenormandShuffleSoundEffectEnabled).toInt()
          _tmpLenormandShuffleSoundEffectEnabled = _tmp_10 != 0
          val _tmpLenormandCounterEnabled: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfLenormandCounterEnabled).toInt()
          _tmpLenormandCounterEnabled = _tmp_11 != 0
          val _tmpLenormandReversedEnabled: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfLenormandReversedEnabled).toInt()
          _tmpLenormandReversedEnabled = _tmp_12 != 0
          val _tmpOracleBaseFunctionUnlocked: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfOracleBaseFunctionUnlocked).toInt()
          _tmpOracleBaseFunctionUnlocked = _tmp_13 != 0
          val _tmpOracleDcFunctionUnlocked: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfOracleDcFunctionUnlocked).toInt()
          _tmpOracleDcFunctionUnlocked = _tmp_14 != 0
          val _tmpOracleShakeShuffleEnabled: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfOracleShakeShuffleEnabled).toInt()
          _tmpOracleShakeShuffleEnabled = _tmp_15 != 0
          // oracle_default_deck_id is the only nullable column here. isNull is checked first, so a
          // NULL becomes a null String.
          val _tmpOracleDefaultDeckId: String?
          if (_stmt.isNull(_columnIndexOfOracleDefaultDeckId)) {
            _tmpOracleDefaultDeckId = null
          } else {
            _tmpOracleDefaultDeckId = _stmt.getText(_columnIndexOfOracleDefaultDeckId)
          }
          val _tmpOracleIsFirstUse: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfOracleIsFirstUse).toInt()
          _tmpOracleIsFirstUse = _tmp_16 != 0
          val _tmpOracleShuffleSoundEffectEnabled: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfOracleShuffleSoundEffectEnabled).toInt()
          _tmpOracleShuffleSoundEffectEnabled = _tmp_17 != 0
          val _tmpOracleCounterEnabled: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfOracleCounterEnabled).toInt()
          _tmpOracleCounterEnabled = _tmp_18 != 0
          val _tmpOracleReversedEnabled: Boolean
          val _tmp_19: Int
          _tmp_19 = _stmt.getLong(_columnIndexOfOracleReversedEnabled).toInt()
          _tmpOracleReversedEnabled = _tmp_19 != 0
          _result = UserTarotPreferencesEntity(_tmpUid,_tmpUsingTarotDeckId,_tmpUsingLenormandDeckId,_tmpUsingOracleDeckId,_tmpTarotBaseFunctionUnlocked,_tmpTarotDcFunctionUnlocked,_tmpTarotShakeShuffleEnabled,_tmpTarotShuffleSoundEffectEnabled,_tmpTarotCounterEnabled,_tmpTarotOnlyUseMajorArcanaEnabled,_tmpTarotReversedEnabled,_tmpLenormandBaseFunctionUnlocked,_tmpLenormandDcFunctionUnlocked,_tmpLenormandShakeShuffleEnabled,_tmpLenormandShuffleSoundEffectEnabled,_tmpLenormandCounterEnabled,_tmpLenormandReversedEnabled,_tmpOracleBaseFunctionUnlocked,_tmpOracleDcFunctionUnlocked,_tmpOracleShakeShuffleEnabled,_tmpOracleDefaultDeckId,_tmpOracleIsFirstUse,_tmpOracleShuffleSoundEffectEnabled,_tmpOracleCounterEnabled,_tmpOracleReversedEnabled)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one experimental function by id, or null when none exists. Only changes to
   * user_tarot_deck_experimental_function trigger a new run.
   */
  public override fun observeUserTarotDeckExperimentalFunction(id: String):
      Flow<UserTarotDeckExperimentalFunctionEntity?> {
    val _sql: String = "SELECT * FROM user_tarot_deck_experimental_function WHERE id = ?"
    return createFlow(__db, false, arrayOf("user_tarot_deck_experimental_function")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfResourceUri: Int = getColumnIndexOrThrow(_stmt, "resource_uri")
        val _columnIndexOfScale: Int = getColumnIndexOrThrow(_stmt, "scale")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "is_valid")
        val _columnIndexOfIsLoop: Int = getColumnIndexOrThrow(_stmt, "is_loop")
        val _result: UserTarotDeckExperimentalFunctionEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: TarotExperimentalFunctionType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          // The type must be "UNKNOWN" or "CARD_EFFECT"; any other text ends the flow with
          // IllegalArgumentException.
          _tmpType = __TarotExperimentalFunctionType_stringToEnum(_tmp)
          val _tmpResourceUri: Uri
          val _tmp_1: String?
          _tmp_1 = _stmt.getText(_columnIndexOfResourceUri)
          // resource_uri is required: if parseUri returns null, error() ends the flow instead of
          // emitting.
          val _tmp_2: Uri? = __converters.parseUri(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpResourceUri = _tmp_2
          }
          val _tmpScale: Double
          // scale comes back as the double that bindDouble wrote.
          _tmpScale = _stmt.getDouble(_columnIndexOfScale)
          val _tmpIsValid: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsValid).toInt()
          _tmpIsValid = _tmp_3 != 0
          val _tmpIsLoop: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsLoop).toInt()
          _tmpIsLoop = _tmp_4 != 0
          _result = UserTarotDeckExperimentalFunctionEntity(_tmpId,_tmpType,_tmpResourceUri,_tmpScale,_tmpIsValid,_tmpIsLoop)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every card in a deck. As a suspend call, it reads once and does not follow
   * later changes; an unknown deckId gives an empty list.
   */
  public override suspend fun getUserTarotDeckCards(deckId: String):
      List<UserTarotCardEntity> {
    val _sql: String = "SELECT * FROM user_tarot_card WHERE deck_id = ?"
    // isReadOnly is true and inTransaction is false, since only one SELECT runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deckId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeckId: Int = getColumnIndexOrThrow(_stmt, "deck_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSuit: Int = getColumnIndexOrThrow(_stmt, "suit")
        val _columnIndexOfFaceUri: Int = getColumnIndexOrThrow(_stmt, "face_uri")
        val _columnIndexOfRasterFaceUri: Int = getColumnIndexOrThrow(_stmt, "raster_face_uri")
        val _result: MutableList<UserTarotCardEntity> = mutableListOf()
        // One card per row, in the order SQLite returns them.
        while (_stmt.step()) {
          val _item: UserTarotCardEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSuit: TarotCardSuit
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSuit)
          // The suit text must be one of the eight listed names, or the call throws
          // IllegalArgumentException.
          _tmpSuit = __TarotCardSuit_stringToEnum(_tmp)
          val _tmpFaceUri: Uri
          val _tmp_1: String?
          _tmp_1 = _stmt.getText(_columnIndexOfFaceUri)
          // face_uri is required: if parseUri returns null, the call fails with
          // IllegalStateException.
          val _tmp_2: Uri? = __converters.parseUri(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpFaceUri = _tmp_2
          }
          // raster_face_uri is optional and maps SQL NULL to a null Uri, the same way the card
          // adapters bind it.
          val _tmpRasterFaceUri: Uri?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfRasterFaceUri)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfRasterFaceUri)
          }
          val _tmp_4: Uri? = if (_tmp_3 == null) null else __converters.parseUri(_tmp_3)
          _tmpRasterFaceUri = _tmp_4
          _item =
              UserTarotCardEntity(_tmpId,_tmpDeckId,_tmpName,_tmpSuit,_tmpFaceUri,_tmpRasterFaceUri)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the adapter that the init block stores. Its statement removes one deck row by id, and
   * handleMultiple runs it once per deck.
   */
  private fun __deleteAdapterOfUserTarotDeckEntity(): EntityDeleteOrUpdateAdapter<UserTarotDeckEntity> {
    return object : EntityDeleteOrUpdateAdapter<UserTarotDeckEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `user_tarot_deck` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckEntity) {
        statement.bindText(1, entity.id)
      }
    }
  }

  /**
   * Insert half of the coins-function upsert: five columns, with flip_coins_number bound as an
   * integer.
   */
  private fun __insertAdapterOfUserTarotDeckCoinsFunctionEntity(): EntityInsertAdapter<UserTarotDeckCoinsFunctionEntity> {
    return object : EntityInsertAdapter<UserTarotDeckCoinsFunctionEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_deck_coins_function` (`id`,`deck_id`,`name`,`english_name`,`flip_coins_number`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinsFunctionEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.englishName)
        // The Int is widened to Long for binding and narrowed with toInt on read, so any Int value
        // comes back unchanged.
        statement.bindLong(5, entity.flipCoinsNumber.toLong())
      }
    }
  }

  private fun __updateAdapterOfUserTarotDeckCoinsFunctionEntity(): EntityDeleteOrUpdateAdapter<UserTarotDeckCoinsFunctionEntity> {
    return object : EntityDeleteOrUpdateAdapter<UserTarotDeckCoinsFunctionEntity>() {
      /**
       * The coins-function table is keyed on (`id`, `deck_id`), so the same id under another deck is
       * a separate row.
       */
      protected override fun createQuery(): String = "UPDATE `user_tarot_deck_coins_function` SET `id` = ?,`deck_id` = ?,`name` = ?,`english_name` = ?,`flip_coins_number` = ? WHERE `id` = ? AND `deck_id` = ?"

      /**
       * Bindings 1 to 5 set the columns; 6 and 7 repeat id and deck_id for the WHERE clause.
       */
      protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinsFunctionEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.deckId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.englishName)
        statement.bindLong(5, entity.flipCoinsNumber.toLong())
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.deckId)
      }
    }
  }

  /**
   * Insert half of the tarot-preferences upsert. Bind index n matches the nth name in the column
   * list, from uid at 1 to oracle_reversed_enabled at 25.
   */
  private fun __insertAdapterOfUserTarotPreferencesEntity(): EntityInsertAdapter<UserTarotPreferencesEntity> {
    return object : EntityInsertAdapter<UserTarotPreferencesEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `user_tarot_preferences` (`uid`,`using_tarot_deck_id`,`using_lenormand_deck_id`,`using_oracle_deck_id`,`tarot_base_function_unlocked`,`tarot_dc_function_unlocked`,`tarot_shake_shuffle_enabled`,`tarot_shuffle_sound_effect_enabled`,`tarot_counter_enabled`,`tarot_only_use_major_arcana_enabled`,`tarot_reversed_enabled`,`lenormand_base_function_unlocked`,`lenormand_dc_function_unlocked`,`lenormand_shake_shuffle_enabled`,`lenormand_shuffle_sound_effect_enabled`,`lenormand_counter_enabled`,`lenormand_reversed_enabled`,`oracle_base_function_unlocked`,`oracle_dc_function_unlocked`,`oracle_shake_shuffle_enabled`,`oracle_default_deck_id`,`oracle_is_first_use`,`oracle_shuffle_sound_effect_enabled`,`oracle_counter_enabled`,`oracle_reversed_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserTarotPreferencesEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.usingTarotDeckId)
        statement.bindText(3, entity.usingLenormandDeckId)
        statement.bindText(4, entity.usingOracleDeckId)
        val _tmp: Int = if (entity.tarotBaseFunctionUnlocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.tarotDcFunctionUnlocked) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.tarotShakeShuffleEnabled) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.tarotShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.tarotCounterEnabled) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.tarotOnlyUseMajorArcanaEnabled) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.tarotReversedEnabled) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.lenormandBaseFunctionUnlocked) 1 else 0
        statement.bindLong(12, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.lenormandDcFunctionUnlocked) 1 else 0
        statement.bindLong(13, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.lenormandShakeShuffleEnabled) 1 else 0
        statement.bindLong(14, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.lenormandShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(15, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.lenormandCounterEnabled) 1 else 0
        statement.bindLong(16, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.lenormandReversedEnabled) 1 else 0
        statement.bindLong(17, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.oracleBaseFunctionUnlocked) 1 else 0
        statement.bindLong(18, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.oracleDcFunctionUnlocked) 1 else 0
        statement.bindLong(19, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.oracleShakeShuffleEnabled) 1 else 0
        statement.bindLong(20, _tmp_15.toLong())
        // oracle_default_deck_id is bound as SQL NULL when absent; it is the only optional value
        // among the 25.
        if (entity.oracleDefaultDeckId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.oracleDefaultDeckId)
        }
        val _tmp_16: Int = if (entity.oracleIsFirstUse) 1 else 0
        statement.bindLong(22, _tmp_16.toLong())
        val _tmp_17: Int = if (entity.oracleShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(23, _tmp_17.toLong())
        val _tmp_18: Int = if (entity.oracleCounterEnabled) 1 else 0
        statement.bindLong(24, _tmp_18.toLong())
        val _tmp_19: Int = if (entity.oracleReversedEnabled) 1 else 0
        statement.bindLong(25, _tmp_19.toLong())
      }
    }
  }

  /**
   * Update half of the tarot-preferences upsert. It writes all 25 columns to the row for
   * entity.uid.
   */
  private fun __updateAdapterOfUserTarotPreferencesEntity(): EntityDeleteOrUpdateAdapter<UserTarotPreferencesEntity> {
    return object : EntityDeleteOrUpdateAdapter<UserTarotPreferencesEntity>() {
      protected override fun createQuery(): String = "UPDATE `user_tarot_preferences` SET `uid` = ?,`using_tarot_deck_id` = ?,`using_lenormand_deck_id` = ?,`using_oracle_deck_id` = ?,`tarot_base_function_unlocked` = ?,`tarot_dc_function_unlocked` = ?,`tarot_shake_shuffle_enabled` = ?,`tarot_shuffle_sound_effect_enabled` = ?,`tarot_counter_enabled` = ?,`tarot_only_use_major_arcana_enabled` = ?,`tarot_reversed_enabled` = ?,`lenormand_base_function_unlocked` = ?,`lenormand_dc_function_unlocked` = ?,`lenormand_shake_shuffle_enabled` = ?,`lenormand_shuffle_sound_effect_enabled` = ?,`lenormand_counter_enabled` = ?,`lenormand_reversed_enabled` = ?,`oracle_base_function_unlocked` = ?,`oracle_dc_function_unlocked` = ?,`oracle_shake_shuffle_enabled` = ?,`oracle_default_deck_id` = ?,`oracle_is_first_use` = ?,`oracle_shuffle_sound_effect_enabled` = ?,`oracle_counter_enabled` = ?,`oracle_reversed_enabled` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserTarotPreferencesEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.usingTarotDeckId)
        statement.bindText(3, entity.usingLenormandDeckId)
        statement.bindText(4, entity.usingOracleDeckId)
        val _tmp: Int = if (entity.tarotBaseFunctionUnlocked) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.tarotDcFunctionUnlocked) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.tarotShakeShuffleEnabled) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.tarotShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.tarotCounterEnabled) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.tarotOnlyUseMajorArcanaEnabled) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.tarotReversedEnabled) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.lenormandBaseFunctionUnlocked) 1 else 0
        statement.bindLong(12, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.lenormandDcFunctionUnlocked) 1 else 0
        statement.bindLong(13, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.lenormandShakeShuffleEnabled) 1 else 0
        statement.bindLong(14, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.lenormandShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(15, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.lenormandCounterEnabled) 1 else 0
        statement.bindLong(16, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.lenormandReversedEnabled) 1 else 0
        statement.bindLong(17, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.oracleBaseFunctionUnlocked) 1 else 0
        statement.bindLong(18, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.oracleDcFunctionUnlocked) 1 else 0
        statement.bindLong(19, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.oracleShakeShuffleEnabled) 1 else 0
        statement.bindLong(20, _tmp_15.toLong())
        if (entity.oracleDefaultDeckId == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, entity.oracleDefaultDeckId)
        }
        val _tmp_16: Int = if (entity.oracleIsFirstUse) 1 else 0
        statement.bindLong(22, _tmp_16.toLong())
        val _tmp_17: Int = if (entity.oracleShuffleSoundEffectEnabled) 1 else 0
        statement.bindLong(23, _tmp_17.toLong())
        val _tmp_18: Int = if (entity.oracleCounterEnabled) 1 else 0
        statement.bindLong(24, _tmp_18.toLong())
        val _tmp_19: Int = if (entity.oracleReversedEnabled) 1 else 0
        statement.bindLong(25, _tmp_19.toLong())
        // Index 26 is the WHERE uid and repeats index 1, so an update cannot change which uid a
        // row belongs to.
        statement.bindText(26, entity.uid)
      }
    }
  }

  /**
   * Maps each raster type to its own constant name. The when expression covers every constant with
   * no else branch, so adding a constant to TarotCardRasterType fails compilation here until a
   * branch is added.
   */
  private fun __TarotCardRasterType_enumToString(_value: TarotCardRasterType): String = when (_value) {
      TarotCardRasterType.UNKNOWN -> "UNKNOWN"
      TarotCardRasterType.NONE -> "NONE"
      TarotCardRasterType.RASTER_OF_AUTO -> "RASTER_OF_AUTO"
      TarotCardRasterType.RASTER_OF_ANGLE -> "RASTER_OF_ANGLE"
      TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME -> "RASTER_OF_ANGLE_FOR_MIDDLE_FRAME"
  }

  /**
   * Inverse of the mapping above. The match is exact and case-sensitive, so "none", or the name of
   * a removed constant, throws IllegalArgumentException with the value in the message.
   */
  private fun __TarotCardRasterType_stringToEnum(_value: String): TarotCardRasterType = when (_value) {
      "UNKNOWN" -> TarotCardRasterType.UNKNOWN
      "NONE" -> TarotCardRasterType.NONE
      "RASTER_OF_AUTO" -> TarotCardRasterType.RASTER_OF_AUTO
      "RASTER_OF_ANGLE" -> TarotCardRasterType.RASTER_OF_ANGLE
      "RASTER_OF_ANGLE_FOR_MIDDLE_FRAME" -> TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Suit names as stored in the suit column, each of the eight constants written as its own name.
   * The when is exhaustive, so a new suit needs a branch here and another in the reader below.
   */
  private fun __TarotCardSuit_enumToString(_value: TarotCardSuit): String = when (_value) {
      TarotCardSuit.MAJOR_ARCANA -> "MAJOR_ARCANA"
      TarotCardSuit.WANDS -> "WANDS"
      TarotCardSuit.CUPS -> "CUPS"
      TarotCardSuit.SWORDS -> "SWORDS"
      TarotCardSuit.PENTACLES -> "PENTACLES"
      TarotCardSuit.ADDITIONAL -> "ADDITIONAL"
      TarotCardSuit.LENORMAND -> "LENORMAND"
      TarotCardSuit.ORACLE -> "ORACLE"
  }

  /**
   * Reader for the suit column. Text outside the eight names throws, which aborts the whole read
   * that hit it.
   */
  private fun __TarotCardSuit_stringToEnum(_value: String): TarotCardSuit = when (_value) {
      "MAJOR_ARCANA" -> TarotCardSuit.MAJOR_ARCANA
      "WANDS" -> TarotCardSuit.WANDS
      "CUPS" -> TarotCardSuit.CUPS
      "SWORDS" -> TarotCardSuit.SWORDS
      "PENTACLES" -> TarotCardSuit.PENTACLES
      "ADDITIONAL" -> TarotCardSuit.ADDITIONAL
      "LENORMAND" -> TarotCardSuit.LENORMAND
      "ORACLE" -> TarotCardSuit.ORACLE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Two-constant mapping for the type column of experimental functions.
   */
  private fun __TarotExperimentalFunctionType_enumToString(_value: TarotExperimentalFunctionType): String = when (_value) {
      TarotExperimentalFunctionType.UNKNOWN -> "UNKNOWN"
      TarotExperimentalFunctionType.CARD_EFFECT -> "CARD_EFFECT"
  }

  /**
   * Unknown text throws instead of falling back to UNKNOWN, even though UNKNOWN is itself a valid
   * stored value.
   */
  private fun __TarotExperimentalFunctionType_stringToEnum(_value: String): TarotExperimentalFunctionType = when (_value) {
      "UNKNOWN" -> TarotExperimentalFunctionType.UNKNOWN
      "CARD_EFFECT" -> TarotExperimentalFunctionType.CARD_EFFECT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Fills each deck id's list in _map with the cards whose deck_id equals that key. It prepares
   * its own statement on the caller's connection and appends rows to the lists in place, so the
   * caller sees the results through the same map.
   */
  private fun __fetchRelationshipusertarotcardAsUserTarotCardEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<UserTarotCardEntity>>) {
    // No keys means nothing to query. Returning early also avoids building an IN clause with no
    // placeholders.
    if(_map.isEmpty()) {
      return
    }
    // Above 999 keys, the map is split into smaller maps, each handled by a recursive call, so no
    // statement binds more than 999 parameters; 2500 keys, for example, run as 999, 999 and 502.
    if(_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipusertarotcardAsUserTarotCardEntity(_connection, _tmpMap)
      }
      return
    }
    // Builds the statement text with one ? per key, e.g. three deck ids give IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`deck_id`,`name`,`suit`,`face_uri`,`raster_face_uri` FROM `user_tarot_card` WHERE `deck_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in the map's iteration order, starting at index 1. That order only has to
    // line up with the placeholders, not with the rows returned.
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the helper returns with every
      // list left empty, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deck_id")
      if(_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are valid because the SELECT above names its columns explicitly, in this
      // order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDeckId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfSuit: Int = 3
      val _columnIndexOfFaceUri: Int = 4
      val _columnIndexOfRasterFaceUri: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A row whose deck_id is not a key is skipped. Every matching row is appended, so a deck
        // with 78 card rows ends with 78 entries in its list.
        val _tmpRelation: MutableList<UserTarotCardEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: UserTarotCardEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSuit: TarotCardSuit
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSuit)
          _tmpSuit = __TarotCardSuit_stringToEnum(_tmp)
          val _tmpFaceUri: Uri
          val _tmp_1: String?
          _tmp_1 = _stmt.getText(_columnIndexOfFaceUri)
          // face_uri is required for a card, as in getUserTarotDeckCards: a null from parseUri
          // throws and stops the whole fetch.
          val _tmp_2: Uri? = __converters.parseUri(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
          } else {
            _tmpFaceUri = _tmp_2
          }
          val _tmpRasterFaceUri: Uri?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfRasterFaceUri)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfRasterFaceUri)
          }
          // raster_face_uri stays optional, with NULL giving a null Uri.
          val _tmp_4: Uri? = if (_tmp_3 == null) null else __converters.parseUri(_tmp_3)
          _tmpRasterFaceUri = _tmp_4
          _item_1 =
              UserTarotCardEntity(_tmpId,_tmpDeckId,_tmpName,_tmpSuit,_tmpFaceUri,_tmpRasterFaceUri)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closed after the loop, or after the early return when deck_id is missing.
      _stmt.close()
    }
  }

  /**
   * Uses the same batching and in-place filling as the card helper, for copper-cash rows keyed by
   * deck_id. A NULL face_uri yields a null Uri.
   */
  private fun __fetchRelationshipusertarotcoppercashAsUserTarotDeckCopperCashEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UserTarotDeckCopperCashEntity>>) {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipusertarotcoppercashAsUserTarotDeckCopperCashEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only user_tarot_copper_cash is read, with one placeholder per deck id.
    _stringBuilder.append("SELECT `id`,`deck_id`,`name`,`face_uri` FROM `user_tarot_copper_cash` WHERE `deck_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deck_id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDeckId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfFaceUri: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows for deck ids that are not keys are ignored; each matching row adds one copper-cash
        // entity to its deck's list.
        val _tmpRelation: MutableList<UserTarotDeckCopperCashEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: UserTarotDeckCopperCashEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFaceUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFaceUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFaceUri)
          }
          val _tmp_1: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpFaceUri = _tmp_1
          _item_1 = UserTarotDeckCopperCashEntity(_tmpId,_tmpDeckId,_tmpName,_tmpFaceUri)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Decision-coin counterpart of the copper-cash helper: same query shape against
   * user_tarot_decision_coin, with a nullable face_uri.
   */
  private fun __fetchRelationshipusertarotdecisioncoinAsUserTarotDeckDecisionCoinEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UserTarotDeckDecisionCoinEntity>>) {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipusertarotdecisioncoinAsUserTarotDeckDecisionCoinEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`deck_id`,`name`,`face_uri` FROM `user_tarot_decision_coin` WHERE `deck_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // As in the other helpers, a missing deck_id column leaves every list empty without an
      // error.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deck_id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDeckId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfFaceUri: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<UserTarotDeckDecisionCoinEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: UserTarotDeckDecisionCoinEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFaceUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFaceUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFaceUri)
          }
          val _tmp_1: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpFaceUri = _tmp_1
          _item_1 = UserTarotDeckDecisionCoinEntity(_tmpId,_tmpDeckId,_tmpName,_tmpFaceUri)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects deck coins by deck_id alone, so each coin of the deck lands in one list whatever its
   * function_id; grouping by function_id is left to the caller.
   */
  private fun __fetchRelationshipusertarotdeckcoinAsUserTarotDeckCoinEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UserTarotDeckCoinEntity>>) {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipusertarotdeckcoinAsUserTarotDeckCoinEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // function_id is selected but not used as a key; it only fills the entity.
    _stringBuilder.append("SELECT `id`,`deck_id`,`function_id`,`name`,`coin_uri` FROM `user_tarot_deck_coin` WHERE `deck_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deck_id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDeckId: Int = 1
      val _columnIndexOfFunctionId: Int = 2
      val _columnIndexOfName: Int = 3
      val _columnIndexOfCoinUri: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<UserTarotDeckCoinEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: UserTarotDeckCoinEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpFunctionId: String
          _tmpFunctionId = _stmt.getText(_columnIndexOfFunctionId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoinUri: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCoinUri)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoinUri)
          }
          // A NULL coin_uri becomes a null Uri; a non-null value goes through parseUri.
          val _tmp_1: Uri? = if (_tmp == null) null else __converters.parseUri(_tmp)
          _tmpCoinUri = _tmp_1
          _item_1 = UserTarotDeckCoinEntity(_tmpId,_tmpDeckId,_tmpFunctionId,_tmpName,_tmpCoinUri)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects coins functions by deck_id into the lists that observeUserTarotDeckWithCards
   * prepared.
   */
  private fun __fetchRelationshipusertarotdeckcoinsfunctionAsUserTarotDeckCoinsFunctionEntity(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<UserTarotDeckCoinsFunctionEntity>>) {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipusertarotdeckcoinsfunctionAsUserTarotDeckCoinsFunctionEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Five columns, matching the fixed indexes 0 to 4 below.
    _stringBuilder.append("SELECT `id`,`deck_id`,`name`,`english_name`,`flip_coins_number` FROM `user_tarot_deck_coins_function` WHERE `deck_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deck_id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDeckId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfEnglishName: Int = 3
      val _columnIndexOfFlipCoinsNumber: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<UserTarotDeckCoinsFunctionEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: UserTarotDeckCoinsFunctionEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeckId: String
          _tmpDeckId = _stmt.getText(_columnIndexOfDeckId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEnglishName: String
          _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          val _tmpFlipCoinsNumber: Int
          // flip_coins_number is read as a Long and narrowed to Int, mirroring the toLong used
          // when it was bound.
          _tmpFlipCoinsNumber = _stmt.getLong(_columnIndexOfFlipCoinsNumber).toInt()
          _item_1 =
              UserTarotDeckCoinsFunctionEntity(_tmpId,_tmpDeckId,_tmpName,_tmpEnglishName,_tmpFlipCoinsNumber)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: no converter instance has to be supplied from outside, since
     * Converters is constructed inside the class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
