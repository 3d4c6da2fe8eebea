/*
 * Drives the astro-dice skin screen as a user would, under native Robolectric graphics, for a
 * TarotStub user starting with 5 catcoins. The dice activity is opened from the main screen and a
 * splash is passed if one shows. skinScreen reaches SkinMainFragment through the drawer.
 * backgrounds, pager, names and action pick views only on the tab page that is on screen, because
 * the pager also lays out the neighbouring page. The test is refused a buy, tops up through the
 * stub, buys, then applies the bought background, checking balances, toasts, dialogs and the
 * stored dice background.
 */
package com.dormelin.ixdarix.feature.skin

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.community.Screens
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.feature.dice.ui.splash.SplashFragment
import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinCategoryFragmentSkinItemBinding
import com.dormelin.ixdarix.feature.skin.ui.skin.SkinMainFragment
import com.dormelin.ixdarix.feature.tarot.TarotRun
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.dormelin.ixdarix.feature.skin.R as SkinR

/**
 * The astro-dice's skins from its drawer, listed by category; the velvet background (10 catcoins)
 * refused while the user has 5, bought once topped up, then applied as the dice's background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkinScreenTest {
    private val stub = TarotStub()

    @After
    fun close() = stub.close()

    @Test
    fun diceSkinsAreListedByCategoryBoughtWithCatcoinsAndApplied() {
        val main = AppRun.main(stub, "catcoins=5")
        val dice = AppRun.open(main, R.id.main_astro_dice, AstroDiceActivity::class.java)
        // The splash is present only on some runs, so firstOrNull skips this block when there is
        // none.
        dice.supportFragmentManager.fragments.filterIsInstance<SplashFragment>().firstOrNull()?.let { splash ->
            repeat(4) { AppRun.settle() } // the splash's picture goes, its prompt comes
            // Tapping the prompt's first text view moves past the splash, and two more settles let
            // the dice screen come up before the drawer is used.
            Screens.textViews(splash.requireView()).first().performClick()
            repeat(2) { AppRun.settle() }
        }

        var skins = skinScreen(dice)
        AppRun.snap(dice, "skins-unowned")
        // All unowned dice skins: the starry skin and the velvet background; the backgrounds alone: the velvet one.
        assertEquals(listOf("骰子星空皮肤", "骰子丝绒背景"), names(skins))
        TarotRun.tap(backgrounds(skins))
        // Choosing the category filters the list asynchronously, so the test polls until the pager
        // lists only the velvet background.
        TarotRun.until(dice) { names(skins) == listOf("骰子丝绒背景") }
        AppRun.snap(dice, "skins-unowned-backgrounds")
        TarotRun.tap(action(dice, skins))
        TarotRun.frames(dice, 10)
        assertEquals(dice.getString(SkinR.string.a), ShadowToast.getTextOfLatestToast()) // a plain toast, without a view of its own
        // The price is 10 and the balance is 5, so the buy is refused with a toast and the balance
        // stays at 5.
        assertEquals("5", stub.me().get("catcoins").asString)

        // Topped up elsewhere: the skin screen, opened again, reads the new balance and buys.
        stub.stub("user?token=${UserManager.getToken()}&catcoins=15")
        // The skin screen's ImageButton leaves the screen, so reopening it through skinScreen
        // makes it read the new balance of 15.
        TarotRun.tap(TarotRun.find(skins) { it is ImageButton }!!)
        TarotRun.frames(dice)
        // `skins` is reassigned because the view of the earlier screen no longer shows the
        // reopened one.
        skins = skinScreen(dice)
        TarotRun.tap(backgrounds(skins))
        TarotRun.until(dice) { names(skins) == listOf("骰子丝绒背景") }
        TarotRun.tap(action(dice, skins))
        val purchased = dice.getString(com.dormelin.ixdarix.feature.common.R.string.purchase_succeeded)
        TarotRun.until(dice) { dialog(dice)?.let { TarotRun.find(it) { v -> v is TextView && v.text.toString() == purchased } } != null }
        AppRun.snap(dice, "skins-bought")
        TarotRun.tap(TarotRun.text(dialog(dice)!!, dice.getString(android.R.string.ok)))
        // 15 catcoins less the price of 10 leaves 5.
        assertEquals("5", stub.me().get("catcoins").asString)

        // Owned now: under the owned tab's backgrounds, beside the default one, and applied.
        TarotRun.tap((TarotRun.find(skins) { it is TabLayout } as TabLayout).getTabAt(0)!!.view)
        TarotRun.frames(dice)
        TarotRun.tap(backgrounds(skins))
        TarotRun.until(dice) { names(skins) == listOf("骰子默认背景", "骰子丝绒背景") }
        // Only the on-screen secondImageButton is taken, since the page laid out beside it holds
        // one with the same id.
        TarotRun.tap(TarotRun.find(skins) { it.id == SkinR.id.secondImageButton && TarotRun.onScreen(it) }!!)
        TarotRun.frames(dice)
        AppRun.snap(dice, "skins-owned-backgrounds")
        TarotRun.tap(action(dice, skins))
        val applied = dice.getString(SkinR.string.skin_apply_success)
        TarotRun.until(dice) { dialog(dice)?.let { TarotRun.find(it) { v -> v is TextView && v.text.toString() == applied } } != null }
        TarotRun.tap(TarotRun.text(dialog(dice)!!, dice.getString(android.R.string.ok)))
        // Applying is proven through the user skin preferences: the dice background flow's current
        // value holds the applied skin's id.
        assertEquals("104", stub.graph.userSkinPreferences().diceBackgroundFlow.value.skinId)
    }

    /** The drawer's skins entry, as a user reaches it: the menu button opens the drawer, the entry closes it and opens the screen. */
    private fun skinScreen(dice: AstroDiceActivity): View {
        TarotRun.tap(dice.findViewById(R.id.astro_dice_menu_button))
        TarotRun.frames(dice)
        TarotRun.tap(dice.findViewById(R.id.astro_dice_menu_skins))
        // The fragment transaction runs asynchronously, so the test waits until a SkinMainFragment
        // is resumed before reading its view.
        TarotRun.until(dice) { dice.supportFragmentManager.fragments.any { it is SkinMainFragment && it.isResumed } }
        TarotRun.frames(dice)
        // last() takes the newest SkinMainFragment, so after reopening it reads the current screen
        // and not an earlier one.
        return dice.supportFragmentManager.fragments.filterIsInstance<SkinMainFragment>().last().requireView()
    }

    /** The shown page's Backgrounds category (the other tab's page is laid out beside it). */
    private fun backgrounds(skins: View): View {
        val label = skins.context.getString(SkinR.string.category_background_astro_dice)
        // The label's parent is returned as the tappable category. onScreen drops the same label
        // on the page laid out beside it.
        return TarotRun.find(skins) { it is TextView && TarotRun.onScreen(it) && it.text.toString() == label }!!.parent as View
    }

    /** The shown page's category fragment: its skin pager. */
    private fun pager(skins: View) = TarotRun.find(skins) { it.id == SkinR.id.viewPager && it.parent is ConstraintLayout && TarotRun.onScreen(it) } as ViewPager2

    /** The names of the skins the shown page lists, in order (its pager's items). */
    @Suppress("UNCHECKED_CAST")
    private fun names(skins: View): List<String> = (pager(skins).adapter as BaseQuickAdapter<Skin, *>).data.map { it.name }

    /** The shown skin's Buy/Apply, once its image has loaded. */
    private fun action(dice: AstroDiceActivity, skins: View): View {
        val pager = pager(skins)
        lateinit var action: View
        TarotRun.until(dice) {
            val list = pager.getChildAt(0) as RecyclerView
            // ViewPager2's first child is its inner RecyclerView, and the holder at currentItem is
            // the skin being shown. Its row is read through data binding to reach actionView.
            action = list.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.let(::item).actionView
            // The action stays disabled until the skin's image has loaded, so the loop ends only
            // once it can be tapped.
            action.isEnabled
        }
        return action
    }

    private fun item(row: View) = DataBindingUtil.getBinding<FeatureSkinUiSkinCategoryFragmentSkinItemBinding>(row)!!

    /**
     * Dialogs are sought two levels below the newest SkinMainFragment, among the child fragments
     * of its child fragments. The first resumed DialogFragment's window decor view is returned, or
     * null while none is showing.
     */
    private fun dialog(dice: AstroDiceActivity): View? = dice.supportFragmentManager.fragments
        .filterIsInstance<SkinMainFragment>().last().childFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull { it.isResumed }
        ?.dialog?.window?.decorView
}
