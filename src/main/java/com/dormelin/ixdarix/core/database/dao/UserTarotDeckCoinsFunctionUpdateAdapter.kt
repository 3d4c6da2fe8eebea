/*
 * Rewrites an existing user_tarot_deck_coins_function row from an entity, finding the row by id
 * and deck_id together.
 */
package com.dormelin.ixdarix.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity

class UserTarotDeckCoinsFunctionUpdateAdapter :
    EntityDeleteOrUpdateAdapter<UserTarotDeckCoinsFunctionEntity>() {
  protected override fun createQuery(): String =
      "UPDATE `user_tarot_deck_coins_function` SET `id` = ?,`deck_id` = ?,`name` = ?,`english_name` = ?,`flip_coins_number` = ? WHERE `id` = ? AND `deck_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserTarotDeckCoinsFunctionEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.deckId)
    statement.bindText(3, entity.name)
    statement.bindText(4, entity.englishName)
    statement.bindLong(5, entity.flipCoinsNumber.toLong())
    // Parameters 6 and 7 fill the WHERE clause with the same id and deck_id that the SET writes,
    // so this update cannot move a row to a new key; when no row matches, nothing changes and no
    // error is raised.
    statement.bindText(6, entity.id)
    statement.bindText(7, entity.deckId)
  }
}
