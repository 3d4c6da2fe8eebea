/*
 * Swaps a new SaveRecordFragment into the fragment container, recorded on the back stack so Back
 * pops it.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.dice.ui.record.save.SaveRecordFragment

internal fun AstroDiceActivity.showSaveRecordFragment() {
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.fragment_animate_slide_enter,
            0,
            0,
            R.anim.fragment_animate_slide_exit
        )
        .replace(
            binding.fragmentContainer.id,
            SaveRecordFragment.newInstance()
        )
        .addToBackStack(null)
        .commit()
}
