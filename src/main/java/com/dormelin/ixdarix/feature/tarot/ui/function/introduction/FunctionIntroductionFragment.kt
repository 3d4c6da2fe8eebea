/*
 * Shows the introduction and price options for one tarot function, then runs the purchase flow for
 * the option the user taps. Arguments from newInstance are read in onCreate, the view model's
 * uiState is collected once the fragment is resumed, and each emitted state either starts a load
 * or is drawn through renderState. A price tap opens the unlock dialog. Its onFunctionUnlocked
 * callback opens the payment method dialog with the function's enum name as tag, and
 * onPaymentMethodSelected turns that tag back into the function before onUnlockRequested notifies
 * the unlock listener and leaves the screen. Which buttons appear and what each tap unlocks both
 * depend on tarotType and the view model's unlocked flags, so the bind methods and click handlers
 * must agree.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.graphics.toColorInt
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionIntroductionFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockArgs
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.FunctionUnlockDialogFragment
import com.dormelin.ixdarix.feature.tarot.ui.function.unlock.OnFunctionUnlockListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FunctionIntroductionFragment :
    Hilt_FunctionIntroductionFragment(),
    OnFunctionUnlockListener,
    OnPaymentMethodListener {
    private lateinit var binding: FeatureTarotUiTarotFunctionIntroductionFragmentBinding
    private lateinit var viewModel: FunctionIntroductionViewModel
    private lateinit var tarotType: TarotType
    /**
     * Receives the final unlock notification. It stays null when neither the parent fragment nor
     * the activity implements OnFunctionUnlockedListener, and the notification is then dropped.
     */
    private var unlockListener: OnFunctionUnlockedListener? = null
    private lateinit var functionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment is checked first, so a hosting fragment takes precedence over the
        // activity.
        unlockListener =
            parentFragment as? OnFunctionUnlockedListener
                ?: requireActivity() as? OnFunctionUnlockedListener

        val args = requireArguments()
        // Both arguments must be present, as newInstance supplies them; a missing one throws a
        // NullPointerException here when the fragment is created.
        tarotType = BundleCompat.getSerializable(args, ArgTarotType, TarotType::class.java)!!
        functionId = args.getString(ArgTarotFunctionId)!!

        // The callback is bound to this fragment's lifecycle and pops the parent manager's back
        // stack instead of letting the activity handle back. The back button and onUnlockRequested
        // reach it by dispatching a back press.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        FeatureTarotUiTarotFunctionIntroductionFragmentBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so the same instance is kept across
        // configuration changes of this fragment.
        viewModel = ViewModelProvider(this)[FunctionIntroductionViewModel::class.java]

        binding.setActionsHandler(object : FunctionIntroductionActionsHandler {
            override fun onBackClick(view: View) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            override fun onFirstPriceClick(view: View) {
                openUnlockDialog(TarotFunction.ALL)
            }

            // Only Lenormand has a second option. For Tarot and Oracle the handler does nothing,
            // matching the bind methods that hide that button for those types.
            override fun onSecondPriceClick(view: View) {
                val function =
                    when (tarotType) {
                        TarotType.TAROT -> null
                        TarotType.ORACLE -> null
                        TarotType.LENORMAND -> TarotFunction.LENORMAND_BASE
                    }
                function?.let {
                    openUnlockDialog(it)
                }
            }

            override fun onThirdPriceClick(view: View) {
                val function =
                    when (tarotType) {
                        TarotType.TAROT -> TarotFunction.TAROT_DC
                        TarotType.ORACLE ->
                            when {
                                // Lenormand DC is checked before Tarot DC, the same order
                                // bindOraclePrices uses to label the third button, so the tap
                                // unlocks the function whose price is shown. When neither is
                                // unlocked, that method hides the button and null is returned
                                // here.
                                viewModel.isLenormandDcUnlocked() -> TarotFunction.LENORMAND_DC
                                viewModel.isTarotDcUnlocked() -> TarotFunction.TAROT_DC
                                else -> null
                            }

                        TarotType.LENORMAND -> TarotFunction.LENORMAND_DC
                    }
                function?.let {
                    openUnlockDialog(it)
                }
            }
        })

        lifecycleScope.launch {
            // Start collecting the UI state once the fragment has been resumed.
            withResumed {
                // This launch runs in the outer lifecycleScope coroutine, so collection is not
                // paused when the fragment leaves the resumed state and lasts until that scope is
                // cancelled on destroy.
                launch {
                    viewModel.uiState.onEach { uiState ->
                        renderState(uiState)
                    }.collect()
                }
            }
        }
    }

    private fun renderState(state: FunctionIntroductionUiState) {
        when {
            // A state not loaded yet triggers the load instead of rendering, and the branch order
            // matters: the load wins over a local error, which wins over a failure, and prices are
            // drawn only when none of these hold.
            state.needLoad -> {
                viewModel.loadFunctionData(functionId)
            }

            state.isLocalError -> {
                showLoadError()
            }

            state.failureState != null -> {
                showFailure(state.failureState)
            }

            else -> {
                renderPrices(state)
            }
        }
    }

    /**
     * The dialog is added to the child fragment manager, so this fragment is its parent fragment.
     */
    private fun openUnlockDialog(function: TarotFunction) {
        FunctionUnlockDialogFragment
            .newInstance(FunctionUnlockArgs(function))
            .show(childFragmentManager, "UnlockFunctionDialogFragment")
    }

    /**
     * With no prices, the empty view replaces the content and no button is touched. Otherwise the
     * empty view is hidden, the title is set, and the buttons are configured for the current type
     * before the prices are handed to the layout binding.
     */
    private fun renderPrices(state: FunctionIntroductionUiState) {
        val prices = state.prices
        if (prices == null) {
            binding.emptyView.show(null, getString(R.string.empty_prices))
            return
        }

        binding.emptyView.hide()
        binding.titleText.setText(state.introduction)

        when (tarotType) {
            TarotType.TAROT -> bindTarotPrices(prices)
            TarotType.ORACLE -> bindOraclePrices(prices)
            TarotType.LENORMAND -> {
                // Once Lenormand base is unlocked, the base option is no longer offered and the DC
                // layout is used; otherwise the three-option layout appears.
                if (viewModel.isLenormandBaseUnlocked()) {
                    bindLenormandDcPrices(prices)
                } else {
                    bindLenormandPrices(prices)
                }
            }
        }

        binding.prices = prices
    }

    /**
     * For Tarot, the all-functions option is offered only while Tarot DC is still locked. The
     * third button offers Tarot DC and the second is hidden.
     */
    private fun bindTarotPrices(prices: TarotFunctionPrices) {
        binding.descriptionText.setText(getString(R.string.dc_function_introduction))
        if (!viewModel.isTarotDcUnlocked()) {
            binding.firstPriceButton.setLabel(R.string.all_functions)
            binding.firstPriceButton.setPrice(getString(R.string.all_functions_price, prices.allFunctionsPrice))
        } else {
            binding.firstPriceButton.isVisible = false
        }
        binding.thirdPriceButton.setLabel(R.string.tarot_dc_function)
        binding.thirdPriceButton.setPrice(getString(R.string.function_price, prices.tarotDcFunctionPrice))
        binding.secondPriceButton.isVisible = false
    }

    /**
     * For Oracle one purchase option is offered, picked in order: Lenormand DC if it is unlocked,
     * else Tarot DC if that is unlocked, else all functions. The second button is hidden in every
     * case.
     */
    private fun bindOraclePrices(prices: TarotFunctionPrices) {
        binding.descriptionText.setText(getString(R.string.oracle_function_introduction))
        if (viewModel.isLenormandDcUnlocked()) {
            binding.firstPriceButton.isVisible = false
            binding.thirdPriceButton.setLabel(R.string.lenormand_dc_function)
            binding.thirdPriceButton.setPrice(
                getString(
                    R.string.function_price,
                    prices.lenormandDcFunctionPrice,
                ),
            )
        } else {
            if (viewModel.isTarotDcUnlocked()) {
                binding.firstPriceButton.isVisible = false
                binding.thirdPriceButton.setLabel(R.string.tarot_dc_function)
                binding.thirdPriceButton.setPrice(
                    getString(
                        R.string.function_price,
                        prices.tarotDcFunctionPrice,
                    ),
                )
            } else {
                binding.firstPriceButton.setLabel(R.string.all_functions)
                binding.firstPriceButton.setPrice(
                    getString(R.string.function_price, prices.allFunctionsPrice),
                )
                binding.thirdPriceButton.isVisible = false
            }
        }
        binding.secondPriceButton.isVisible = false
    }

    /**
     * Used for Lenormand after the base function is unlocked. It has the same shape as the Tarot
     * layout, with Lenormand DC on the third button.
     */
    private fun bindLenormandDcPrices(prices: TarotFunctionPrices) {
        binding.descriptionText.setText(getString(R.string.dc_function_introduction))
        if (!viewModel.isLenormandDcUnlocked()) {
            binding.firstPriceButton.setLabel(R.string.all_functions)
            binding.firstPriceButton.setPrice(getString(R.string.all_functions_price, prices.allFunctionsPrice))
        } else {
            binding.firstPriceButton.isVisible = false
        }
        binding.thirdPriceButton.setLabel(R.string.lenormand_dc_function)
        binding.thirdPriceButton.setPrice(
            getString(
                R.string.function_price,
                prices.lenormandDcFunctionPrice,
            ),
        )
        binding.secondPriceButton.isVisible = false
    }

    /**
     * Used for Lenormand while the base function is locked. It shows all functions (unless
     * Lenormand DC is unlocked), the featured Lenormand DC option and the Lenormand base option,
     * with the latter two drawn in the same fixed color.
     */
    private fun bindLenormandPrices(prices: TarotFunctionPrices) {
        binding.descriptionText.setText(getString(R.string.lenormand_function_introduction))
        if (!viewModel.isLenormandDcUnlocked()) {
            binding.firstPriceButton.setLabel(R.string.all_functions)
            binding.firstPriceButton.setPrice(
                getString(R.string.all_functions_price, prices.allFunctionsPrice),
            )
            binding.firstPriceButton.setDesc(R.string.all_functions_desc)
        } else {
            binding.firstPriceButton.isVisible = false
        }
        binding.thirdPriceButton.setLabelTextColor("#FFB200".toColorInt())
        binding.thirdPriceButton.setPriceTextColor("#FFB200".toColorInt())
        binding.thirdPriceButton.setLabel(R.string.lenormand_dc_function_featured)
        binding.thirdPriceButton.setPrice(getString(R.string.function_price, prices.lenormandDcFunctionPrice))

        binding.secondPriceButton.setLabelTextColor("#FFB200".toColorInt())
        binding.secondPriceButton.setPriceTextColor("#FFB200".toColorInt())
        binding.secondPriceButton.setLabel(R.string.lenormand_base_function)
        binding.secondPriceButton.setPrice(
            getString(
                R.string.function_price,
                prices.lenormandBaseFunctionPrice,
            ),
        )
        binding.secondPriceButton.setDesc(R.string.lenormand_base_function_desc)
        // The second button is made visible here explicitly, since the other bind methods hide it.
        binding.secondPriceButton.isVisible = true
    }

    /**
     * Insufficient balance and invalid token produce no message, so the view is left unchanged for
     * them. An Error with code 402 and message "Denied" shows "[402] Denied", and an Exception
     * shows its throwable's message.
     */
    private fun showFailure(state: FailureState) {
        val message =
            when (state) {
                FailureState.BalanceInsufficient, FailureState.InvalidToken -> null

                is FailureState.Error -> "[${state.code}] ${state.message}"

                is FailureState.Exception -> state.throwable.message
            }
        // A null message, including one from an Exception whose throwable has no message, shows
        // nothing; otherwise the retry action reloads the same function id.
        if (message != null) {
            binding.emptyView.show(null, message, getString(R.string.retry)) {
                viewModel.loadFunctionData(functionId)
            }
        }
    }

    private fun showLoadError() {
        binding.emptyView.show(null, getString(R.string.load_failed))
    }

    companion object {
        private const val ArgTarotType = "tarot_type"
        private const val ArgTarotFunctionId = "tarot_function_id"

        /**
         * Builds the fragment with the two arguments that onCreate requires. TarotType is stored
         * as a Serializable and read back with BundleCompat.
         */
        fun newInstance(
            tarotType: TarotType,
            tarotFunctionId: String,
        ) = FunctionIntroductionFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable(ArgTarotType, tarotType)
                    putString(ArgTarotFunctionId, tarotFunctionId)
                }
        }
    }

    /**
     * Called with the function and order id after unlocking. The function's enum name travels as
     * the payment dialog's tag so it can be restored when a payment method is picked.
     */
    override fun onFunctionUnlocked(
        tarotFunction: TarotFunction,
        orderId: String,
    ) {
        val args =
            PaymentMethodArgs(
                orderId = orderId,
                tag = tarotFunction.name,
            )
        PaymentMethodDialogFragment
            .newInstance(args)
            .show(childFragmentManager, "PaymentMethodDialogFragment")
    }

    override fun onPaymentMethodSelected(
        orderId: String,
        tag: String,
    ) {
        // valueOf throws IllegalArgumentException if the tag is not a TarotFunction name; tags set
        // in onFunctionUnlocked are always enum names.
        onUnlockRequested(TarotFunction.valueOf(tag))
    }

    override fun onUnlockRequested(function: TarotFunction) {
        // Notifies the host first, then leaves this screen through a dispatched back press, which
        // the callback from onCreate turns into a back-stack pop.
        unlockListener?.onFunctionUnlocked(function)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
