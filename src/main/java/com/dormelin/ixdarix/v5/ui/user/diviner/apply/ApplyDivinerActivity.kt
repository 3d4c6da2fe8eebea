/*
 * Hosts the diviner application flow: it reads an auditing flag from the launching intent,
 * collects the view model's UI state and renders loading, empty, error or content states into an
 * empty view and one fragment container. When the state carries permissions or audit details, it
 * adds the rule fragment once. Agreeing in that fragment swaps in the apply fragment on the back
 * stack. A separate collector on DivinerApplyStateManager's flow closes the screen after each
 * emission, first opening real-name authentication when the user's authenticate state is 0, and
 * otherwise posting an auditing event.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.databinding.ActivityApplyDivinerBinding
import com.dormelin.ixdarix.event.AugurPermissionApplyEvent
import com.dormelin.ixdarix.rx.ActionObserver
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyFragment
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyStateManager
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditDialogFragment
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleActionsHandler
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule.DivinerApplyRuleFragment
import com.dormelin.ixdarix.v7.model.user.DivinerAuthState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ApplyDivinerActivity : Hilt_ApplyDivinerActivity(), DivinerApplyRuleActionsHandler {

    companion object {
        /**
         * Stores the flag under EXTRA_AUDITING; onCreate reads it back, defaulting to false when
         * the extra is absent.
         */
        fun start(activity: Activity, auditing: Boolean) {
            activity.startActivity(
                Intent(activity, ApplyDivinerActivity::class.java).apply {
                    putExtra(EXTRA_AUDITING, auditing)
                }
            )
        }
    }

    private lateinit var binding: ActivityApplyDivinerBinding

    private val viewModel by lazy { ViewModelProvider(this)[ApplyDivinerViewModel::class.java] }

    /**
     * Set once in onCreate; it picks which list refreshOrApply loads and is forwarded to the rule
     * fragment.
     */
    private var auditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auditing = intent.getBooleanExtra(EXTRA_AUDITING, false)

        binding = ActivityApplyDivinerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // throttleFirst keeps only the first navigation click in each 500 ms window, so a rapid
        // double tap causes a single back press.
        RxToolbar.navigationClicks(binding.toolbar)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : ActionObserver<Any>() {
                override fun onNext(t: Any) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })

        lifecycleScope.launch {
            // withStarted returns right after launching the child collector, so the outer
            // coroutine then waits for RESUMED; both children keep collecting until lifecycleScope
            // is cancelled on destroy.
            withStarted {
                launch {
                    DivinerApplyStateManager.stateFlow
                        .onEach {
                            // Users without real-name authentication are sent to authenticate first
                            if (UserManager.getCurrentUser().getAuthenticateState() == 0) {
                                openAuthentication()
                            } else {
                                EventBus.getDefault().post(
                                    AugurPermissionApplyEvent(DivinerAuthState.AUDITING)
                                )
                            }
                            // Runs for every emission in either branch, so any state published by
                            // the manager ends this screen.
                            finish()
                        }
                        .collect()
                }
            }
            withResumed {
                launch {
                    viewModel.uiState
                        .onEach(::renderUiState)
                        .collect()
                }
            }
        }
    }

    override fun onOnlyRealName(v: View) {
        IntentNavigator.User.openRealNameAuthCheck(this)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, not just the first.
        TeenagersModeManager.fetchTeenagersMode()
    }

    override fun onAgreeApply(v: View) {
        lifecycleScope.launch {
            // Takes a single snapshot of the current state; if its permissions are null, agreeing
            // does nothing.
            val uiState = viewModel.uiState.first()
            uiState.divinerPermissions?.let { permissions ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, DivinerApplyFragment.newInstance(permissions))
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    private fun openAuthentication() {
        IntentNavigator.User.openRealNameAuth(this, true)
    }

    private fun showCoinAuditDialog(details: List<DivinerPermissionApplyDetail>) {
        CoinAuditDialogFragment.newInstance(details)
            .show(supportFragmentManager, "coin_audit_dialog")
    }

    private fun showRuleFragment(rulesText: String) {
        // Guarded by withRuleFragment, so repeated renders of a content state do not stack rule
        // fragments in the container.
        withRuleFragment {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    DivinerApplyRuleFragment.newInstance(
                        auditing,
                        UserManager.getCurrentUser().getAuthenticateState() != 0,
                        rulesText
                    )
                )
                .commit()
        }
    }

    private fun renderUiState(uiState: ApplyDivinerUiState) {
        // The first matching branch wins. For example, a state with an empty permission list and
        // an error message shows the cannot-apply text, and the error branch is reached only when
        // both lists are null.
        when {
            // needLoad takes precedence over every other field and starts the load that matches
            // the auditing flag.
            uiState.needLoad -> refreshOrApply()
            uiState.loading -> binding.emptyView.showLoading(null, getString(R.string.loading))
            uiState.divinerPermissions?.isEmpty() == true -> {
                binding.emptyView.show(
                    null,
                    getString(R.string.cannot_apply_diviner_unknown)
                )
            }

            uiState.divinerPermissions?.isNotEmpty() == true -> {
                binding.emptyView.hide()
                showRuleFragment(uiState.divinerApplyRulesText)
            }

            uiState.divinerPermissionApplyDetails?.isEmpty() == true -> {
                binding.emptyView.show(
                    null,
                    getString(R.string.no_diviner_apply_data)
                )
            }

            uiState.divinerPermissionApplyDetails?.isNotEmpty() == true -> {
                binding.emptyView.hide()
                showRuleFragment(uiState.divinerApplyRulesText)
                // Shows the dialog on each render that reaches this branch, unlike the rule
                // fragment, which is added only once.
                showCoinAuditDialog(uiState.divinerPermissionApplyDetails)
            }

            uiState.errorMessage != null -> {
                binding.emptyView.show(
                    null,
                    uiState.errorMessage,
                    getString(R.string.reload)
                ) {
                    // The reload action reruns the same loader that needLoad triggers.
                    refreshOrApply()
                }
            }
        }
    }

    private fun withRuleFragment(block: () -> Unit) {
        // The check passes only while the container is empty, including after the apply fragment
        // has replaced the rules.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            block()
        }
    }

    private fun refreshOrApply() {
        // Auditing mode loads the coins list, while the default mode loads the permission list.
        if (auditing) {
            viewModel.loadDivinerApplyCoinsList()
        } else {
            viewModel.loadDivinerApplyPermissionList()
        }
    }
}

/**
 * Key shared by start, which writes the extra, and onCreate, which reads it.
 */
private const val EXTRA_AUDITING = "auditing"
