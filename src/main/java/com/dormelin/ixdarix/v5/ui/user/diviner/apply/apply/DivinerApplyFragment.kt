/*
 * Lets the user apply for the diviner permissions passed in through the arguments. onCreate reads
 * the list, and onViewCreated seeds the ViewModel with it, shows it in a grid and wires the
 * next-step button to submitApplication. renderUiState handles each uiState value by showing a
 * waiting dialog, showing a toast for an error, or publishing an auditing state through
 * DivinerApplyStateManager.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.databinding.FeagmentDivinerApplyBinding
import com.dormelin.ixdarix.widget.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DivinerApplyFragment : Hilt_DivinerApplyFragment() {

    private lateinit var binding: FeagmentDivinerApplyBinding
    private lateinit var viewModel: DivinerApplyViewModel
    private lateinit var divinerPermissions: List<DivinerPermission>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only newInstance stores this argument, so a fragment created without it fails here on
        // the non-null assertion.
        divinerPermissions = BundleCompat.getParcelableArrayList(
            requireArguments(),
            ARGUMENT_DIVINER_PERMISSIONS,
            DivinerPermission::class.java
        )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.feagment_diviner_apply,
            container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[DivinerApplyViewModel::class.java]

        // Seeding only on a fresh start with an empty ViewModel keeps permissionItems from
        // doubling after recreation, since the ViewModel keeps the items it already holds.
        if (savedInstanceState == null && viewModel.permissionItems.isEmpty()) {
            divinerPermissions.forEach { divinerPermission ->
                viewModel.permissionItems.add(DivinerPermissionItem(divinerPermission))
            }

            // The name goes into errorMessage only when it is not the default name, and
            // submitApplication later reads errorMessage as the real name.
            val userName = UserManager.currentUser.name
            if (UserManager.isDefaultName(userName).not()) {
                viewModel.errorMessage.set(userName)
            }
        }

        binding.setViewModel(viewModel)

        binding.recyclerView.run {
            ContextCompat.getDrawable(context, R.drawable.list_divider_h1)?.let { drawable ->
                val dividerItemDecoration = DividerItemDecoration(drawable)
                    .setOrientation(1)
                dividerItemDecoration?.let { addItemDecoration(it) }
            }

            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)

            // The adapter is handed viewModel.permissionItems itself, the same list seeded above.
            adapter = DivinerApplyPermissionListAdapter(viewModel.permissionItems)
        }

        // throttleFirst passes the first click and drops further ones within 500 ms, so a quick
        // double tap submits once.
        RxView.clicks(binding.nextStepButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnEach {
                submitApplication()
            }
            .subscribe()

        // The inner launch uses the outer coroutine's scope, not withResumed. Collection therefore
        // starts when the view first reaches RESUMED and keeps running, even while paused, until
        // the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withResumed {
                launch {
                    viewModel.uiState.onEach { renderUiState(it) }.collect()
                }
            }
        }
    }

    /**
     * Two checks run in order: a non-empty real name from errorMessage, then at least one
     * submittable item. Each failed check shows its own toast and sends nothing, and the remark is
     * read from divinerName.
     */
    private fun submitApplication() {
        val userRealName = viewModel.errorMessage.get()

        if (!userRealName.isNullOrEmpty()) {
            val applyDivinerPermissions = viewModel.submittableItems
            if (applyDivinerPermissions.isNotEmpty()) {
                val remark = viewModel.divinerName.get()
                viewModel.applyDiviner(userRealName, applyDivinerPermissions, remark)
            } else {
                showToast(R.string.diviner_apply_error5)
            }
        } else {
            showToast(R.string.user_apply_diviner_input_real_name_temp)
        }
    }

    /**
     * applying is checked before success, and success before errorMessage. A state with all
     * default values changes nothing.
     */
    private fun renderUiState(uiState: DivinerApplyUiState) {
        if (uiState.applying) {
            showWaitingDialog()
        } else if (uiState.success) {
            dismissWaitingDialog()
            // emitState suspends until current collectors take the value, so it needs a coroutine.
            lifecycleScope.launch {
                DivinerApplyStateManager.emitState(DivinerApplyState(true)) // 发送状态
            }
        } else {
            uiState.errorMessage?.let { tip ->
                dismissWaitingDialog()
                showToast(tip)
            }
        }
    }

    companion object {

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes one.
         */
        fun newInstance(
            divinerPermissions: List<DivinerPermission>
        ): DivinerApplyFragment {
            val args = Bundle().apply {
                putParcelableArrayList(
                    ARGUMENT_DIVINER_PERMISSIONS,
                    ArrayList(divinerPermissions)
                )
            }

            return DivinerApplyFragment().apply {
                arguments = args
            }
        }

        private const val ARGUMENT_DIVINER_PERMISSIONS = "diviner_permissions"
    }
}
