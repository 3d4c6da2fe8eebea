/*
 * Supplies one SkinCategoryFragment per SkinTab for the pager, and all of them share the screen's
 * SkinType. The array's order decides which tab sits at which position.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.feature.skin.ui.skin.category.SkinCategoryFragment

class SkinTabsFragmentAdapter(
    fragment: Fragment,
    private val skinType: SkinType,
    private val items: Array<SkinTab>,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = items.count()

    override fun createFragment(position: Int): Fragment {
        return when (items[position]) {
            // OWNED passes true and UNOWNED passes false as the second argument.
            SkinTab.OWNED -> SkinCategoryFragment.newInstance(skinType, true)
            SkinTab.UNOWNED -> SkinCategoryFragment.newInstance(skinType, false)
        }
    }
}
