/*
 * Holds the state of the astro dice screen. It loads a dice set whenever the dice skin preference
 * changes, and moves a roll from Initial to Dicing to Diced. It draws three views into a
 * compressed screenshot file and uploads that file with a record. The calls must follow that
 * order: startDice acts only from Initial, diced only from Dicing, and requestSaveRecord only from
 * Diced. A screenshot file is reused until resetScreenshotState runs, which also happens on every
 * new dice set.
 */
package com.dormelin.ixdarix.ui.astrodice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.api.AnswerApi
import com.dormelin.ixdarix.api.ResultHandler
import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.repository.DiceRepository
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.extension.CompressorExt
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.Dices
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import com.dormelin.ixdarix.ui.astrodice.model.ScreenshotState
import com.dormelin.ixdarix.util.FileUtils
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@HiltViewModel
class AstroDiceViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val userSkinPreferences: UserSkinPreferences,
    private val diceRepository: DiceRepository,
    private val channelRepository: ChannelRepository,
    private val imageLoader: ImageLoader
) : ViewModel() {
    val userSkinFlow = userSkinPreferences.diceBackgroundFlow

    private val diceSkinIdFlow = userSkinPreferences.diceSkinIdFlow

    private val mutableDicesFlow = MutableStateFlow<Dices?>(null)

    val dicesFlow = mutableDicesFlow.asStateFlow()

    private val mutableDiceStateFlow = MutableStateFlow<DiceState>(DiceState.Initial)

    val diceStateFlow = mutableDiceStateFlow.asStateFlow()

    val channelAuditStateFlow = channelRepository.getAuditStateFlow()

    private val mutableScreenshotStateFlow = MutableStateFlow<ScreenshotState>(ScreenshotState.Initial)

    val screenshotStateFlow = mutableScreenshotStateFlow.asStateFlow()

    private val mutableToastMessageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val toastMessageFlow = mutableToastMessageFlow.asSharedFlow()

    /**
     * Blocks the calling thread until the skin id flow gives its first value.
     */
    val currentDiceSkinId: Long
        get() = runBlocking { diceSkinIdFlow.first().toLong() }

    /**
     * roll may return null, in which case startDice leaves the state unchanged.
     */
    private val diceRoller by lazy { DiceRoller() }

    /**
     * The path is resolved again on every access, and screenshot and clearScreenshotFiles share
     * it.
     */
    private val screenshotDir: File
        get() = AppManager.getWorkspaceDir().resolve("screenshot")

    init {
        viewModelScope.launch {
            // Each skin id takes the repository's dice when the repository reports them available,
            // and otherwise takes the set stored in preferences for that id.
            diceSkinIdFlow.map { diceSkinId ->
                if (diceRepository.isDiceAvailable(diceSkinId)) {
                    diceRepository.getDice()
                } else {
                    userSkinPreferences.getDiceSkinDices(diceSkinId)
                }
            }.collect { newDices ->
                mutableDicesFlow.value = newDices

                // A finished roll is rebuilt from the new set by matching the names of its zodiac
                // sign, house and planet, so the same result shows in the new skin.
                val currentDiceState = mutableDiceStateFlow.value
                if (currentDiceState is DiceState.Diced) {
                    val newZodiacSign = newDices.zodiacSigns.firstOrNull { it.name == currentDiceState.dice.zodiacSign.name }
                    val newHouse = newDices.houses.firstOrNull { it.name == currentDiceState.dice.house.name }
                    val newPlanet = newDices.planets.firstOrNull { it.name == currentDiceState.dice.planet.name }
                    // If any of the three names is missing from the new set, the old Diced state
                    // stays as it is.
                    if (newZodiacSign != null && newHouse != null && newPlanet != null) {
                        mutableDiceStateFlow.value = DiceState.Diced(
                            AstroDice(
                                scaleForDiceNormalSize = newDices.scaleForNormalSize,
                                zodiacSign = newZodiacSign,
                                house = newHouse,
                                planet = newPlanet
                            )
                        )
                    }
                }

                // A screenshot made with the previous dice set would be out of date, so the next
                // screenshot call draws a new one.
                resetScreenshotState()
            }
        }
    }

    suspend fun isChannelNeedAudit(): Boolean {
        return channelAuditStateFlow.first().isNeedAudit
    }

    suspend fun obtainDefaultBackground(): Drawable? {
        return withContext(Dispatchers.IO) {
            // The path segments are "android_asset", "dice", "background" and "default.jpg".
            // Dropping the first gives "dice/background/default.jpg", the relative path that
            // AssetManager.open takes.
            val defaultBackgroundPath = Uri.parse("file:///android_asset/dice/background/default.jpg").pathSegments.drop(1).joinToString("/")
            Drawable.createFromStream(appContext.resources.assets.open(defaultBackgroundPath), "dice_background_default")
        }
    }

    fun requestSaveRecord(
        recordContent: String,
        screenshotFile: File,
        onFailure: (String) -> Unit,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit
    ) {
        // When no roll has finished, the method returns without calling any of the three
        // callbacks.
        val dicedState = runBlocking { diceStateFlow.first() }
        if (dicedState !is DiceState.Diced) return

        RemoteData.Other.uploadFile(
            1,
            screenshotFile.absolutePath
        )
            .flatMap {
                // The value emitted by the upload is passed on as the last argument. A throwable
                // from either the upload or the save reaches onError.
                AnswerApi.saveDiceAnswer(
                    appContext,
                    dicedState.dice,
                    recordContent,
                    it
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                @Suppress("UNCHECKED_CAST")
                ResultHandler(result as BaseResult<Any>, object : ResultHandler.Callback<Any> {
                    // ResultHandler sends a failed BaseResult here with its message, and a
                    // successful one to onSuccess below.
                    override fun onError(msg: String) {
                        onFailure(msg)
                    }

                    override fun onSuccess(t: Any?) {
                        onSuccess()
                    }
                }).handle()
            }, { throwable ->
                onError(throwable)
            })
    }

    fun resetDiceState() {
        mutableDiceStateFlow.value = DiceState.Initial
    }

    fun resetScreenshotState() {
        mutableScreenshotStateFlow.value = ScreenshotState.Initial
    }

    suspend fun screenshot(
        backgroundView: View,
        diceView: View,
        footerView: View,
        doBeforeWork: () -> Unit,
        onWorkComplete: (File) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // While another capture is running, this call returns without calling onWorkComplete.
            // A finished capture hands back its stored file instead of drawing again.
            when (val currentScreenshotState = screenshotStateFlow.first()) {
                is ScreenshotState.Screenshotting -> return@withContext
                is ScreenshotState.Screenshotted -> {
                    onWorkComplete(currentScreenshotState.file)
                    return@withContext
                }

                else -> if (!mutableScreenshotStateFlow.compareAndSet(currentScreenshotState, ScreenshotState.Screenshotting)) {
                    return@withContext
                }
            }

            // Runs on the IO dispatcher, after the guard has passed.
            doBeforeWork()

            // The bitmap takes the background's measured size. RGB_565 keeps no alpha, so
            // transparent pixels end up opaque.
            val bitmap = Bitmap.createBitmap(backgroundView.measuredWidth, backgroundView.measuredHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)

            // 背景（View 的内容）
            backgroundView.draw(canvas)

            // The dice are drawn after the background, so they are painted over it.
            diceView.draw(canvas)

            // footer 在底部
            canvas.translate(0f, backgroundView.measuredHeight.toFloat() - footerView.measuredHeight)
            // The translation above moves the origin down by the background height minus the
            // footer height. For a 1920 background and a 200 footer that is 1720, so the footer's
            // bottom edge sits on the bitmap's bottom edge.
            footerView.draw(canvas)

            // 压缩
            val compressedFile = CompressorExt.compressBitmap(
                bitmap,
                screenshotDir,
                "dice_screenshot_compressed",
                quality = 30
            )

            // Later screenshot calls return this file until resetScreenshotState runs.
            mutableScreenshotStateFlow.value = ScreenshotState.Screenshotted(compressedFile)
            onWorkComplete(compressedFile)
        }
    }

    suspend fun setBackground(
        activity: FragmentActivity,
        imageView: ImageView,
        backgroundUri: Uri,
        obtainDefaultBackground: suspend () -> Drawable?
    ) {
        // The image loads on IO, while the drawable is set on Main.
        withContext(Dispatchers.Main) {
            val drawable = withContext(Dispatchers.IO) {
                // Any throwable from the loader becomes null, and null falls back to the caller's
                // default drawable, which may also be null.
                try {
                    imageLoader.get(activity, backgroundUri)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } ?: obtainDefaultBackground()
            imageView.setImageDrawable(drawable)
            // Animated drawables are started here only when they are not already running.
            if (drawable is Animatable && !drawable.isRunning) {
                drawable.start()
            }
        }
    }

    fun startDice() {
        // Both a running roll and a finished roll block a new one, so a caller must call
        // resetDiceState first.
        val dicedState = runBlocking { diceStateFlow.first() }
        if (dicedState !is DiceState.Initial) return
        viewModelScope.launch {
            // Reads the current value of dicesFlow. While no dice set has loaded yet it is null,
            // and nothing happens.
            dicesFlow.first()?.let { dices ->
                diceRoller.roll(dices)?.let { astroDice ->
                    mutableDiceStateFlow.value = DiceState.Dicing(astroDice)
                }
            }
        }
    }

    suspend fun refreshChannel() {
        // Delegates to the repository. The audit state is read through channelAuditStateFlow.
        channelRepository.checkAuditState()
    }

    suspend fun clearScreenshotFiles() {
        withContext(Dispatchers.IO) {
            if (screenshotDir.exists()) {
                // Removes the whole screenshot directory together with its contents.
                FileUtils.deleteFile(screenshotDir)
            }
        }
    }

    fun diced() {
        // Only a Dicing state is promoted to Diced, keeping the same dice. Any other state is left
        // unchanged.
        if (runBlocking { diceStateFlow.first() } is DiceState.Dicing) {
            mutableDiceStateFlow.value = DiceState.Diced((mutableDiceStateFlow.value as DiceState.Dicing).dice)
        }
    }
}
