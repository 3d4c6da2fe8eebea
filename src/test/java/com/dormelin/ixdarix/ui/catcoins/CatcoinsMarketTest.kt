/*
 * Checks the catcoins market against a TarotStub server in three tests. The first covers the goods
 * list, sign-in and the recommend offer on the market screen. The second checks that the session's
 * sign and recommend statuses reset when another user signs in. The third checks that buying an
 * augur's catcoins through UserApi charges the buyer's wallet. The UI test waits with settleUntil
 * on visible text, because loading and the sign-in call finish asynchronously.
 */
package com.dormelin.ixdarix.ui.catcoins

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.api.UserApi
import com.dormelin.ixdarix.app.UserSession
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.first
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The catcoins market's goods, sign-in and recommend offer, and buying an augur's catcoins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatcoinsMarketTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    /** From the main screen; the count the market shows follows the sign-in's catcoin. */
    @Test
    fun marketShowsGoodsSignsTheUserInAndJoinsTheRecommendedList() {
        // The user starts with 7 catcoins and rank 3, a rank that is offered the recommend dialog
        // after signing in.
        val main = AppRun.main(stub, "catcoins=7", "rank=3")
        val activity = AppRun.open(main, R.id.main_catcoins, CatcoinsMarketActivity::class.java)
        val status = activity.findViewById<TextView>(R.id.sign_status)
        val count = activity.findViewById<TextView>(R.id.cat_coins_count)
        val goods = activity.findViewById<RecyclerView>(R.id.goods_list)
        // Waits for both the not-yet-signed status text and a first non-empty goods list before
        // reading either.
        AppRun.settleUntil { status.text.toString() == activity.getString(R.string.click_to_sign_in_cn) && goods.adapter!!.itemCount > 0 }
        assertEquals(listOf("韦特塔罗牌", "雷诺曼卡牌"), (goods.adapter as GoodsFragment.Adapter).data.map { it.name })
        assertEquals("7", count.text.toString())

        activity.findViewById<View>(R.id.sign).performClick()
        AppRun.settleUntil { status.text.toString() == activity.getString(R.string.sign_in_today_cn) }
        // Signing in adds one catcoin on the server, 7 to 8. The on-screen count is waited for
        // separately because it updates afterwards.
        assertEquals("8", stub.me().get("catcoins").asString)
        AppRun.settleUntil { count.text.toString() == "8" }
        // A user of rank 3 or 4 is then offered the recommended list.
        AppRun.settleUntil { activity.supportFragmentManager.findFragmentByTag("sign_in_recommend_dialog") != null }
        AppRun.snap(activity, "35-catcoins")
        val offer = activity.supportFragmentManager.findFragmentByTag("sign_in_recommend_dialog") as DialogFragment
        (offer.dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Confirming the offer sets the local recommend status to 1, and the server's flag is read
        // back to match.
        AppRun.settleUntil { UserSession.getRecommendStatus() == 1 }
        assertEquals(1, stub.post("index/user/wherecommend", "").asJsonObject.get("whelogrec").asInt)
    }

    @Test
    fun sessionStatusesAreForgottenWhenTheUserChanges() {
        stub.signIn()
        UserSession.setSignStatus(0)
        UserSession.setRecommendStatus(1)
        assertEquals(0, UserSession.getSignStatus())
        // Signing in a different user puts both statuses back to -1, whatever values were set for
        // the previous user.
        stub.signIn()
        assertEquals(-1, UserSession.getSignStatus())
        assertEquals(-1, UserSession.getRecommendStatus())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun buyingAnAugursCatcoinsChargesTheWallet() {
        // signIn returns the user, whose id identifies the augur as the seller later on.
        val augur = stub.signIn("altrologer=1", "catcoins=10")
        // The augur's offer is set to 4 at "1.50".
        assertEquals(200, first(UserApi.setCatcoinsExchangeSettings(4, "1.50") as Observable<BaseResult<Any>>).code)

        // Signing in the buyer replaces the augur as the current user, so the following UserApi
        // calls act for the buyer.
        stub.signIn("wallet=5.00", "catcoins=0")
        // Buying 5 is refused with code 100. Buying 2 costs 2 × 1.50 = 3.00, which leaves 5.00 −
        // 3.00 = 2.00 in the wallet and 2 catcoins.
        assertEquals(100, first(UserApi.exchangeCatcoins(augur.id, 5) as Observable<BaseResult<Any>>).code)
        assertEquals(200, first(UserApi.exchangeCatcoins(augur.id, 2) as Observable<BaseResult<Any>>).code)
        assertEquals("2.00", stub.me().get("wallet").asString)
        assertEquals("2", stub.me().get("catcoins").asString)
    }
}
