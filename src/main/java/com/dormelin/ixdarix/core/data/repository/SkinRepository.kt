package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinType
import kotlinx.coroutines.flow.Flow

/**
 * Lists and selects skins. With refresh, the list loads again rather than using what is held.
 */
interface SkinRepository {
    fun getSkinList(articleTypeId: SkinType, refresh: Boolean): Flow<DataState<List<Skin>>>

    fun getSkinDetail(skinId: String): Flow<DataState<*>>

    fun observeSkinDetail(skinId: String): Flow<*>

    fun selectSkin(skin: Skin)

    /**
     * Emits null when the skin has nothing stored.
     */
    fun observeSkin(skin: Skin): Flow<Skin?>

    fun getSkins(articleTypeId: SkinType, refresh: Boolean): Flow<DataState<List<Skin>>?>
}
