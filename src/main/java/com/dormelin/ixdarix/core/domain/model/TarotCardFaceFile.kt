/*
 * Pairs one TarotCard with a face URL string and a File.
 */
package com.dormelin.ixdarix.core.domain.model

import com.dormelin.ixdarix.core.model.tarot.TarotCard
import java.io.File

data class TarotCardFaceFile(
    val card: TarotCard,
    val faceFileUrl: String,
    val source: File,
)
