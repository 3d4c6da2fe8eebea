/*
 * Binds a card's id and deck_id into a DELETE, so a row is removed only when both columns match;
 * the base class prepares the SQL from createQuery and calls bind for each entity.
 */
package com.dormelin.ixdarix.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity

class UserTarotCardDeleteAdapter : EntityDeleteOrUpdateAdapter<UserTarotCardEntity>() {
  protected override fun createQuery(): String =
      "DELETE FROM `user_tarot_card` WHERE `id` = ? AND `deck_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserTarotCardEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.deckId)
  }
}
