/*
 * Shows a dialog that lists diviner permission apply details and lets the user send an audit
 * request for any row. The details arrive through newInstance arguments and are read in onCreate.
 * On first creation they are copied into the view model's list, and the adapter is built lazily
 * over that list. A click on a row's audit view asks the view model to send the request. The view
 * model's uiState, collected once the fragment is resumed, shows a waiting indicator, redraws one
 * row or shows a toast.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.databinding.DialogCoinAuditBinding
import com.dormelin.ixdarix.rx.ActionObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CoinAuditDialogFragment : Hilt_CoinAuditDialogFragment() {

    private lateinit var binding: DialogCoinAuditBinding
    private lateinit var viewModel: CoinAuditViewModel
    private lateinit var details: List<DivinerPermissionApplyDetail>
    /**
     * Lazy because the adapter reads viewModel.details, and viewModel is only assigned in
     * onViewCreated; building it earlier would fail on the uninitialized lateinit.
     */
    private val adapter: DivinerPermissionApplyDetailListAdapter by lazy(::createAdapter)

    private fun createAdapter(): DivinerPermissionApplyDetailListAdapter =
        DivinerPermissionApplyDetailListAdapter(viewModel.details).apply {
            setOnItemChildClickListener(::onItemChildClick)
        }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // Reads from the fragment's own adapter rather than the callback parameter; the click
            // is ignored when getItem yields null for the position.
            R.id.tvDialogDivinerPermissionAudit -> this.adapter.getItem(position)?.let { viewModel.requestCoinAuditDivinerPermission(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws at once if the fragment was created without the arguments that newInstance
        // puts in.
        this.details = BundleCompat.getParcelableArrayList(
            requireArguments(),
            KEY_DIVINER_PERMISSION_APPLY_DETAILS,
            DivinerPermissionApplyDetail::class.java
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCoinAuditBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, whether from the button or otherwise, also forwards a back press to the
        // host activity.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(CoinAuditViewModel::class.java)
        // The view model outlives configuration changes, so copying only on a fresh start keeps
        // the same details from being appended twice after a rotation.
        if (savedInstanceState == null) {
            for (detail in details) {
                viewModel.details += detail
            }
        }

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // dismissAllowingStateLoss keeps a click that arrives after state has been saved from
        // throwing.
        RxView.clicks(binding.button).subscribe(object : ActionObserver<Any>() {
            override fun onNext(t: Any) {
                cancel()
                this@CoinAuditDialogFragment.dismissAllowingStateLoss()
            }
        })

        val recyclerView = binding.recyclerView
        val context = requireContext()
        recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // withResumed runs its block once, at the first resume, and the inner launch belongs to
        // lifecycleScope. Collection therefore keeps running through later pauses until the
        // fragment is destroyed.
        lifecycleScope.launch {
            lifecycle.withResumed {
                launch {
                    viewModel.uiState.onEach(::renderState).collect()
                }
            }
        }
    }

    private fun renderState(state: CoinAuditUiState) {
        // Checks run in order, so requesting wins over everything else and success wins over an
        // error. For example, requesting=false with requestSuccessIndex=2 hides the waiting
        // indicator and redraws row 2.
        when {
            state.requesting -> showWaiting()
            state.requestSuccessIndex >= 0 -> {
                dismissWaitingDialog()
                adapter.notifyItemChanged(state.requestSuccessIndex)
            }

            state.requestErrorMessage != null -> {
                dismissWaitingDialog()
                showToast(state.requestErrorMessage)
            }

            else -> dismissWaitingDialog()
        }
    }

    companion object {
        private const val KEY_DIVINER_PERMISSION_APPLY_DETAILS = "diviner_permission_apply_details"

        /**
         * putParcelableArrayList needs an ArrayList, so any List is copied into one.
         */
        fun newInstance(details: List<DivinerPermissionApplyDetail>): CoinAuditDialogFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                KEY_DIVINER_PERMISSION_APPLY_DETAILS, ArrayList(details)
            )
            val fragment = CoinAuditDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
