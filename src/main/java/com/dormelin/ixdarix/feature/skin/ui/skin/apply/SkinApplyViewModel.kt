/*
 * Applies a chosen skin and reports progress through one StateFlow of State. applySkin launches in
 * the fragment's lifecycle scope and branches on skin type and category. Dice skins in the
 * ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK category go through applyDiceSkin, and all other skins go
 * through downloadSkinImage. The dice path first asks the dice repository, then fetches the skin's
 * detail list through collectDiceSkinCheck, and downloads that list's files only when preferences
 * do not report them as downloaded. Both paths map ImageLoader download states to State values and
 * store their results through UserSkinPreferences before reporting Success.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.repository.DiceRepository
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.domain.model.UserSkin
import com.dormelin.ixdarix.core.domain.model.asUserSkin
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.model.dice.DiceSkin
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.model.DownloadRequest
import com.dormelin.ixdarix.core.network.model.DownloadResult
import com.dormelin.ixdarix.core.network.model.DownloadState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The only state the helpers share is mutableState, which every path writes and which outlives the
 * fragment that launched the work.
 */
@HiltViewModel
class SkinApplyViewModel @Inject constructor(
    private val skinPreferences: UserSkinPreferences,
    private val imageLoader: ImageLoader,
    private val diceRepository: DiceRepository,
    private val skinRepository: SkinRepository,
) : ViewModel() {

    /**
     * Starts as Pending and is set back to Pending when the apply coroutine is cancelled.
     */
    private val mutableState = MutableStateFlow<State>(State.Pending)
    /**
     * Typed as StateFlow so that observers can read it but cannot write it.
     */
    val state: StateFlow<State> get() = mutableState

    /**
     * Returns at once, and the outcome arrives only through state.
     */
    fun applySkin(
        skin: Skin,
        fragment: Fragment,
    ) {
        // Each call starts a new coroutine, so overlapping calls may interleave their writes to
        // the shared state. It runs in the fragment's scope, which the fragment's destruction (a
        // configuration change too) cancels; the state then goes back to Pending, so that the
        // recreated fragment starts the apply again.
        fragment.lifecycleScope.launch {
            when (skin.skinType) {
                SkinType.ASTRO_DICE -> {
                    when (skin.skinCategory) {
                        // Only this category of an ASTRO_DICE skin takes the multi-file dice path.
                        SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK -> {
                            applyDiceSkin(
                                skin = skin,
                                fragment = fragment,
                            )
                        }

                        else -> {
                            // Other ASTRO_DICE categories are handled like card skins, with one
                            // image and one saved file.
                            downloadSkinImage(
                                skin = skin,
                                fragment = fragment,
                            )
                        }
                    }
                }

                SkinType.TAROT, SkinType.LENORMAND, SkinType.ORACLE -> {
                    downloadSkinImage(
                        skin = skin,
                        fragment = fragment,
                    )
                }
            }
        }.invokeOnCompletion { cause ->
            if (cause is CancellationException) {
                // Only cancellation resets the state. Normal completion or any other exception
                // leaves the last value in place.
                mutableState.value = State.Pending
            }
        }
    }

    /**
     * Downloads the skin's single image, tagged with the skin itself, and maps each download state
     * to a State. On Success the file is saved and its URI is stored before Success is emitted.
     */
    private suspend fun downloadSkinImage(
        skin: Skin,
        fragment: Fragment,
    ) {
        // flowOn moves the onEach mapping, including saveSkin, onto the IO dispatcher, while
        // collect() only drains the flow in the caller's coroutine.
        imageLoader.download(fragment = fragment, downloadRequests = listOf(DownloadRequest(sourceFileUrl = skin.imageUrl, tag = skin)))
            .onEach { downloadState ->
                val newState: State = when (downloadState) {
                    is DownloadState.Failure -> {
                        // The throwable's message may be null, so a Failure can carry no text.
                        State.Failure(message = downloadState.throwable.message)
                    }

                    DownloadState.Pending -> {
                        State.Pending
                    }

                    is DownloadState.Progress -> {
                        // Progress counts are dropped here, and this path reports only
                        // Downloading.
                        State.Downloading
                    }

                    is DownloadState.Success -> {
                        val userSkin: UserSkin = skin.asUserSkin()
                        // Only one request was sent, so index 0 holds that image's result.
                        saveSkin(userSkin = userSkin, downloadResult = downloadState.downloadResults[0])
                        State.Success
                    }
                }
                mutableState.emit(newState)
            }
            .flowOn(Dispatchers.IO)
            .collect()
    }

    /**
     * If the repository already reports the dice skin as available, it is set as the used dice
     * skin at once. Otherwise the state turns Checking while the detail list is fetched, and the
     * collector either reuses files already recorded as downloaded or downloads every file in the
     * list.
     */
    private suspend fun applyDiceSkin(
        skin: Skin,
        fragment: Fragment,
    ) {
        val isDiceAvailable: Boolean = diceRepository.isDiceAvailable(diceSkinId = skin.id)
        if (isDiceAvailable) {
            val userSkin: UserSkin = skin.asUserSkin()
            skinPreferences.setUsingDiceSkin(userSkin = userSkin)
            mutableState.value = State.Success
            return
        }
        mutableState.value = State.Checking
        // The block runs once for every Success the detail flow delivers. Failures of the fetch
        // are mapped inside collectDiceSkinCheck instead.
        collectDiceSkinCheck(skin) { skinList: List<DiceSkin>? ->
            if (skinList.isNullOrEmpty()) {
                mutableState.value = State.Failure(message = "skin list is null or empty.")
                return@collectDiceSkinCheck
            }
            val userSkin: UserSkin = skin.asUserSkin()

            // The check is made against the fetched details, not just the skin id.
            val isDownloaded: Boolean = skinPreferences.isDiceSkinDownloaded(userSkin = userSkin, skinList = skinList)
            if (isDownloaded) {
                skinPreferences.setUsingDiceSkin(userSkin = userSkin)
                mutableState.value = State.Success
                return@collectDiceSkinCheck
            }
            // Each request is tagged with its DiceSkin so that saveDiceSkin can pair every
            // downloaded file with its detail.
            val downloadRequests: MutableList<DownloadRequest> = ArrayList(skinList.size)
            skinList.forEach { diceSkin: DiceSkin ->
                downloadRequests += DownloadRequest(sourceFileUrl = diceSkin.imageUrl, tag = diceSkin)
            }
            imageLoader.download(fragment = fragment, downloadRequests = downloadRequests)
                .onEach { downloadState ->
                    mutableState.emit(
                        value = when (downloadState) {
                            is DownloadState.Failure -> {
                                State.Failure(message = downloadState.throwable.message)
                            }

                            // Unlike the single-image path, Pending already shows Downloading
                            // here, and Progress carries counts, such as progress 2 of total 6.
                            DownloadState.Pending -> {
                                State.Downloading
                            }

                            is DownloadState.Progress -> {
                                State.Progress(progress = downloadState.progress, total = downloadState.total)
                            }

                            is DownloadState.Success -> {
                                // saveDiceSkin also sets Success itself, and the value emitted
                                // below repeats it.
                                saveDiceSkin(userSkin, downloadState.downloadResults)

                                State.Success
                            }
                        }
                    )
                }
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }

    /**
     * Turns the repository's detail-list flow into data states and passes only successful data to
     * collector. Loading and None leave the state unchanged, so it stays Checking until data or a
     * failure arrives.
     */
    private suspend fun collectDiceSkinCheck(skin: Skin, collector: suspend (List<DiceSkin>?) -> Unit) {
        skinRepository.getDiceSkinDetailList(diceSkinId = skin.id)
            .asDataState()
            .collect { dataState: DataState<List<DiceSkin>> ->
                when (dataState) {
                    DataState.Loading, DataState.None -> {
                        // NOOP
                    }
                    is DataState.Success -> {
                        collector(dataState.data)
                    }

                    is DataState.Failure -> {
                        when (val failureState: FailureState = dataState.state) {
                            // These failures end the check with a Failure state, so the screen
                            // leaves Checking.
                            FailureState.BalanceInsufficient,
                            FailureState.InvalidToken,
                            -> {
                                mutableState.value = State.Failure(message = "skin detail check failed: $failureState")
                            }

                            is FailureState.Error -> {
                                mutableState.value = State.Failure(message = failureState.message)
                            }

                            is FailureState.Exception -> {
                                mutableState.value = State.Failure(message = failureState.throwable.message)
                            }
                        }
                    }
                }
            }
    }

    /**
     * Keys each downloaded file by the DiceSkin set as its request tag, and associate keeps the
     * last file if two results share a key. The skin is marked in use only after its files are
     * saved.
     */
    private suspend fun saveDiceSkin(userSkin: UserSkin, downloadResults: List<DownloadResult>) {
        skinPreferences.saveDiceSkinFiles(
            userSkin = userSkin,
            skinList = downloadResults.associate { downloadResult ->
                downloadResult.downloadRequest.tag as DiceSkin to downloadResult.downloadedFile
            }
        )
        skinPreferences.setUsingDiceSkin(userSkin = userSkin)
        mutableState.value = State.Success
    }

    /**
     * Copies the download into the preferences' storage, then stores a file-scheme URI of the
     * returned file rather than of the download location.
     */
    private suspend fun saveSkin(userSkin: UserSkin, downloadResult: DownloadResult) {
        val file: File = skinPreferences.saveSkinFile(userSkin = userSkin, skinFile = downloadResult.downloadedFile)
        val fileUri: Uri = Uri.fromFile(file)
        skinPreferences.setSkinUri(userSkin = userSkin, uri = fileUri)
    }
}
