/*
 * Opens the skin screen by adding a SkinMainFragment for a chosen SkinType into a given container.
 * The tarot entry maps each TarotType onto the SkinType of the same name, and both entries go
 * through showSkin.
 */
package com.dormelin.ixdarix.feature.skin

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.dormelin.ixdarix.core.model.skin.SkinType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainFragment

object SkinFeature {
    fun showAstroDiceSkin(
        fragmentManager: FragmentManager,
        fragmentContainerView: FragmentContainerView,
    ) = showSkin(SkinType.ASTRO_DICE, fragmentManager, fragmentContainerView)

    fun showTarotSkin(
        tarotType: TarotType,
        fragmentManager: FragmentManager,
        fragmentContainerView: FragmentContainerView,
    ) =
        showSkin(
            when (tarotType) {
                TarotType.TAROT -> SkinType.TAROT
                TarotType.LENORMAND -> SkinType.LENORMAND
                TarotType.ORACLE -> SkinType.ORACLE
            },
            fragmentManager,
            fragmentContainerView,
        )

    fun showSkin(
        skinType: SkinType,
        fragmentManager: FragmentManager,
        fragmentContainerView: FragmentContainerView,
    ) {
        // Adds on top of the current content instead of replacing it and records the transaction
        // on the back stack, so popping the stack removes the skin screen.
        fragmentManager.beginTransaction().apply {
            add(fragmentContainerView.id, SkinMainFragment.newInstance(skinType))
            addToBackStack(null)
        }.commit()
    }
}
