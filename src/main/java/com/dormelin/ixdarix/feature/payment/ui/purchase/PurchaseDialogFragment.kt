/*
 * Runs a purchase of a Parcelable item and shows its progress and outcome in a dialog. onAttach
 * picks the host listener, onCreate reads the item from the arguments, and onViewCreated gets the
 * subclass's view model and starts collecting its state. The first state, None, starts the
 * purchase, and later states drive showLoading, showSuccess and showFailure. Success always
 * notifies the listener. An Error notifies it only when shouldNotifyListenerOnError returns true.
 */
package com.dormelin.ixdarix.feature.payment.ui.purchase

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.designsystem.app.EmptyDialogFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

abstract class PurchaseDialogFragment<Item : Parcelable, Result> : EmptyDialogFragment() {
    /**
     * This stays null when the chosen host does not implement OnPurchaseListener; the success and
     * error paths then skip notification through the safe cast.
     */
    var listener: OnPurchaseListener<*>? = null
        private set

    lateinit var purchaseItem: Item

    abstract val viewModelClass: Class<PurchaseViewModel<Item, Result>>
    lateinit var viewModel: PurchaseViewModel<Item, Result>

    /**
     * Controls whether Error should be delivered to OnPurchaseListener.
     * Default false.
     */
    open fun shouldNotifyListenerOnError(error: FailureState.Error): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A nested dialog checks only its parent fragment, even if that parent does not implement
        // the interface; the activity is consulted only for a top-level dialog.
        val parent = parentFragment
        if (parent != null) {
            if (parent is OnPurchaseListener<*>) {
                listener = parent
            }
        } else {
            val activity = requireActivity()
            if (activity is OnPurchaseListener<*>) {
                listener = activity
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing PURCHASE_ITEM entry throw here, and the cast to Item is
        // unchecked at runtime because Item is erased to Parcelable.
        @Suppress("UNCHECKED_CAST")
        purchaseItem = requireArguments().getParcelable<Parcelable>(PURCHASE_ITEM)!! as Item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so a recreated view receives the retained
        // latest state instead of None and does not start a second purchase.
        viewModel = ViewModelProvider(this)[viewModelClass]
        lifecycleScope.launch {
            // Start observing once, as soon as the fragment is resumed
            withResumed {
                // This launch belongs to the outer lifecycleScope coroutine rather than the
                // non-suspending withResumed block, so collection keeps running after pauses until
                // the fragment is destroyed.
                launch {
                    viewModel.state.onEach { state ->
                        when (state) {
                            // None is the view model's initial value, so the first collection
                            // starts the purchase, and onStart in purchase replaces None with
                            // Loading at once.
                            DataState.None -> viewModel.purchase(purchaseItem)
                            DataState.Loading -> showLoading()
                            is DataState.Success<*> -> showSuccess(state.data)
                            is DataState.Failure -> showFailure(state.state)
                        }
                    }.collect()
                }
            }
        }
    }

    open fun showFailure(state: FailureState) {
        when (state) {
            is FailureState.Error -> {
                // Tapping OK dismisses the dialog.
                showEmpty(title = null, message = state.message, actionText = getString(android.R.string.ok), action = {
                    dismissAfterError(this)
                })

                if (shouldNotifyListenerOnError(state)) {
                    @Suppress("UNCHECKED_CAST")
                    (listener as? OnPurchaseListener<Item>)?.onPurchaseCompleted(purchaseItem)
                }
            }

            is FailureState.Exception -> showEmpty(title = null, message = state.throwable.message, actionText = getString(android.R.string.ok)) {
                dismissAfterException(this)
            }

            // These two states leave the current dialog content unchanged; a subclass can override
            // showFailure to handle them.
            FailureState.InvalidToken -> {}
            FailureState.BalanceInsufficient -> {}
        }
    }

    open fun showLoading() {
        showLoading(message = getString(com.dormelin.ixdarix.feature.common.R.string.purchasing))
    }

    /**
     * The result is ignored here and exists for overriding subclasses.
     */
    open fun showSuccess(result: Any?) {
        showEmpty(
            title = null,
            message = getString(com.dormelin.ixdarix.feature.common.R.string.purchase_succeeded),
            actionText = getString(android.R.string.ok),
            action = {
                dismissAfterSuccess(this)
            },
        )

        // The listener is notified as soon as the success message appears, before the user taps
        // OK.
        @Suppress("UNCHECKED_CAST")
        (listener as? OnPurchaseListener<Item>)?.onPurchaseCompleted(purchaseItem)
    }

    companion object {
        private fun <Item : Parcelable, Result> dismissAfterError(fragment: PurchaseDialogFragment<Item, Result>) {
            fragment.dismiss()
        }

        private fun <Item : Parcelable, Result> dismissAfterException(fragment: PurchaseDialogFragment<Item, Result>) {
            fragment.dismiss()
        }

        private fun <Item : Parcelable, Result> dismissAfterSuccess(fragment: PurchaseDialogFragment<Item, Result>) {
            fragment.dismiss()
        }

        /**
         * This is the argument key that onCreate reads the purchase item from.
         */
        const val PURCHASE_ITEM = "purchase_item"
    }
}
