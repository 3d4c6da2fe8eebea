/*
 * Maps a coins-function entity to one row of user_tarot_deck_coins_function by binding its five
 * fields to the INSERT placeholders in column order; the base class prepares createQuery and runs
 * bind for each entity.
 */
package com.dormelin.ixdarix.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity

class UserTarotDeckCoinsFunctionInsertAdapter :
    EntityInsertAdapter<UserTarotDeckCoinsFunctionEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `user_tarot_deck_coins_function` (`id`,`deck_id`,`name`,`english_name`,`flip_coins_number`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinsFunctionEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.deckId)
    statement.bindText(3, entity.name)
    statement.bindText(4, entity.englishName)
    // The Int count is widened to Long because SQLite integers bind as 64-bit values, and every
    // Int value fits.
    statement.bindLong(5, entity.flipCoinsNumber.toLong())
  }
}
