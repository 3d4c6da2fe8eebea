/*
 * Keeps a cached list of owned and unowned skins for each skin type in two shared state flows, and
 * fills those lists from the skin API. Callers watch a list through skinListFlow, which gives null
 * until syncSkinList has fetched that type. After a successful purchase, selectSkin moves the skin
 * between the lists locally instead of fetching them again. Every request carries the current auth
 * headers and runs inside networkFlow.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.toDataState
import com.dormelin.ixdarix.core.data.api.NewSkinApi
import com.dormelin.ixdarix.core.data.api.SkinApi
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.networkFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class RemoteSkinRepository(
    private val authProvider: AuthProvider,
    private val accountProvider: AccountProvider,
    private val skinApi: SkinApi,
    private val newSkinApi: NewSkinApi,
) : SkinRepository {

    /**
     * The flows live in the companion object, so every instance of this repository reads and
     * writes the same cached lists.
     */
    companion object {
        /**
         * Each type starts as null, meaning not loaded yet. This is different from the empty list
         * a sync stores when the server returns no data.
         */
        private val ownedSkinsFlow = MutableStateFlow<Map<SkinType, List<Skin>?>>(
            mapOf(
                SkinType.ASTRO_DICE to null,
                SkinType.TAROT to null,
                SkinType.LENORMAND to null,
                SkinType.ORACLE to null
            )
        )
        private val unownedSkinsFlow = MutableStateFlow<Map<SkinType, List<Skin>?>>(
            mapOf(
                SkinType.ASTRO_DICE to null,
                SkinType.TAROT to null,
                SkinType.LENORMAND to null,
                SkinType.ORACLE to null
            )
        )
    }

    /**
     * Emits the current list for the given type, then every later change to it. It stays null
     * until that type has been loaded.
     */
    override fun skinListFlow(skinType: SkinType, owned: Boolean): Flow<List<Skin>?> {
        return (if (owned) ownedSkinsFlow else unownedSkinsFlow).asStateFlow()
            .map { it[skinType] }
    }

    override fun selectSkin(skin: Skin) {
        // Drop the skin (matched by id) from the unowned list
        unownedSkinsFlow.update {
            it.toMutableMap().apply {
                // A null entry stays null, and only the first item whose id matches is removed.
                this[skin.skinType] = this[skin.skinType]?.let { list ->
                    val found = list.firstOrNull { item -> item.id == skin.id }
                    if (found != null) list.toMutableList().apply { remove(found) } else list
                }
            }
        }

        // Prepend it to the owned list, if that list has been loaded
        ownedSkinsFlow.update { current ->
            val list = current[skin.skinType]
            // A null owned list stays null so it still reads as not loaded. A loaded one gets the
            // skin at index 0, copied with owned set to true.
            if (list != null) {
                current.toMutableMap().apply {
                    this[skin.skinType] = list.toMutableList()
                        .apply { add(0, skin.copy(owned = true)) }
                }
            } else {
                current
            }
        }
    }

    override fun purchaseSkin(skin: Skin): Flow<Response<PaymentResult>> {
        return networkFlow {
            newSkinApi.buySkin(
                headers = authHeaders,
                body = formBody { add("did", skin.id) }
            ).also { response ->
                val state = response.toDataState()
                // The lists are changed only when the call succeeded and the flag is not true. For
                // example, null data gives null != true, so the lists are updated; a flag of true
                // leaves the lists and the account untouched.
                if (state is DataState.Success && state.data?.isUseNewPaymentMethod != true) {
                    selectSkin(skin)
                    // Refreshes the account after the skin moves, so account data is read again
                    // following the purchase.
                    accountProvider.refresh()
                }
            }
        }
    }

    override fun syncSkinList(skinType: SkinType, owned: Boolean): Flow<Response<None>> {
        return networkFlow {
            // The owned flag picks both the endpoint and, on success, which flow receives the
            // result.
            val response = if (owned) {
                skinApi.getHavedSkins(
                    headers = authHeaders,
                    body = formBody {
                        // Both values are sent as the enums' serialized names.
                        add("d_type", skinType.toJson())
                        add("type", SkinCategory.ALL.toJson())
                    }
                )
            } else {
                skinApi.getUnhavedSkins(
                    headers = authHeaders,
                    body = formBody {
                        add("d_type", skinType.toJson())
                        add("type", SkinCategory.ALL.toJson())
                    }
                )
            }
            val state = response.toDataState()
            // On failure the cached list stays as it was. Null data is stored as an empty list,
            // which marks the type as loaded.
            if (state is DataState.Success) {
                (if (owned) ownedSkinsFlow else unownedSkinsFlow).update {
                    it.toMutableMap().apply {
                        this[skinType] = state.data ?: emptyList()
                    }
                }
            }
            // Only the code and message go back to the caller; the list itself reaches observers
            // through skinListFlow.
            Response(response.code, None(), response.message)
        }
    }

    /**
     * Returns the server response directly without caching it.
     */
    override fun getDiceSkinDetailList(diceSkinId: String): Flow<Response<List<DiceSkin>>> {
        return networkFlow {
            skinApi.getDiceSkins(
                headers = authHeaders,
                body = formBody { add("skin_id", diceSkinId) }
            )
        }
    }

    /**
     * Also uncached, and sent to the newer API with the key skinId.
     */
    override fun getDeckSkins(deckId: String): Flow<Response<TarotDeckSkins>> {
        return networkFlow {
            newSkinApi.getTarotSkinDerma(
                headers = authHeaders,
                body = formBody { add("skinId", deckId) }
            )
        }
    }

    /**
     * As a getter, this reads the auth params again on every request rather than once at
     * construction.
     */
    private val authHeaders get() = authProvider.getAuthParams()
}

/**
 * Turns the enum into the name its kotlinx serializer writes, which is used as a form value.
 */
private fun SkinType.toJson(): String = serializedName(SkinType.serializer())

private fun SkinCategory.toJson(): String = serializedName(SkinCategory.serializer())
