/*
 * Implements TarotRepository by sending each request to one of two API clients, TarotApi or
 * NewTarotApi, inside networkFlow. Every call passes the current auth parameters from
 * AuthProvider. Calls that take arguments build a form body through private FormBody.Builder
 * extensions at the end of the class. Option lists become a JSON string through the injected Json
 * instance before they go into a form field, and enum fields go through serializedName.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.api.NewTarotApi
import com.dormelin.ixdarix.core.data.api.TarotApi
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.tarot.LenormandSpreadCategory
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotDecksAndDcFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionUnlockedStates
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadFourSeasonsAvailableState
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCardList
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.core.network.buildFormBody
import com.dormelin.ixdarix.core.network.networkFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.FormBody

/**
 * The class holds no mutable state, so its methods can be called in any order. Each request
 * depends only on its arguments, the injected clients and the auth parameters read at request
 * time.
 */
internal class RemoteTarotRepository(
    private val authProvider: AuthProvider,
    private val tarotApi: TarotApi,
    private val newTarotApi: NewTarotApi,
    private val json: Json,
) : TarotRepository {

    /**
     * This is a getter, not a stored value, so getAuthParams runs again on every access. Each
     * request therefore reads the parameters when its lambda runs rather than using one snapshot
     * taken at construction.
     */
    private val authMap get() = authProvider.getAuthParams()

    /**
     * Takes no form body; only the auth parameters are sent.
     */
    override fun getFunctionPrices(): Flow<Response<TarotFunctionPrices>> = networkFlow {
        tarotApi.getAllTypePrices(authMap)
    }

    override fun getLenormandSpreadCategories(): Flow<Response<List<LenormandSpreadCategory>>> = networkFlow {
        newTarotApi.getRaynormanSpreadCategories(authMap)
    }

    override fun getTarotFunctionUnlockedStates(): Flow<Response<TarotFunctionUnlockedStates>> = networkFlow {
        tarotApi.getUnlockedStates(authMap)
    }

    /**
     * The type field comes from the addTypeField helper, which converts tarotType with
     * toFormValue.
     */
    override fun getDecksAndDcFunctionState(tarotType: TarotType): Flow<Response<TarotDecksAndDcFunctionState>> = networkFlow {
        newTarotApi.getTarotDecksAndDcFunctionState(
            authMap,
            buildFormBody {
                addTypeField(tarotType)
            }
        )
    }

    /**
     * The deck id is sent under the form key written by addSkinIdField.
     */
    override fun getCoinsDetails(deckId: String): Flow<Response<TarotDeckCoinsDetails>> = networkFlow {
        newTarotApi.getTarotDeckCoinsDetails(
            authMap,
            buildFormBody {
                addSkinIdField(deckId)
            }
        )
    }

    override fun checkFourSeasonsAvailableState(): Flow<Response<TarotSpreadFourSeasonsAvailableState>> = networkFlow {
        tarotApi.getFourSeasonsAvailableState(authMap)
    }

    /**
     * Only the Lenormand type builds a form body here; the field layout is chosen inside
     * addThemeCardFields.
     */
    override fun getThemeCardList(
        tarotType: TarotType,
        deckId: String,
        options: List<TarotDcFunctionOption>?,
    ): Flow<Response<TarotThemeCardList>> = networkFlow {
        newTarotApi.getThemeCardList(
            authMap,
            buildFormBody {
                addThemeCardFields(tarotType, deckId, options)
            }
        )
    }

    override fun getDeckCardList(skinId: String): Flow<Response<List<TarotCard>>> = networkFlow {
        newTarotApi.getTarotSkinCards(
            authMap,
            buildFormBody {
                addSkinIdField(skinId)
            }
        )
    }

    /**
     * Unlike deckId elsewhere, skinId is nullable here. A null value simply leaves the skin field
     * out of the request.
     */
    override fun getSpreadDetails(
        spreadId: String,
        skinId: String?,
        options: List<TarotDcFunctionOption>?,
    ): Flow<Response<TarotSpreadDetails>> = networkFlow {
        newTarotApi.getSpreadDetails(
            authMap,
            buildFormBody {
                addSpreadDetailsFields(spreadId, skinId, options)
            }
        )
    }

    /**
     * The function type becomes a form value through TarotFunction.toFormValue.
     */
    override fun unlockFunction(function: TarotFunction): Flow<Response<PaymentResult>> = networkFlow {
        newTarotApi.unlock(
            authMap,
            buildFormBody {
                addFunctionTypeField(function)
            }
        )
    }

    override fun getCardIntroduction(
        cardName: String,
        deckId: String,
    ): Flow<Response<TarotCardIntroduction>> = networkFlow {
        tarotApi.getTarotCardIntroduction(
            authMap,
            buildFormBody {
                addCardIntroductionFields(cardName, deckId)
            }
        )
    }

    /**
     * Tarot and Lenormand spreads come from two separate TarotApi endpoints. Neither endpoint gets
     * a form body.
     */
    override fun getSpreadList(tarotType: TarotType): Flow<Response<List<TarotSpread>>> = networkFlow {
        when (tarotType) {
            TarotType.TAROT -> tarotApi.getSpreadList(authMap)
            TarotType.LENORMAND -> tarotApi.getRaySpreadList(authMap)
            TarotType.ORACLE -> TODO()
        }
    }

    /**
     * The group id key is written inline rather than through a helper.
     */
    override fun unlockDeckSet(groupId: String): Flow<Response<PaymentResult>> = networkFlow {
        newTarotApi.unlockSkinGroup(
            authMap,
            buildFormBody {
                add("groupid", groupId)
            }
        )
    }

    /**
     * This uses the key skin_id, not the skinId key that addSkinIdField writes.
     */
    override fun unlockDeck(deckId: String): Flow<Response<PaymentResult>> = networkFlow {
        newTarotApi.unlockSkin(
            authMap,
            buildFormBody {
                add("skin_id", deckId)
            }
        )
    }

    override fun getDeck(deckId: String): Flow<Response<TarotDeck>> = networkFlow {
        newTarotApi.getTarotDeckDetails(
            authMap,
            buildFormBody {
                addSkinIdField(deckId)
            }
        )
    }

    /**
     * Always adds s_id and option, and adds skin_id only when skinId is non-null. When options is
     * null, option is still sent and holds an empty JSON list.
     */
    private fun FormBody.Builder.addSpreadDetailsFields(
        spreadId: String,
        skinId: String?,
        options: List<TarotDcFunctionOption>?,
    ): FormBody.Builder = apply {
        add("s_id", spreadId)
        skinId?.let { add("skin_id", it) }
        add("option", buildTarotOptionsValue(options))
    }

    private fun FormBody.Builder.addThemeCardFields(
        type: TarotType,
        skinId: String,
        options: List<TarotDcFunctionOption>?,
    ): FormBody.Builder = apply {
        // Unlike addTypeField, the Lenormand branch writes a fixed type literal instead of
        // converting the TarotType.
        when (type) {
            TarotType.LENORMAND -> {
                // Type code the server expects for Lenormand theme cards
                add("type", "6")
                add("skin_id", skinId)
                add("option", buildTarotOptionsValue(options))
            }
            TarotType.TAROT -> TODO()
            TarotType.ORACLE -> TODO()
        }
    }

    /**
     * Sends the card name under key, together with the deck id.
     */
    private fun FormBody.Builder.addCardIntroductionFields(
        key: String,
        skinId: String,
    ): FormBody.Builder = apply {
        add("key", key)
        add("skin_id", skinId)
    }

    /**
     * Used by the coins-details, deck-card-list and deck-detail requests. The key written here is
     * spelled skinId.
     */
    private fun FormBody.Builder.addSkinIdField(skinId: String): FormBody.Builder = apply {
        add("skinId", skinId)
    }

    private fun FormBody.Builder.addTypeField(type: TarotType): FormBody.Builder = apply {
        add("type", type.toFormValue())
    }

    private fun FormBody.Builder.addFunctionTypeField(function: TarotFunction): FormBody.Builder = apply {
        add("type", function.toFormValue())
    }

    /**
     * Encodes each option as a one-entry map from id to 1 if disabled and 0 otherwise, and keeps
     * list order. Options with ids "a" (disabled) and "b" (enabled) give [{"a":1},{"b":0}].
     * Duplicate ids stay as separate entries and are not merged. A null or empty list gives [].
     */
    private fun buildTarotOptionsValue(options: List<TarotDcFunctionOption>?): String {
        return json.encodeToString(
            ListSerializer(MapSerializer(String.serializer(), Int.serializer())),
            options.orEmpty().map { option ->
                mapOf(option.id to if (option.disabled) 1 else 0)
            },
        )
    }
}

/**
 * The type's generated serializer is passed to serializedName to get the string used in form
 * fields.
 */
private fun TarotType.toFormValue(): String = serializedName(TarotType.serializer())

/**
 * Works the same way as TarotType.toFormValue, using the TarotFunction serializer.
 */
private fun TarotFunction.toFormValue(): String = serializedName(TarotFunction.serializer())
