/*
 * Runs the save of a tarot reading record inside a dialog and reports success to the parent
 * fragment or activity that implements OnSaveRecordCallback. newInstance packs the reading into
 * arguments, onCreate unpacks them into fields, and onViewCreated collects the view model's UI
 * state once the fragment is resumed. Each state picks one action: start the save, show a progress
 * message, finish, or show an error.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SaveRecordDialogFragment : Hilt_SaveRecordDialogFragment() {

    companion object {
        private const val ARG_TAROT_TYPE = "tarot_type"
        private const val ARG_SPREAD_DETAILS = "spread_details"
        private const val ARG_DREW_CARD_COUNT = "drew_card_count"
        private const val ARG_ALL_CARDS_FLOPPED = "are_all_tarot_card_flopped"
        private const val ARG_RECORD_CONTENT = "record_content"

        /**
         * Every value goes into the argument bundle so it survives fragment recreation. tarotType
         * and recordContent are non-null here, and onCreate's !! relies on that.
         */
        fun newInstance(
            tarotType: TarotType,
            spreadDetails: TarotSpread?,
            drewCardCount: Int,
            areAllTarotCardFlopped: Boolean,
            recordContent: String
        ): SaveRecordDialogFragment = SaveRecordDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TAROT_TYPE, tarotType)
                putParcelable(ARG_SPREAD_DETAILS, spreadDetails)
                putInt(ARG_DREW_CARD_COUNT, drewCardCount)
                putBoolean(ARG_ALL_CARDS_FLOPPED, areAllTarotCardFlopped)
                putString(ARG_RECORD_CONTENT, recordContent)
            }
        }
    }

    private lateinit var viewModel: SaveRecordViewModel
    private lateinit var tarotType: TarotType
    private var tarotSpread: TarotSpread? = null
    private var drewCardCount = 0
    private var allCardsFlopped = false
    private lateinit var recordContent: String
    private lateinit var onSaveRecordCallback: OnSaveRecordCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the callback takes precedence. Otherwise the host
        // activity must implement it, or the cast throws ClassCastException.
        onSaveRecordCallback = (parentFragment as? OnSaveRecordCallback) ?: (requireActivity() as OnSaveRecordCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            // This throws if the argument is missing, so the fragment must be built through
            // newInstance. The spread alone may be null.
            tarotType = BundleCompat.getSerializable(it, ARG_TAROT_TYPE, TarotType::class.java)!!
            tarotSpread = BundleCompat.getParcelable(it, ARG_SPREAD_DETAILS, TarotSpread::class.java)
            drewCardCount = it.getInt(ARG_DREW_CARD_COUNT)
            allCardsFlopped = it.getBoolean(ARG_ALL_CARDS_FLOPPED)
            recordContent = it.getString(ARG_RECORD_CONTENT)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[SaveRecordViewModel::class.java]

        lifecycleScope.launch {
            // Collection begins only once the fragment first reaches RESUMED. The inner launch
            // uses the outer coroutine, so it keeps collecting until lifecycleScope is cancelled
            // rather than stopping on pause.
            withResumed {
                launch {
                    viewModel.uiState
                        .onEach(::handleUiState)
                        .collect()
                }
            }
        }
    }

    private fun handleUiState(uiState: SaveRecordUiState) {
        when {
            // Branches are checked in order, so needLoad wins over every other flag. With the
            // default state (needLoad true, the rest false), the first emission starts the save.
            uiState.needLoad -> submitRecord()

            uiState.isScreenshotting -> showWarningDialog()

            uiState.isLoading -> showErrorDialog()

            uiState.isSuccess -> onSaveSucceeded()

            // This is reached only when all four flags are false, and the OK button dismisses the
            // dialog.
            uiState.errorMessage != null -> showEmpty(
                null,
                uiState.errorMessage,
                getString(android.R.string.ok),
                ::dismiss,
            )
        }
    }

    //开始提交占卜记录
    private fun submitRecord() {
        // The callback is passed along with the reading, and allCardsFlopped is sent as isSecret.
        viewModel.saveTarotRecord(
            context = requireContext(),
            tarotType = tarotType,
            spread = tarotSpread,
            count = drewCardCount,
            isSecret = allCardsFlopped,
            onSaveRecordCallback = onSaveRecordCallback,
            recordContent = recordContent
        )
    }

    private fun showWarningDialog() {
        showLoading(message = getString(R.string.ts_save_record_instruction))
    }

    private fun showErrorDialog() {
        showLoading(message = getString(R.string.ts_tarot_read_loading_tip))
    }

    private fun onSaveSucceeded() {
        // The dialog is dismissed before the callback is notified, so the callback runs with the
        // dialog already closing.
        dismiss()
        onSaveRecordCallback.onRecordSaved()
    }
}
