/*
 * Keeps one user's chosen dice and card skins in sync between a database row and observable state,
 * and stores downloaded skin images under the app's files directory. On creation it deletes
 * several older files and directories. It then observes the user's preference row and pushes each
 * field into one state flow per skin slot. The setter methods never emit to those flows. They copy
 * the current entity, change one or more fields, and upsert it, so the public flows change only
 * when the observed row emits again. File helpers lay out images as skin-v3/<type>/<id><suffix>,
 * and dice skins use a folder per skin with a JSON manifest.
 */
package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.net.Uri
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.model.ImageFormat
import com.dormelin.ixdarix.core.domain.model.SkinState
import com.dormelin.ixdarix.core.domain.model.UserSkin
import com.dormelin.ixdarix.core.model.dice.Dice
import com.dormelin.ixdarix.core.model.dice.DiceSeries
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.dice.Dices
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class UserSkinPreferences(
    private val appContext: Context,
    val uid: String,
    private val userDao: UserDao,
    private val defaultSkinConfigs: DefaultSkinConfigs,
    private val json: Json,
) {
    /**
     * Each launch below moves its work to Dispatchers.IO, so this scope only owns the coroutines.
     * It is also used for deletions that callers do not wait for.
     */
    private val scope = MainScope()

    /**
     * Only the first four directories below, plus a few single files, are touched by the cleanup
     * in init. Everything that is written or read lives under skinV3Dir.
     */
    private val diceDir = appContext.filesDir.resolve("dice")
    private val tarotDir = appContext.filesDir.resolve("tarot")
    private val skinDir = appContext.filesDir.resolve("skin")
    private val diceSkinDir = skinDir.resolve("skin")
    private val tarotSkinDir = skinDir.resolve("tarot")
    private val skinV3Dir = appContext.filesDir.resolve("skin-v3")

    /**
     * The latest preference row, filled with the configured defaults until the database emits.
     * Setters build on this value, so an upsert made before the first row arrives writes defaults
     * into every field it does not change.
     */
    private val entityState = MutableStateFlow(
        UserSkinPreferencesEntity(
            uid = uid,
            usingDiceBackgroundId = defaultSkinConfigs.diceBackgroundId,
            usingDiceBackgroundUri = defaultSkinConfigs.diceBackgroundUri,
            usingDiceSkinId = defaultSkinConfigs.diceSkinId,
            usingTarotTableclothId = defaultSkinConfigs.tarotTableclothId,
            usingTarotTableclothUri = defaultSkinConfigs.tarotTableclothUri,
            usingTarotCardBackId = defaultSkinConfigs.tarotCardBackId,
            usingTarotCardBackUri = defaultSkinConfigs.tarotCardBackUri,
            usingLenormandTableclothId = defaultSkinConfigs.lenormandTableclothId,
            usingLenormandTableclothUri = defaultSkinConfigs.lenormandTableclothUri,
            usingLenormandCardBackId = defaultSkinConfigs.lenormandCardBackId,
            usingLenormandCardBackUri = defaultSkinConfigs.lenormandCardBackUri,
            usingOracleTableclothId = defaultSkinConfigs.oracleTableclothId,
            usingOracleTableclothUri = defaultSkinConfigs.oracleTableclothUri,
            usingOracleCardBackId = defaultSkinConfigs.oracleCardBackId,
            usingOracleCardBackUri = defaultSkinConfigs.oracleCardBackUri,
        )
    )

    /**
     * One flow per skin slot. Each starts from the default id and Uri and is replaced only by the
     * observer in init.
     */
    private val diceBackgroundState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.diceBackgroundId,
            skinUri = defaultSkinConfigs.diceBackgroundUri,
        )
    )
    val diceBackgroundFlow: StateFlow<SkinState> get() = diceBackgroundState

    private val diceSkinIdState = MutableStateFlow(defaultSkinConfigs.diceSkinId)
    val diceSkinIdFlow get() = diceSkinIdState.asStateFlow()

    private val tarotTableclothState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.tarotTableclothId,
            skinUri = defaultSkinConfigs.tarotTableclothUri,
        )
    )
    val tarotTableclothFlow get() = tarotTableclothState.asStateFlow()

    private val tarotCardBackState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.tarotCardBackId,
            skinUri = defaultSkinConfigs.tarotCardBackUri,
        )
    )
    val tarotCardBackFlow get() = tarotCardBackState.asStateFlow()

    private val lenormandTableclothState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.lenormandTableclothId,
            skinUri = defaultSkinConfigs.lenormandTableclothUri,
        )
    )
    val lenormandTableclothFlow get() = lenormandTableclothState.asStateFlow()

    private val lenormandCardBackState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.lenormandCardBackId,
            skinUri = defaultSkinConfigs.lenormandCardBackUri,
        )
    )
    val lenormandCardBackFlow get() = lenormandCardBackState.asStateFlow()

    private val oracleTableclothState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.oracleTableclothId,
            skinUri = defaultSkinConfigs.oracleTableclothUri,
        )
    )
    val oracleTableclothFlow get() = oracleTableclothState.asStateFlow()

    private val oracleCardBackState = MutableStateFlow(
        SkinState(
            skinId = defaultSkinConfigs.oracleCardBackId,
            skinUri = defaultSkinConfigs.oracleCardBackUri,
        )
    )
    val oracleCardBackFlow get() = oracleCardBackState.asStateFlow()

    init {
        // The two child launches run at the same time, so the cleanup does not delay the first
        // preference values.
        scope.launch(Dispatchers.IO) {
            launch {
                // Delete unused resources
                diceDir.deleteRecursively()
                appContext.filesDir.resolve("dice_skin.jpg").deleteRecursively()
                appContext.filesDir.resolve("dice_skin.gif").deleteRecursively()
                tarotDir.deleteRecursively()
                appContext.filesDir.resolve("tarot_skin.jpg").deleteRecursively()
                appContext.filesDir.resolve("tarot_skin.gif").deleteRecursively()
                appContext.filesDir.resolve("tarot_card_back.png").deleteRecursively()
                diceSkinDir.deleteRecursively()
                tarotSkinDir.deleteRecursively()
            }
            launch {
                // A null row is skipped, so a user with no stored preferences keeps the default
                // states. If the flow throws, catch prints the error and collection ends, and all
                // flows keep their last values from then on.
                userDao.observeUserSkinPreferences(uid)
                    .filterNotNull()
                    .onEach { entity ->
                        // A dice background that points at the tarot tablecloth falls back to the default one
                        val hack = if (entity.usingDiceBackgroundUri == defaultSkinConfigs.tarotTableclothUri) {
                            entity.copy(usingDiceBackgroundUri = defaultSkinConfigs.diceBackgroundUri)
                        } else {
                            entity
                        }
                        // The adjusted entity is stored first so that later setters copy the
                        // corrected dice background Uri, not the raw one.
                        entityState.emit(hack)
                        diceSkinIdState.emit(hack.usingDiceSkinId)
                        diceBackgroundState.emit(
                            SkinState(
                                skinId = hack.usingDiceBackgroundId,
                                skinUri = hack.usingDiceBackgroundUri,
                            )
                        )
                        tarotTableclothState.emit(
                            SkinState(
                                skinId = hack.usingTarotTableclothId,
                                skinUri = hack.usingTarotTableclothUri,
                            )
                        )
                        tarotCardBackState.emit(
                            SkinState(
                                skinId = hack.usingTarotCardBackId,
                                skinUri = hack.usingTarotCardBackUri,
                            )
                        )
                        lenormandTableclothState.emit(
                            SkinState(
                                skinId = hack.usingLenormandTableclothId,
                                skinUri = hack.usingLenormandTableclothUri,
                            )
                        )
                        lenormandCardBackState.emit(
                            SkinState(
                                skinId = hack.usingLenormandCardBackId,
                                skinUri = hack.usingLenormandCardBackUri,
                            )
                        )
                        oracleTableclothState.emit(
                            SkinState(
                                skinId = hack.usingOracleTableclothId,
                                skinUri = hack.usingOracleTableclothUri,
                            )
                        )
                        oracleCardBackState.emit(
                            SkinState(
                                skinId = hack.usingOracleCardBackId,
                                skinUri = hack.usingOracleCardBackUri,
                            )
                        )
                    }
                    .catch { it.printStackTrace() }
                    .collect()
            }
        }
    }

    fun getUserId() = uid

    /**
     * Reads the current value of the StateFlow for the deck type. first() returns at once because
     * a StateFlow always holds a value.
     */
    suspend fun getCardBackUri(type: TarotType): Uri =
        when (type) {
            TarotType.TAROT -> tarotCardBackFlow
            TarotType.LENORMAND -> lenormandCardBackFlow
            TarotType.ORACLE -> oracleCardBackFlow
        }
            .first().skinUri

    suspend fun getUsingTablecloth(type: TarotType): Uri =
        when (type) {
            TarotType.TAROT -> tarotTableclothFlow
            TarotType.LENORMAND -> lenormandTableclothFlow
            TarotType.ORACLE -> oracleTableclothFlow
        }
            .first().skinUri

    /**
     * This is a directory, not a file. For example, id "abc" gives skin-v3/astro_dice/abc, which
     * holds one image per die plus the "dice_skin" manifest.
     */
    private fun astroDiceFile(skinId: String) = getSkinTypeDir(SkinType.ASTRO_DICE).resolve(skinId)

    /**
     * The format is chosen only by the ending of the lowercased URL, and any query string is not
     * stripped. For example, "Face.JPEG" becomes "face.jpeg" and maps to JPG. A name with no .jpg,
     * .jpeg, .png or .gif ending throws IllegalArgumentException.
     */
    private fun getImageFormat(fileUrl: String): ImageFormat {
        val lowercase = fileUrl.lowercase()
        return when {
            lowercase.endsWith(".jpg") || lowercase.endsWith(".jpeg") -> ImageFormat.JPG
            lowercase.endsWith(".png") -> ImageFormat.PNG
            lowercase.endsWith(".gif") -> ImageFormat.GIF
            else -> throw IllegalArgumentException("Unsupported image format, fileUrl=$lowercase")
        }
    }

    /**
     * The name is the skin id followed by the suffix of the format taken from its image URL.
     * saveDiceSkinFiles writes under this name and isDiceSkinDownloaded looks for it, so the two
     * stay consistent only while both use this method.
     */
    private fun skinFileName(skin: DiceSkin): String {
        return skin.id + getImageFormat(skin.imageUrl).suffix
    }

    /**
     * Names a single-image skin file by type, id and the format of its source URL. For example, a
     * TAROT skin with id "t1" and a .png URL resolves to skin-v3/tarot/t1 plus the PNG suffix.
     */
    private fun skinFile(skinType: SkinType, skinId: String, fileUrl: String): File {
        return getSkinTypeDir(skinType).resolve(skinId + getImageFormat(fileUrl).suffix)
    }

    /**
     * The enum name is lowercased to form the folder, so SkinType.LENORMAND maps to
     * skin-v3/lenormand.
     */
    fun getSkinTypeDir(skinType: SkinType): File {
        return skinV3Dir.resolve(skinType.name.lowercase())
    }

    /**
     * A dice skin counts as downloaded only when its folder holds exactly one image per expected
     * DiceSkin and every expected file name is present. The manifest is not counted. When it
     * returns false, the stored images may be deleted in the background while the manifest is
     * kept.
     */
    suspend fun isDiceSkinDownloaded(userSkin: UserSkin, skinList: List<DiceSkin>): Boolean {
        return withContext(Dispatchers.IO) {
            val dir = astroDiceFile(userSkin.id)
            if (!dir.exists()) {
                false
            } else {
                // If the folder cannot be listed, the result is false and nothing is deleted.
                val fileList = dir.list()?.filter { !it.contentEquals("dice_skin") }
                    ?: return@withContext false
                // For example, three expected skins with only two images found gives false and
                // clears the two images without waiting.
                if (fileList.size != skinList.size) {
                    scope.launch(Dispatchers.IO) {
                        fileList.forEach { dir.resolve(it).delete() }
                    }
                    false
                } else {
                    // all stops at the first missing name, so the background deletion is started
                    // at most once per call.
                    skinList.all { skin ->
                        val fileName = skinFileName(skin)
                        if (!fileList.contains(fileName)) {
                            scope.launch(Dispatchers.IO) {
                                fileList.forEach { dir.resolve(it).delete() }
                            }
                            false
                        } else {
                            true
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each downloaded die image into the skin's folder and then writes the "dice_skin" JSON
     * manifest that getDiceSkinDices reads back. Kotlin's copyTo creates missing parent folders
     * and overwrites existing images, so calling this again for the same skin replaces its files.
     */
    suspend fun saveDiceSkinFiles(
        userSkin: UserSkin,
        skinList: Map<DiceSkin, File>
    ) {
        withContext(Dispatchers.IO) {
            val directory = astroDiceFile(userSkin.id)
            val zodiacSigns = mutableListOf<Dice>()
            val houses = mutableListOf<Dice>()
            val planets = mutableListOf<Dice>()

            skinList.forEach { (diceSkin, file) ->
                val destFile = directory.resolve(skinFileName(diceSkin)).also {
                    file.copyTo(it, overwrite = true)
                }
                // The stored Uri points at the copied file, not at the source file passed in, so
                // the source may be removed after this call.
                val dice = Dice(
                    name = diceSkin.name,
                    imageUriString = Uri.fromFile(destFile).toString(),
                )
                // Each die goes into the list for its series. The order within a list follows the
                // iteration order of the map.
                when (diceSkin.series) {
                    DiceSeries.ZodiacSign -> zodiacSigns.add(dice)
                    DiceSeries.House -> houses.add(dice)
                    DiceSeries.Planet -> planets.add(dice)
                }
            }

            val dices = Dices(
                scaleForNormalSize = userSkin.scaleForDiceNormalSize,
                zodiacSigns = zodiacSigns,
                houses = houses,
                planets = planets,
            )
            // The manifest is written after every image has been copied. If a copy throws, no
            // manifest is written.
            directory.resolve("dice_skin").writeText(json.encodeToString(Dices.serializer(), dices))
        }
    }

    /**
     * Copies a single-image skin to its type folder and returns the destination file, so callers
     * can build a Uri from it.
     */
    suspend fun saveSkinFile(userSkin: UserSkin, skinFile: File): File {
        return withContext(Dispatchers.IO) {
            skinFile(
                skinType = userSkin.skinType,
                skinId = userSkin.id,
                fileUrl = userSkin.imageUrl,
            ).also {
                skinFile.copyTo(it, overwrite = true)
            }
        }
    }

    /**
     * Only an astro dice skin in the skin or card back category changes the stored dice skin id.
     * Any other skin returns without writing.
     */
    suspend fun setUsingDiceSkin(userSkin: UserSkin) {
        withContext(Dispatchers.IO) {
            if (userSkin.skinCategory != SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK) {
                return@withContext
            }
            if (userSkin.skinType != SkinType.ASTRO_DICE) {
                return@withContext
            }
            userDao.upsertUserSkinPreferences(
                entityState.first().copy(
                    usingDiceSkinId = userSkin.id,
                )
            )
        }
    }

    /**
     * Returns null when the category is ALL and nothing is written. Otherwise it returns the
     * result of the upsert. In the tablecloth and card back branches for the three card decks,
     * only the Uri field changes and the stored id stays as it was.
     */
    suspend fun setSkinUri(userSkin: UserSkin, uri: Uri): Unit? {
        return withContext(Dispatchers.IO) {
            val entity = entityState.first()
            val newEntity = when (userSkin.skinCategory) {
                SkinCategory.ALL -> null
                SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH -> {
                    when (userSkin.skinType) {
                        SkinType.ASTRO_DICE -> {
                            entity.copy(
                                usingDiceBackgroundId = userSkin.id,
                                usingDiceBackgroundUri = uri,
                            )
                        }

                        SkinType.TAROT -> {
                            entity.copy(
                                usingTarotTableclothUri = uri,
                            )
                        }

                        SkinType.LENORMAND -> {
                            entity.copy(
                                usingLenormandTableclothUri = uri,
                            )
                        }

                        SkinType.ORACLE -> {
                            entity.copy(
                                usingOracleTableclothUri = uri,
                            )
                        }
                    }
                }

                SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK -> {
                    when (userSkin.skinType) {
                        SkinType.ASTRO_DICE ->
                            TODO()

                        SkinType.TAROT ->
                            entity.copy(
                                usingTarotCardBackUri = uri,
                            )

                        SkinType.LENORMAND ->
                            entity.copy(
                                usingLenormandCardBackUri = uri,
                            )

                        SkinType.ORACLE ->
                            entity.copy(
                                usingOracleCardBackUri = uri,
                            )
                    }
                }
            }
            newEntity ?: return@withContext null
            userDao.upsertUserSkinPreferences(newEntity)
        }
    }

    /**
     * Applies several skins onto one copy of the current entity and upserts it once, so the
     * database row and its observers see a single change instead of one per skin. An ALL entry
     * leaves the entity unchanged. When two entries target the same field, the later one in map
     * order wins.
     */
    suspend fun setUsingSkins(skins: Map<UserSkin, Uri>) {
        withContext(Dispatchers.IO) {
            // value and first() read the same current StateFlow value here.
            var entity = entityState.value
            for ((skin, uri) in skins) {
                entity = when (skin.skinCategory) {
                    SkinCategory.ALL -> entity
                    SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH -> {
                        when (skin.skinType) {
                            SkinType.ASTRO_DICE -> TODO()
                            SkinType.TAROT -> entity.copy(
                                usingTarotTableclothUri = uri,
                            )

                            SkinType.LENORMAND ->
                                entity.copy(
                                    usingLenormandTableclothUri = uri,
                                )

                            SkinType.ORACLE ->
                                entity.copy(
                                    usingOracleTableclothUri = uri,
                                )
                        }
                    }

                    SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK -> {
                        when (skin.skinType) {
                            SkinType.ASTRO_DICE -> TODO()
                            SkinType.TAROT -> entity.copy(
                                usingTarotCardBackUri = uri,
                            )

                            SkinType.LENORMAND ->
                                entity.copy(
                                    usingLenormandCardBackUri = uri,
                                )

                            SkinType.ORACLE ->
                                entity.copy(
                                    usingOracleCardBackUri = uri,
                                )
                        }
                    }
                }
            }
            userDao.upsertUserSkinPreferences(entity)
        }
    }

    /**
     * Sets the oracle card back only when the Uri path lies inside the app's files directory. For
     * example, a Uri made with Uri.fromFile on skin-v3/oracle/x.png is stored. A Uri with no path,
     * or with a path elsewhere, returns without writing.
     */
    suspend fun fixOracleDeckCardBack(uri: Uri) {
        withContext(Dispatchers.IO) {
            val path = uri.path
            if (path == null) {
                return@withContext
            }
            if (!path.startsWith(appContext.filesDir.path)) {
                return@withContext
            }
            userDao.upsertUserSkinPreferences(
                entityState.first().copy(
                    usingOracleCardBackUri = uri,
                )
            )
        }
    }

    /**
     * Reads the manifest written by saveDiceSkinFiles. It throws if the folder or manifest does
     * not exist, or if the JSON does not decode as Dices.
     */
    suspend fun getDiceSkinDices(skinId: String): Dices {
        return withContext(Dispatchers.IO) {
            val text = astroDiceFile(skinId).resolve("dice_skin").readText()
            json.decodeFromString(Dices.serializer(), text)
        }
    }

    companion object
}
