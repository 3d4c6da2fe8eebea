/*
 * Describes one decision coin of a deck; faceUri and tag may be null.
 */
package com.ixdarix.lib.tarot.view.tarot

import android.net.Uri

data class DecisionCoin(
    val id: String,
    val deckId: String,
    val name: String,
    val faceUri: Uri?,
    val tag: Any? = null,
)
