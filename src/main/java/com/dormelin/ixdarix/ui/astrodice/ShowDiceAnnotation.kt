/*
 * Takes one snapshot of the dice state and, only when it is Diced with a non-null dice, replaces
 * the fragment container with that dice's annotation fragment.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationFragment
import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import kotlinx.coroutines.flow.first

suspend fun AstroDiceActivity.showDiceAnnotation() {
    val diceState = viewModel.diceStateFlow.first()
    if (diceState is DiceState.Diced) {
        // The new fragment slides in and slides out when popped. The replaced fragment gets no
        // animation, and the back-stack entry lets Back dismiss the panel.
        diceState.dice?.let { dice ->
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_from_bottom_on_short,
                    0,
                    0,
                    R.anim.slide_from_bottom_off_short,
                )
                .replace(binding.fragmentContainer.id, DiceAnnotationFragment.newInstance(dice))
                .addToBackStack(null)
                .commit()
        }
    }
}
