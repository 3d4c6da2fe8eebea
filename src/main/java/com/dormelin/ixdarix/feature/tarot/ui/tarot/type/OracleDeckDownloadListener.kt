/*
 * Bridges deck download events to the view model. Progress and failure go straight to the supplied
 * callbacks. On success, inside the view model's scope, it marks the deck as in use, saves skins
 * when a URI arrived, resets user tarot data, and then reports completion.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.feature.tarot.download.DefaultDeckDownloadListener
import kotlinx.coroutines.launch

internal class OracleDeckDownloadListener(
    private val onProgressCallback: (Int) -> Unit,
    private val model: TarotTypeViewModel,
    private val deckId: String,
    private val onFinished: () -> Unit,
    private val onFailureCallback: (String) -> Unit,
) : DefaultDeckDownloadListener {

    override fun onSuccess(uri: Uri?) {
        model.viewModelScope.launch {
            model.userTarotPreferences.setUsingDeckId(
                tarotType = model.tarotType,
                usingDeckId = deckId,
            )
            if (uri != null) {
                model.saveSkins(uri, null)
            }
            model.resetUserTarotData()
            // Runs only after the earlier steps in this coroutine have returned, so listeners see
            // the new deck already applied.
            onFinished()
        }
    }

    override fun onProgress(progress: Int) {
        onProgressCallback(progress)
    }

    override fun onFailure(msg: String) {
        onFailureCallback(msg)
    }
}
