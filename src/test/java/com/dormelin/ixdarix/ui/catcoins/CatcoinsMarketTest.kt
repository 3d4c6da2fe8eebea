package com.dormelin.ixdarix.ui.catcoins

import com.dormelin.ixdarix.api.RecommendApi
import com.dormelin.ixdarix.api.SignRepository
import com.dormelin.ixdarix.api.UserApi
import com.dormelin.ixdarix.app.UserSession
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.ui.wallet.WalletStub
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 35: the catcoins market's sign-in, recommend offer, goods, and buying an augur's catcoins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatcoinsMarketTest {
    private val stub = WalletStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun signInOncePerDayThenJoinTheRecommendedList() {
        stub.signIn("catcoins" to "2")
        assertEquals(1, SignRepository.getSign().blockingFirst().data.whe)
        assertEquals("3", SignRepository.signIn().blockingFirst().data.catcoins)
        assertEquals(0, SignRepository.getSign().blockingFirst().data.whe)
        assertEquals(100, SignRepository.signIn().blockingFirst().code)

        assertEquals(0, RecommendApi.getSignInRecommend().blockingFirst().data.whelogrec)
        assertEquals(200, RecommendApi.addRecommend().blockingFirst().code)
        assertEquals(1, RecommendApi.getSignInRecommend().blockingFirst().data.whelogrec)

        assertEquals(listOf("韦特塔罗牌", "雷诺曼卡牌"), GoodsApi.getGoods(2, 1).blockingFirst().data.map { it.name })
    }

    @Test
    fun sessionStatusesAreForgottenWhenTheUserChanges() {
        stub.signIn()
        UserSession.setSignStatus(0)
        UserSession.setRecommendStatus(1)
        assertEquals(0, UserSession.getSignStatus())
        stub.signIn()
        assertEquals(-1, UserSession.getSignStatus())
        assertEquals(-1, UserSession.getRecommendStatus())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun buyingAnAugursCatcoinsChargesTheWallet() {
        val augur = stub.signIn("altrologer" to "1", "catcoins" to "10")
        assertEquals(200, (UserApi.setCatcoinsExchangeSettings(4, "1.50") as Observable<BaseResult<Any>>).blockingFirst().code)

        stub.signIn("wallet" to "5.00", "catcoins" to "0")
        val tooMany = (UserApi.exchangeCatcoins(augur.id, 5) as Observable<BaseResult<Any>>).blockingFirst()
        assertEquals(100, tooMany.code)
        assertEquals(200, (UserApi.exchangeCatcoins(augur.id, 2) as Observable<BaseResult<Any>>).blockingFirst().code)
        assertEquals("2.00", stub.me().get("wallet").asString)
        assertEquals("2", stub.me().get("catcoins").asString)
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun marketScreenShowsGoodsAndSignsTheUserIn() {
        stub.signIn("catcoins" to "2")
        RxAndroidPlugins.reset()
        val activity = Robolectric.buildActivity(CatcoinsMarketActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.sign_status)
        val goods = activity.findViewById<RecyclerView>(R.id.goods_list)
        idleUntil { status.text == activity.getString(R.string.click_to_sign_in_cn) && goods.adapter!!.itemCount > 0 }
        assertEquals(listOf("韦特塔罗牌", "雷诺曼卡牌"), (goods.adapter as GoodsFragment.Adapter).data.map { it.name })

        activity.findViewById<View>(R.id.sign).performClick()
        idleUntil { status.text == activity.getString(R.string.sign_in_today_cn) }
        assertEquals(activity.getString(R.string.sign_in_today_cn), status.text)
        assertEquals("3", stub.me().get("catcoins").asString)
        assertEquals(0, UserSession.getSignStatus())
    }
}
