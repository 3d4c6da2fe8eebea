/*
 * Shows one tarot deck's introduction and runs the purchase flow for that deck or for a deck
 * function. The view model loads the deck, and collected states drive the empty view or bind the
 * deck. Unlock actions open a deck or function unlock dialog. Its callback opens a payment method
 * dialog, and the payment dialog's "type:value" tag routes the result back. On back, the fragment
 * pops itself and, if the bound deck is marked unlocked, reports that deck to the parent fragment
 * or activity listener.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.designsystem.widget.showFragmentToast
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckIntroductionFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.DeckUnlockDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.deck.unlock.OnDeckUnlockListener
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockArgs
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.OnFunctionUnlockListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeckIntroductionFragment :
    Hilt_DeckIntroductionFragment(),
    OnDeckUnlockListener,
    OnFunctionUnlockListener,
    OnPaymentMethodListener {
    /**
     * Resolved in onAttach, preferring the parent fragment over the activity; stays null when
     * neither implements the interface, and every notification is then skipped.
     */
    private var listener: OnDeckUnlockedListener? = null

    private lateinit var tarotType: TarotType
    private lateinit var deckId: String
    /**
     * Optional caller payload from the arguments, returned unchanged as deckPayload when an
     * unlocked deck is reported.
     */
    private var customTag: String? = null

    private lateinit var binding: FeatureTarotUiTarotDeckIntroductionFragmentBinding
    private lateinit var viewModel: DeckIntroductionViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            parentFragment as? OnDeckUnlockedListener
                ?: requireActivity() as? OnDeckUnlockedListener

        // Registered with this fragment as lifecycle owner, so the back press is handled here
        // instead of by the default dispatcher behaviour while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
        ) {
            handleBackPressed(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The non-null assertions rely on newInstance having written both keys; a fragment
            // built without those arguments throws here.
            tarotType = BundleCompat.getSerializable(this, TAROT_TYPE_ARG_KEY, TarotType::class.java)!!
            deckId = getString(DECK_ID_ARG_KEY)!!
            customTag = getString(CUSTOM_TAG_ARG_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FeatureTarotUiTarotDeckIntroductionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the loaded state survives view recreation and configuration
        // changes.
        viewModel = ViewModelProvider(this)[DeckIntroductionViewModel::class.java]

        binding.setActionsHandler(
            object : DeckIntroductionActionsHandler {
                override fun onUnlockButtonClick(v: View) {
                    // Goes through the back dispatcher so handleBackPressed runs and any unlocked
                    // deck is reported, rather than popping directly.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                override fun onUnlockPanelClick(deck: TarotDeck) {
                    unlockDeck(deck)
                }

                override fun onActionButtonClick(deck: TarotDeck) {
                    showFunctionUnlockDialog(deck)
                }
            })

        // The collector is launched only once the fragment first reaches resumed. It is a child of
        // lifecycleScope, so it keeps collecting until that scope ends.
        lifecycleScope.launch {
            withResumed {
                launch {
                    viewModel.state.collect { state ->
                        when (state) {
                            is DataState.Failure -> showFailureMessage(state.state)
                            DataState.Loading -> showLoading()
                            // A None state starts the fetch, so the first emission triggers
                            // loadDeck without an explicit call elsewhere.
                            DataState.None -> viewModel.loadDeck(deckId)
                            is DataState.Success<*> -> showDeck(state.data as TarotDeck)
                        }
                    }
                }
            }
        }
    }

    private fun showFailureMessage(state: FailureState) {
        val message =
            when (state) {
                // These two failures return from the whole function, leaving the empty view as it
                // was.
                FailureState.BalanceInsufficient -> return
                FailureState.InvalidToken -> return
                is FailureState.Error -> state.message
                is FailureState.Exception -> state.throwable.message
            }
        // An exception without a message also shows nothing.
        if (message != null) {
            binding.emptyView.show(
                null,
                message,
                getString(R.string.l),
            ) {
                // The retry action reloads the same deck id, which pushes the state back through
                // Loading.
                viewModel.loadDeck(deckId)
            }
        }
    }

    private fun showLoading() {
        binding.emptyView.showLoading(null, getString(R.string.a0))
    }

    private fun showDeck(deck: TarotDeck?) {
        if (deck != null) {
            binding.emptyView.hide()
            // The price has a literal ".00" removed before formatting, so "12.00" shows as "12"
            // while "12.50" stays unchanged; the formatted string is parsed as legacy HTML.
            binding.subtitleText.text =
                HtmlCompat.fromHtml(
                    getString(R.string.A, deck.priceLabel, deck.price.replace(".00", "")),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )
            // The footer is only written when the flag is set; otherwise it keeps whatever text it
            // already had.
            if (deck.showUnlockAllDcFunction) {
                binding.footerText.text =
                    getString(R.string.r0, deck.unlockAllDcFunctionPrice)
            }
            binding.setDeck(deck)
        } else {
            binding.emptyView.show(null, getString(R.string.f0))
        }
    }

    private fun unlockDeck(deck: TarotDeck) {
        when (deck.paymentMethod) {
            PaymentMethod.CAT_COIN -> {
                // CAT_COIN prices must parse as whole numbers: "30" is checked against the
                // balance, while "12.00" gives null and the click does nothing.
                val price = deck.price.toIntOrNull()
                if (price != null) {
                    if (viewModel.isCatCoinsSufficient(price)) {
                        showDeckUnlockDialog(deck)
                    } else {
                        showFragmentToast(R.string.a)
                    }
                }
            }

            // These methods skip the balance check and open the unlock dialog directly.
            PaymentMethod.WALLET, PaymentMethod.FREE, PaymentMethod.DRIED_FISH -> {
                showDeckUnlockDialog(deck)
            }
        }
    }

    private fun showFunctionUnlockDialog(deck: TarotDeck) {
        // Always requests the TAROT_DC function, whatever deck was clicked.
        val args = FunctionUnlockArgs(TarotFunction.TAROT_DC)
        FunctionUnlockDialogFragment
            .newInstance(args)
            .show(childFragmentManager, "UnlockFunctionDialogFragment")
    }

    private fun showDeckUnlockDialog(deck: TarotDeck) {
        DeckUnlockDialogFragment
            .newInstance(deck.id)
            .show(childFragmentManager, "UnlockDeckFragment")
    }

    override fun onDeckUnlocked(
        orderId: String,
        deckId: String,
    ) {
        // The "deck:" prefix lets onPaymentMethodSelected route the payment result back to
        // onDeckUnlockDone.
        val args =
            PaymentMethodArgs(
                orderId = orderId,
                tag = "deck:$deckId",
            )
        PaymentMethodDialogFragment
            .newInstance(args)
            .show(childFragmentManager, "PaymentMethodDialogFragment")
    }

    override fun onDeckUnlockDone(deckId: String) {
        // Only a deck that is still bound and has the same id is updated. Rebinding a copy with
        // unlocked set is what handleBackPressed later checks.
        binding.deck?.let { deck ->
            if (deck.id == deckId) {
                binding.setDeck(deck.copy(unlocked = true))
            }
        }
    }

    override fun onFunctionUnlocked(
        tarotFunction: TarotFunction,
        orderId: String,
    ) {
        val args =
            PaymentMethodArgs(
                orderId = orderId,
                tag = "function:${tarotFunction.name}",
            )
        PaymentMethodDialogFragment
            .newInstance(args)
            .show(childFragmentManager, "PaymentMethodDialogFragment")
    }

    override fun onUnlockRequested(tarotFunction: TarotFunction) {
        // Pops first through the back dispatcher (running handleBackPressed), then tells the
        // listener which function was chosen for this deck.
        requireActivity().onBackPressedDispatcher.onBackPressed()
        listener?.onDeckFunctionChosen(deckId, tarotFunction)
    }

    override fun onPaymentMethodSelected(
        orderId: String,
        tag: String,
    ) {
        // Tags must have the form "type:value" built above; for example, "deck:abc" yields
        // ("deck", "abc"). A tag without a colon makes the destructuring throw, and unknown types
        // are ignored.
        val (tagType, value) = tag.split(":")
        when (tagType) {
            "function" -> onUnlockRequested(TarotFunction.valueOf(value))
            "deck" -> onDeckUnlockDone(value)
        }
    }

    private fun handleBackPressed(callback: OnBackPressedCallback) {
        // The bound deck is read before popping, and the listener is told only after the fragment
        // has left the back stack.
        val deck = binding.deck
        parentFragmentManager.popBackStackImmediate()
        if (deck != null && deck.unlocked) {
            listener?.onDeckUnlocked(
                deckId = deck.id,
                deckPayload = customTag,
            )
        }
    }

    companion object {
        private const val TAROT_TYPE_ARG_KEY = "tarot_type"
        private const val DECK_ID_ARG_KEY = "deck_id"
        private const val CUSTOM_TAG_ARG_KEY = "custom_tag"

        /**
         * The only path here that writes the arguments onCreate requires; deckPayload may be null.
         */
        fun newInstance(
            tarotType: TarotType,
            deckId: String,
            deckPayload: String?,
        ): DeckIntroductionFragment {
            val args =
                Bundle().apply {
                    putSerializable(TAROT_TYPE_ARG_KEY, tarotType)
                    putString(DECK_ID_ARG_KEY, deckId)
                    putString(CUSTOM_TAG_ARG_KEY, deckPayload)
                }

            return DeckIntroductionFragment().apply {
                arguments = args
            }
        }
    }
}
