/*
 * Describes one coin by id, deck id and name, with an optional face URI.
 */
package com.ixdarix.lib.tarot.view.tarot

import android.net.Uri

data class Coin(
    val id: String,
    val deckId: String,
    val name: String,
    val faceUri: Uri?,
    val tag: Any? = null
)
