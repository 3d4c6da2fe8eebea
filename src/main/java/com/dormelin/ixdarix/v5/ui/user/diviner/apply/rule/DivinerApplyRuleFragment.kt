/*
 * Shows the diviner application rules text with an agree button and a real-name-only button, and
 * passes button clicks on to the hosting activity. newInstance packs the three values into
 * Mavericks arguments, and the view model's initial state is built from them. Mavericks then calls
 * invalidate, which reads the current state and sets the text and the button visibility. The
 * binding is created in onCreateView, so it must exist before any state is bound.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.databinding.FragmentDivinerApplyRuleBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DivinerApplyRuleFragment : Hilt_DivinerApplyRuleFragment(), MavericksView {

    private val viewModel: DivinerApplyRuleViewModel by fragmentViewModel()

    private lateinit var binding: FragmentDivinerApplyRuleBinding

    /**
     * Set in onCreate by casting the host activity, so the fragment may only be hosted by an
     * activity that implements DivinerApplyRuleActionsHandler; any other host throws
     * ClassCastException.
     */
    lateinit var actionsHandler: DivinerApplyRuleActionsHandler

    override fun invalidate() {
        withState(viewModel) { state ->
            bindState(state)
        }
    }

    private fun bindState(state: DivinerApplyRuleUiState) {
        binding.secondTextView.text = state.divinerApplyRulesText
        // While an audit is in progress, both buttons are hidden.
        binding.firstButton.isVisible = !state.isAuditing
        // This button is shown only when there is no audit and real name is not yet done. For
        // example, isAuditing=false and isRealNameAlready=true leaves only the agree button
        // visible.
        binding.secondButton.isVisible = !(state.isAuditing || state.isRealNameAlready)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionsHandler = requireActivity() as DivinerApplyRuleActionsHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDivinerApplyRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The method references pass the clicked View straight through to the activity
            // callbacks.
            firstButton.setOnClickListener(::onAgreeClick)
            secondButton.setOnClickListener(::onOnlyRealNameClick)
        }
    }

    private fun onAgreeClick(view: View) {
        actionsHandler.onAgreeApply(view)
    }

    private fun onOnlyRealNameClick(view: View) {
        actionsHandler.onOnlyRealName(view)
    }

    companion object {

        fun newInstance(
            isAuditing: Boolean,
            isRealNameAlready: Boolean,
            divinerApplyRulesText: String
        ): DivinerApplyRuleFragment {
            val divinerApplyRuleArgs = DivinerApplyRuleArgs(
                isAuditing = isAuditing,
                isRealNameAlready = isRealNameAlready,
                divinerApplyRulesText = divinerApplyRulesText
            )
            return DivinerApplyRuleFragment().apply {
                // Stored with asMavericksArgs so that fragmentViewModel can find these arguments
                // and build the initial state from them.
                arguments = divinerApplyRuleArgs.asMavericksArgs()
            }
        }
    }
}
