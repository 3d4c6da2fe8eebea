/*
 * Provides ViewPager2 with one DeckListCategoryListFragment per category, in array order. Page n
 * shows categories[n].
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list.DeckListCategoryListFragment

internal class DeckListCategoryFragmentAdapter(
    fragment: Fragment,
    private val categories: Array<DeckListCategory>,
): FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return DeckListCategoryListFragment.newInstance(category = categories[position])
    }

    /**
     * The page count equals the array length.
     */
    override fun getItemCount(): Int = categories.size
}
