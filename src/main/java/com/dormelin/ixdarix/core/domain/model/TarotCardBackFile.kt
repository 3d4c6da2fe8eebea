/*
 * Pairs a card-back URL string with a File, compared by value.
 */
package com.dormelin.ixdarix.core.domain.model

import java.io.File

data class TarotCardBackFile(
    val cardBackFileUrl: String,
    val source: File,
)
