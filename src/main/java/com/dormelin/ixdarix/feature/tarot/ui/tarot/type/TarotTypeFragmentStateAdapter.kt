/*
 * Gives ViewPager2 one TarotTypeFragment per TarotType and passes the type in the fragment's
 * arguments under "tarot_type". It can also return a page fragment that the fragment manager
 * already holds.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dormelin.ixdarix.core.model.tarot.TarotType

internal class TarotTypeFragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    tarotTypes: Array<TarotType>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val tarotTypes = tarotTypes

    override fun getItemCount(): Int = tarotTypes.size

    override fun createFragment(position: Int): Fragment =
        TarotTypeFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable("tarot_type", tarotTypes[position])
                }
        }

    /**
     * The lookup uses the "f" plus item id tag that FragmentStateAdapter gives its pages;
     * getItemId is not overridden, so the id is the position. It returns null if that page is not
     * currently added.
     */
    fun getTypeFragment(position: Int): TarotTypeFragment? = fragmentManager.findFragmentByTag("f$position") as? TarotTypeFragment
}
