package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import kotlinx.coroutines.flow.Flow

/**
 * Owned and not-owned skins per type, held in memory and filled by [syncSkinList]; a null list
 * means "not synced yet".
 */
interface SkinRepository {
    fun skinListFlow(skinType: SkinType, owned: Boolean): Flow<List<Skin>?>
    fun selectSkin(skin: Skin)
    fun purchaseSkin(skin: Skin): Flow<Response<PaymentResult>>
    fun syncSkinList(skinType: SkinType, owned: Boolean): Flow<Response<None>>
    fun getDiceSkinDetailList(diceSkinId: String): Flow<Response<List<DiceSkin>>>
    fun getDeckSkins(deckId: String): Flow<Response<TarotDeckSkins>>
}
