/*
 * Holds one default per surface: a dice background and dice skin, plus a tablecloth and card back
 * each for tarot, Lenormand and oracle. Each has an id, and all but the dice skin also carry an
 * image Uri.
 */
package com.dormelin.ixdarix.core.domain.model

import android.net.Uri

data class DefaultSkinConfigs(
    val diceBackgroundId: String,
    val diceBackgroundUri: Uri,
    val diceSkinId: String,
    val tarotTableclothId: String,
    val tarotTableclothUri: Uri,
    val tarotCardBackId: String,
    val tarotCardBackUri: Uri,
    val lenormandTableclothId: String,
    val lenormandTableclothUri: Uri,
    val lenormandCardBackId: String,
    val lenormandCardBackUri: Uri,
    val oracleTableclothId: String,
    val oracleTableclothUri: Uri,
    val oracleCardBackId: String,
    val oracleCardBackUri: Uri,
)
