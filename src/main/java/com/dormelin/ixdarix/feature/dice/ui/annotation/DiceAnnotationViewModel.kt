/*
 * Hands an AstroDice roll to DiceRepository and returns the annotations it gets back for the
 * fragment to show.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation

import androidx.lifecycle.ViewModel
import com.dormelin.ixdarix.core.data.repository.DiceRepository
import com.dormelin.ixdarix.core.model.dice.AstroDice
import com.dormelin.ixdarix.core.model.dice.AstroDiceAnnotations
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DiceAnnotationViewModel @Inject constructor(
    private val diceRepository: DiceRepository
) : ViewModel() {

    /**
     * Any exception from submitDice reaches the calling coroutine.
     */
    suspend fun loadAnnotations(dice: AstroDice): AstroDiceAnnotations {
        return diceRepository.submitDice(dice)
    }
}
