/*
 * Builds the rows of the function options list from FunctionOption items, picking each row's
 * layout by the item's viewType. createBinding and bindItem both branch on that same number, and
 * bindItem casts both the binding and the item from it, so type 2 must be a PreferenceOption and
 * type 4 a DeckCardEffectsOption. Preference and reset rows report to preferenceListener. Card
 * effect rows read the stored effect id for uid from the local data source and save a newly
 * checked effect back through it on scope. replaceCardsByRuleState, set from outside, changes how
 * the rule-replacement preference is shown.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.ReplaceCardsByRuleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * scope runs the saves of checked card effects, and uid selects whose stored effect choice is read
 * and written.
 */
class FunctionOptionListAdapter(
    private val scope: CoroutineScope,
    private val uid: String,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
    private val preferenceListener: FunctionOptionListPreferenceListener,
    private val deckCardEffectsListener: FunctionOptionListDeckCardEffectsListener,
) : DataBindingAdapter<FunctionOption, ViewDataBinding>() {

    /**
     * This is read only while binding, and setting it does not by itself rebind rows already on
     * screen.
     */
    var replaceCardsByRuleState: ReplaceCardsByRuleState? = null

    // View types: 0 placeholder, 1 title, 2 preference, 3 reset, 4 deck card effects
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewDataBinding = when (viewType) {
        1 -> {
            FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        }

        2 -> {
            FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        }

        3 -> {
            FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        }

        4 -> {
            FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        }

        0 -> {
            FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        }

        else -> {
            // Any viewType outside 0..4 fails here, when the row is inflated, before bindItem ever
            // sees it.
            throw IllegalArgumentException()
        }
    }

    /**
     * Taking the type from the item keeps createBinding and bindItem keyed on the same number for
     * each position.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun bindItem(
        binding: ViewDataBinding,
        item: FunctionOption,
    ) {
        // There is no else branch because an unknown type would already have thrown in
        // createBinding.
        when (item.viewType) {
            1 -> {
                binding as FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding
                binding.option = item
            }

            2 -> {
                binding as FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBinding
                // This cast assumes every type 2 item is a PreferenceOption, and it throws
                // ClassCastException otherwise.
                val option = item as PreferenceOption
                binding.option = option
                binding.listener = preferenceListener
                // Both texts are deselected only when the state is UNAVAILABLE and the tag is a
                // REPLACE_CARDS_BY_RULE option, while a null state or any other tag falls to the
                // enabled-based branch.
                if (replaceCardsByRuleState != null
                    && option.tag is TarotDcFunctionOption &&
                    (option.tag as TarotDcFunctionOption).type == TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE
                    && replaceCardsByRuleState == ReplaceCardsByRuleState.UNAVAILABLE
                ) {
                    binding.primaryText.isSelected = false
                    binding.secondaryText.isSelected = false
                } else {
                    // Exactly one text is selected: enabled true selects secondaryText, and false
                    // selects primaryText.
                    binding.primaryText.isSelected = !option.enabled
                    binding.secondaryText.isSelected = option.enabled
                }
            }

            3 -> {
                binding as FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBinding
                binding.option = item
                binding.listener = preferenceListener
            }

            4 -> {
                binding as FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBinding
                val option = item as DeckCardEffectsOption
                binding.option = option
                binding.listener = deckCardEffectsListener
                binding.primaryText.isSelected = !option.enabled
                binding.secondaryText.isSelected = option.enabled

                // The tag must be a TarotDcFunctionOption, or this cast throws.
                val deckId = (option.tag as TarotDcFunctionOption).deckId
                // runBlocking holds the thread doing the binding, which is the UI thread for
                // RecyclerView, until the stored id has been read.
                val usingCardEffectId = runBlocking {
                    localTarotDcFunctionOptionsDataSource.getUserUsingDeckCardEffectId(uid, deckId)
                }
                // Rows are recycled, so without this the buttons of a previously bound deck would
                // stay in the group next to the new ones.
                binding.effectsGroup.removeAllViews()
                val context = binding.root.context
                option.cardEffects.forEach { cardEffect ->
                    RadioButton(context).run {
                        // A fresh id lets effectsGroup.check(id) below target this exact button.
                        id = View.generateViewId()
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        setTextColor(ContextCompat.getColor(context, R.color.card_effect_text))
                        val verticalPadding = context.dpToPx(5f)
                        setPadding(0, verticalPadding, 0, verticalPadding)
                        compoundDrawablePadding = context.dpToPx(10f)
                        textSize = 13f
                        text = cardEffect.name
                        gravity = Gravity.CENTER_VERTICAL
                        includeFontPadding = false
                        // The empty drawable hides the default radio circle, and the end-side
                        // indicator drawable is shown instead.
                        buttonDrawable = ColorDrawable()
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.card_effect_radio_indicator,
                            0,
                        )
                        // The listener is attached before check runs, so restoring the stored
                        // choice also fires onDeckCardEffectChecked and saves the same id again.
                        setOnCheckedChangeListener { button, isChecked ->
                            onDeckCardEffectChecked(
                                option = option,
                                cardEffect = cardEffect,
                                button = button,
                                isChecked = isChecked,
                            )
                        }
                        // The button is added before the check, since RadioGroup.check can only
                        // find a child already in the group.
                        binding.effectsGroup.addView(this)

                        // If no effect id equals the stored one, the group is left with nothing
                        // checked.
                        if (cardEffect.id == usingCardEffectId) {
                            binding.effectsGroup.check(id)
                        }
                    }
                }
            }

            0 -> {
                binding as FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBinding
                binding.option = item
            }
        }
    }

    private fun onDeckCardEffectChecked(
        option: DeckCardEffectsOption,
        cardEffect: TarotExperimentalFunction,
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        // Unchecking the previous button in the group also fires this callback, and ignoring false
        // keeps it to one save per new choice.
        if (isChecked.not()) return
        // The save is launched and not awaited, so a rebind right afterwards may still read the
        // old id.
        scope.launch {
            localTarotDcFunctionOptionsDataSource.setUsingDeckCardEffectId(uid, option.deckId, cardEffect.id)
        }
    }
}
