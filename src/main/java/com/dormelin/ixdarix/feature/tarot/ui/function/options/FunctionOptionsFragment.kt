/*
 * Shows the function options for one tarot type and deck, built from the view model's UI state,
 * and sends user edits back to the view model. onCreate reads the tarot type and deck id from the
 * arguments that newInstance supplies. The adapter's listeners use those two values, and they
 * block options that need DC function ownership when the view model does not support the tarot
 * type. Once the fragment is started, a collector merges the base, DC and reset options into one
 * list and works out the replace-cards-by-rule state; once it is resumed, loading is requested.
 * Back presses, root clicks and the action handler all go through the back-press dispatcher.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.designsystem.widget.showFragmentToast
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentBinding
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.Option
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.ReplaceCardsByRuleState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FunctionOptionsFragment : Hilt_FunctionOptionsFragment() {

    private lateinit var binding: FeatureTarotUiTarotFunctionOptionsFragmentBinding
    private lateinit var viewModel: FunctionOptionsViewModel

    /**
     * Built lazily when onViewCreated first assigns it, so the injected data source and account
     * provider are already set; the user id is read once, at creation.
     */
    private val adapter: FunctionOptionListAdapter by lazy { createAdapter() }

    @Inject
    lateinit var localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource

    @Inject
    lateinit var accountProvider: AccountProvider

    /**
     * Set in onCreate and read by every listener and load call; as lateinit, reading it before
     * onCreate throws.
     */
    private lateinit var tarotType: TarotType
    private lateinit var deckId: String

    private fun createAdapter(): FunctionOptionListAdapter {
        // Clicks pass false and changes pass true as isPreferenceChanged; reset asks the view
        // model to reset options for the current tarot type and deck.
        val listPreferenceListener = object : FunctionOptionListPreferenceListener {
            override fun onResetClicked() {
                viewModel.resetOptions(tarotType, deckId)
            }

            override fun onPreferenceClicked(preferenceOption: PreferenceOption) {
                applyPreference(preferenceOption, false)
            }

            override fun onPreferenceChanged(preferenceOption: PreferenceOption) {
                applyPreference(preferenceOption, true)
            }
        }
        val deckCardEffectsListener = object : FunctionOptionListDeckCardEffectsListener {
            override fun onDeckCardEffectsClicked(deckCardEffectsOption: DeckCardEffectsOption) {
                applyDeckCardEffects(deckCardEffectsOption, false)
            }

            override fun onDeckCardEffectsChanged(deckCardEffectsOption: DeckCardEffectsOption) {
                applyDeckCardEffects(deckCardEffectsOption, true)
            }
        }

        return FunctionOptionListAdapter(
            lifecycleScope,
            accountProvider.getUserId(),
            localTarotDcFunctionOptionsDataSource,
            listPreferenceListener,
            deckCardEffectsListener,
        )
    }

    /**
     * Forwards a deck card effects option to the view model, unless the ownership check below
     * stops it.
     */
    private fun applyDeckCardEffects(
        deckCardEffectsOption: DeckCardEffectsOption,
        isPreferenceChanged: Boolean
    ) {
        // An option that needs DC function ownership is forwarded only if the view model supports
        // the current tarot type; otherwise a toast is shown and the option stays unchanged.
        if (deckCardEffectsOption.isNeedDcFunctionOwned) {
            if (!viewModel.isTarotTypeSupported(tarotType)) {
                showFragmentToast(R.string.J)
                return
            }
        }
        viewModel.setFunctionOption(tarotType, deckId, deckCardEffectsOption, isPreferenceChanged)
    }

    /**
     * Same gate as applyDeckCardEffects, applied to preference options.
     */
    private fun applyPreference(
        preferenceOption: PreferenceOption,
        isPreferenceChanged: Boolean
    ) {
        if (preferenceOption.isNeedDcFunctionOwned) {
            if (!viewModel.isTarotTypeSupported(tarotType)) {
                showFragmentToast(R.string.J)
                return
            }
        }
        viewModel.setFunctionOption(tarotType, deckId, preferenceOption, isPreferenceChanged)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val onBackPressedDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher

        // With this fragment as the owner, the callback handles back only while the fragment is at
        // least started, and it is removed when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments: Bundle = requireArguments()
        // Both arguments are required; the !! throws if the fragment was created without the
        // arguments that newInstance sets.
        this.tarotType = BundleCompat.getSerializable(arguments, TAROT_TYPE, TarotType::class.java)!!
        this.deckId = arguments.getString(DECK_ID)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager attaches the returned view itself.
        binding = FeatureTarotUiTarotFunctionOptionsFragmentBinding.inflate(
            inflater,
            container,
            /* attachToParent = */
            false,
        )
        val root: View = binding.getRoot()

        // Tapping the root goes through the dispatcher rather than popping directly, so it takes
        // the same path as a system back press.
        root.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment rather than its view, so the same view model survives view
        // recreation; it must be set before the adapter is attached, because the listeners call
        // it.
        viewModel = ViewModelProvider(this)[FunctionOptionsViewModel::class.java]
        binding.actionsHandler = object : FunctionOptionsActionsHandler {
            override fun onActionClicked(v: View) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.optionsList.adapter = adapter

        // withStarted waits for STARTED, launches the collector as a child of this coroutine and
        // returns; the outer coroutine then waits for RESUMED before requesting the load, so the
        // collector is launched before loading begins.
        lifecycleScope.launch {
            withStarted {
                launch {
                    viewModel.uiState.onEach { uiState ->
                        val replaceCardsOptions: MutableList<TarotDcFunctionOption> = ArrayList()
                        // List order is local base, remote base, local DC, remote DC, then the
                        // reset option; any part that is null is skipped.
                        val items: MutableList<FunctionOption> = ArrayList()
                        uiState.localBaseOptions?.let { items.addAll(it) }
                        var replaceCardsByRulesOption: TarotDcFunctionOption? = null
                        // Only remote options are scanned: CUSTOM_BASE or CUSTOM_DC entries whose
                        // tag is a TarotDcFunctionOption add replace-cards tags to the list or set
                        // the rule option, and all other entries are ignored.
                        uiState.remoteBaseOptions?.let {
                            items.addAll(it)
                            it.forEach { functionOption ->
                                if (functionOption.option === Option.CUSTOM_BASE ||
                                    functionOption.option === Option.CUSTOM_DC) {
                                    val tag: TarotDcFunctionOption? =
                                        functionOption.tag as? TarotDcFunctionOption

                                    if (tag == null) {
                                        // continue
                                    }
                                    else if (tag.type === TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE) {
                                        // If several rule options appear, the last one scanned
                                        // wins, so a remote DC rule replaces a remote base one.
                                        replaceCardsByRulesOption =
                                            tag
                                    }
                                    else if (tag.type === TarotDcFunctionOptionType.REPLACE_CARDS) {
                                        replaceCardsOptions.add(tag)
                                    }
                                }
                            }
                        }

                        uiState.localDcOptions?.let { items.addAll(it) }
                        uiState.remoteDcOptions?.let {
                            items.addAll(it)
                            it.forEach { functionOption ->
                                if (functionOption.option === Option.CUSTOM_BASE ||
                                    functionOption.option === Option.CUSTOM_DC) {
                                    val tag: TarotDcFunctionOption? =
                                        functionOption.tag as? TarotDcFunctionOption

                                    if (tag == null) {
                                        // continue
                                    }
                                    else if (tag.type === TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE) {
                                        replaceCardsByRulesOption =
                                            tag
                                    }
                                    else if (tag.type === TarotDcFunctionOptionType.REPLACE_CARDS) {
                                        replaceCardsOptions.add(tag)
                                    }
                                }
                            }
                        }

                        uiState.resetOption?.let { items.add(it) }
                        // Stays null when no rule option was found; otherwise it is UNAVAILABLE if
                        // a linked replace-cards option has the opposite state to the rule.
                        // Example: the rule is disabled with ids [a, b], a is disabled and b is
                        // enabled, so b matches and the result is UNAVAILABLE. If b were also
                        // disabled, nothing would match and the result would be AVAILABLE.
                        val rulesCardsByRuleState: ReplaceCardsByRuleState? = replaceCardsByRulesOption?.let {
                            if (it.disabled) {
                                replaceCardsOptions.firstOrNull { first: TarotDcFunctionOption ->
                                    first.type === TarotDcFunctionOptionType.REPLACE_CARDS
                                            && it.replaceCardsOptionIds.contains(first.id)
                                            && !first.disabled
                                } ?: return@let ReplaceCardsByRuleState.AVAILABLE
                            }
                            else {
                                replaceCardsOptions.firstOrNull { first: TarotDcFunctionOption ->
                                    first.type === TarotDcFunctionOptionType.REPLACE_CARDS
                                            && it.replaceCardsOptionIds.contains(first.id)
                                            && first.disabled
                                } ?: return@let ReplaceCardsByRuleState.AVAILABLE
                            }

                            // Reached only when a linked replace-cards option matched one of the
                            // searches above.
                            return@let ReplaceCardsByRuleState.UNAVAILABLE
                        }

                        // The state is assigned before setNewData, so it is already set when the
                        // new list is handed to the adapter.
                        adapter.replaceCardsByRuleState = rulesCardsByRuleState
                        adapter.setNewData(items)
                    }.collect()
                }
            }

            withResumed {
                launch {
                    // Results come back through uiState, which the collector launched above is
                    // already watching.
                    viewModel.loadFunctionOptions(tarotType, deckId)
                }
            }
        }
    }

    companion object {
        private const val TAROT_TYPE = "tarot_type"
        private const val DECK_ID = "deck_id"

        /**
         * The only place here that sets the arguments onCreate requires; TarotType is stored as a
         * Serializable and read back with BundleCompat.
         */
        fun newInstance(tarotType: TarotType, deckId: String): FunctionOptionsFragment {
            val args = Bundle()
            args.putSerializable(TAROT_TYPE, tarotType)
            args.putString(DECK_ID, deckId)

            val fragment = FunctionOptionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
