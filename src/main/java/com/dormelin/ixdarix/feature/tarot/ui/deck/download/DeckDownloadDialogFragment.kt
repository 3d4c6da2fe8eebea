/*
 * Shows a dialog that downloads one tarot deck and reports its progress and result. newInstance
 * packs the deck and its skins into the arguments, onCreate unpacks them, and onViewCreated starts
 * watching the view model's state. The first Pending state starts the download, Progress states
 * update the loading text, and Success or Failure replace it with one OK action that dismisses the
 * dialog. On success the listener found at attach time gets back the custom tag.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.model.decodeFromString
import com.dormelin.ixdarix.core.model.encodeToString
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.network.model.DownloadState
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@AndroidEntryPoint
internal class DeckDownloadDialogFragment : Hilt_DeckDownloadDialogFragment() {
    private var listener: OnDeckDownloadListener? = null

    private lateinit var viewModel: DeckDownloadViewModel

    private lateinit var deckWithExtras: TarotDeckWithExtras
    private lateinit var deckSkins: TarotDeckSkins
    private var customTag: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity; if neither implements the interface,
        // the listener stays null and success is reported to no one.
        listener = parentFragment as? OnDeckDownloadListener ?: requireActivity() as? OnDeckDownloadListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both non-null reads throw unless the arguments were built by newInstance; only the
        // custom tag may be null.
        requireArguments().run {
            deckWithExtras = TarotDeckWithExtras.serializer().decodeFromString(getString(ARGUMENT_DECK_WITH_EXTRAS)!!)
            deckSkins = BundleCompat.getParcelable(this, ARGUMENT_DECK_SKINS, TarotDeckSkins::class.java)!!
            customTag = getString(ARGUMENT_CUSTOM_TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model and its running download are kept across
        // configuration changes of the dialog.
        viewModel = ViewModelProvider(this)[DeckDownloadViewModel::class.java]

        lifecycleScope.launch {
            // Collection starts once the lifecycle first reaches RESUMED and then runs in the
            // fragment's lifecycle scope.
            lifecycle.withResumed {
                launch {
                    // Debounce only delivers a state that stays unchanged for 300 ms, so rapid
                    // progress updates are skipped and the initial Pending is handled 300 ms after
                    // collection starts.
                    viewModel.state
                        .debounce(300)
                        .onEach { onDownloadStateChanged(it) }
                        .collect()
                }
            }
        }
    }

    private fun onDownloadStateChanged(state: DownloadState) {
        when (state) {
            DownloadState.Pending -> {
                showLoading(title = null, message = getString(R.string.r))

                // Because the download starts only from Pending, a recreated dialog whose retained
                // view model has already moved past Pending does not start it again.
                viewModel.downloadDeck(deckWithExtras, deckSkins, this)
            }

            is DownloadState.Progress -> {
                // Converts to a percentage, e.g. progress 512 of total 2048 gives 25. A total of
                // zero is shown as 0.
                showLoading(
                    title = null,
                    message = getString(R.string.s, if (state.total > 0) (state.progress / state.total.toFloat() * 100).roundToInt() else 0)
                )
            }

            is DownloadState.Success -> {
                showEmpty(
                    title = null,
                    message = getString(R.string.t),
                    actionText = getString(android.R.string.ok),
                    action = ::onDownloadSucceeded
                )
            }

            is DownloadState.Failure -> {
                showEmpty(
                    title = getString(R.string.p),
                    message = state.throwable.message,
                    actionText = getString(android.R.string.ok),
                    action = ::onDownloadFailed
                )
            }
        }
    }

    /**
     * Dismisses first, then passes back the tag given to newInstance unchanged.
     */
    private fun onDownloadSucceeded() {
        dismiss()
        listener?.onDeckDownloaded(customTag)
    }

    private fun onDownloadFailed() {
        dismiss()
    }

    companion object {
        private const val ARGUMENT_DECK_WITH_EXTRAS = "deck_with_extras"
        private const val ARGUMENT_DECK_SKINS = "deck_skins"
        private const val ARGUMENT_CUSTOM_TAG = "custom_tag"

        fun newInstance(
            deckWithExtras: TarotDeckWithExtras,
            deckSkins: TarotDeckSkins,
            customTag: String?
        ): DeckDownloadDialogFragment {
            // The deck is stored as a serialized string and the skins as a Parcelable, and
            // onCreate reads them back with the same keys and formats.
            val arguments = Bundle().apply {
                putString(ARGUMENT_DECK_WITH_EXTRAS, TarotDeckWithExtras.serializer().encodeToString(deckWithExtras))
                putParcelable(ARGUMENT_DECK_SKINS, deckSkins)
                putString(ARGUMENT_CUSTOM_TAG, customTag)
            }
            return DeckDownloadDialogFragment().apply { this.arguments = arguments }
        }
    }
}
