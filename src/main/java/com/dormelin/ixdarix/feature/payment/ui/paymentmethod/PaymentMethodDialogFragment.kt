/*
 * Shows a payment dialog that loads the order through a Mavericks view model, lists the payment
 * method items, and drives one action button through the pay-order lifecycle. Once the fragment
 * resumes, reload fetches the order info, which fills the texts and the balance checkbox. Tapping
 * pay sends the checkbox value to payOrder. The resulting payOrderUiState either shows a spinner,
 * shows a failure toast, finishes at once, or launches Alipay and finishes when it returns.
 * Finishing dismisses the dialog and passes the order id and tag to the listener resolved in
 * onAttach.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.dormelin.ixdarix.core.designsystem.app.runOnResumed
import com.dormelin.ixdarix.core.designsystem.app.runOnStarted
import com.dormelin.ixdarix.core.designsystem.widget.showFragmentToast
import com.dormelin.ixdarix.feature.payment.Payment
import com.dormelin.ixdarix.feature.payment.R
import com.dormelin.ixdarix.feature.payment.databinding.FeaturePaymentUiPaymentMethodFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentMethodDialogFragment : Hilt_PaymentMethodDialogFragment(), MavericksView {

    lateinit var onPaymentMethodListener: OnPaymentMethodListener

    private val viewModel: PaymentMethodViewModel by fragmentViewModel()
    private val adapter: PaymentMethodListAdapter by lazy {
        PaymentMethodListAdapter()
    }

    private lateinit var binding: FeaturePaymentUiPaymentMethodFragmentBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 修改BottomSheetDialog的行为，禁止点击外部关闭
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host context. If neither implements the
        // listener, the cast throws ClassCastException.
        onPaymentMethodListener = parentFragment as? OnPaymentMethodListener
            ?: context as OnPaymentMethodListener
    }

    /**
     * This is a no-op because every UI update comes from the onEach and onAsync subscriptions
     * registered in onCreate.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These callbacks touch binding, which is only assigned in onCreateView, so they rely on
        // being delivered after the view exists.
        viewModel.onEach(PaymentMethodUiState::paymentMethodItemUiStates) {
            adapter.submitList(it)
        }

        viewModel.onAsync(
            PaymentMethodUiState::orderInfo,
            onFail = { error ->
                binding.emptyView.show(
                    title = null,
                    message = error.message,
                    buttonText = getString(R.string.a)
                ) {
                    // Retrying reuses reload, which shows the loading view again and refetches the
                    // order info.
                    reload()
                }
            },
            onSuccess = { data ->
                binding.emptyView.hide()
                binding.detailText.text = data.orderPrice
                binding.titleText.text = data.orderInfo
                val balance = data.walletBalance
                binding.agreeCheckBox.text = getString(R.string.k, balance)
                balance.toDoubleOrNull()?.let {
                    // The box is checked only when the balance parses as a number. For example,
                    // "12.50" checks it, "0" unchecks it, and an unparsable string leaves the
                    // previous state.
                    binding.agreeCheckBox.isChecked = it > 0
                }
                binding.contentLayout.visibility = View.VISIBLE
            }
        )

        // uniqueOnly keeps an already delivered value from being handled again, so a Success does
        // not relaunch Alipay when the subscription restarts.
        viewModel.onEach(PaymentMethodUiState::payOrderUiState, uniqueOnly()) { result ->
            when (result) {
                Uninitialized -> {
                    showButton(R.string.d,) {
                       onPayClick(it)
                    }
                }
                is Loading -> {
                    // 开始支付的状态
                    binding.actionButton.text = ""
                    binding.progressIndicator.show()
                    return@onEach
                }
                is Success -> {
                    val state = result()
                    // The order is already paid, so the listener is notified without any external
                    // payment.
                    if (state.isPaymentSuccess) {
                        observeState()
                    } else {
                        // 拉起系统支付
                        if (state.alipayOrderInfo.isNotEmpty()) {
                            Payment.alipay(requireActivity(), state.alipayOrderInfo) {
                                // 支付流程结束，监听页面状态
                               onAlipayFinished()
                            }
                        }

                        // The button switches to dismissing, so the same Success cannot start a
                        // second payment.
                        showButton(R.string.c) {
                            // 关闭按钮
                            onDismissClicked(it)
                        }
                    }
                }

                is Fail -> {
                    // A toast appears only when the error carries a message.
                    result.error.message?.let {
                        showFragmentToast(it)
                    }
                    viewModel.clearState()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeaturePaymentUiPaymentMethodFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.iconImage.setOnClickListener(::onCloseClicked)

        MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).also {
            it.setDividerColor(requireContext().getColor(R.color.a))
            it.isLastItemDecorated = false
            binding.itemList.addItemDecoration(it)
        }

        binding.itemList.adapter = adapter

        // The order is loaded once the fragment is resumed, not as soon as the view exists.
        runOnResumed {
            reload()
        }
    }

    private fun reload() {
        binding.emptyView.showLoading()
        viewModel.getPaymentOrderInfo()
    }

    private fun observeState() {
        // withState reads a snapshot of the current state, so orderId and tag reflect the state at
        // the moment payment finished.
        withState(viewModel) { uiState ->
            handleUiState(uiState)
        }
    }

    private fun handleUiState(uiState: PaymentMethodUiState) {
        // The notification waits for runOnStarted, so the dismissal and callback happen once the
        // fragment is started again, for example after returning from Alipay.
        runOnStarted {
            notifyStateSelected(uiState)
        }
    }

    private fun notifyStateSelected(state: PaymentMethodUiState) {
        // The dialog is dismissed before the listener is called. The state-loss variant allows
        // this to run even after state has been saved.
        dismissAllowingStateLoss()
        onPaymentMethodListener.onPaymentMethodSelected(state.orderId, state.tag)
    }

    /**
     * Hiding the spinner and re-enabling the button undoes both the Loading state and the
     * disabling done in onPayClick.
     */
    private fun showButton(@StringRes textRes: Int, onClick: (View) -> Unit) {
        binding.progressIndicator.hide()
        binding.actionButton.setText(textRes)
        binding.actionButton.setOnClickListener(onClick)
        binding.actionButton.isEnabled = true
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onPayClick(view: View) {
        // The button is disabled until the next payOrderUiState update re-enables it through
        // showButton, which blocks double submission.
        view.isEnabled = false
        viewModel.payOrder(binding.agreeCheckBox.isChecked)
    }

    private fun onAlipayFinished() {
        observeState()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(args: PaymentMethodArgs): PaymentMethodDialogFragment {
            return PaymentMethodDialogFragment().apply {
                // Storing the args as Mavericks args lets fragmentViewModel build the initial
                // PaymentMethodUiState from them.
                arguments = args.asMavericksArgs()
            }
        }
    }
}
