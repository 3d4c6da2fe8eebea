/*
 * Maps each TarotType to the SkinType of the same name; the exhaustive when stops compiling if a
 * TarotType lacks a branch.
 */
@file:JvmName("SkinTypeKt")

package com.dormelin.ixdarix.core.model.skin

import com.dormelin.ixdarix.core.model.tarot.TarotType

fun TarotType.asSkinType(): SkinType {
    return when (this) {
        TarotType.TAROT -> SkinType.TAROT
        TarotType.LENORMAND -> SkinType.LENORMAND
        TarotType.ORACLE -> SkinType.ORACLE
    }
}
