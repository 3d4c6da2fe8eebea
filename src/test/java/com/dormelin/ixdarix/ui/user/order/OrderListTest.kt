package com.dormelin.ixdarix.ui.user.order

import com.dormelin.ixdarix.api.UserApi
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.entity.ShoppingOrder
import com.dormelin.ixdarix.ui.wallet.WalletStub
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 36: the user's orders, newest first, with the status text the list shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderListTest {
    private val stub = WalletStub()

    @After
    fun tearDown() = stub.close()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun paidPurchasesAreListedAsProcessed() {
        val augur = stub.signIn("altrologer" to "1", "catcoins" to "10")
        UserApi.setCatcoinsExchangeSettings(10, "1.00").blockingFirst()
        stub.signIn("wallet" to "10.00")
        UserApi.exchangeCatcoins(augur.id, 1).blockingFirst()
        UserApi.exchangeCatcoins(augur.id, 3).blockingFirst()

        val orders = (UserApi.getOrderList(1) as Observable<BaseResult<List<ShoppingOrder>>>).blockingFirst().data
        assertEquals(listOf("购买 3 猫币", "购买 1 猫币"), orders.map { it.good.name })
        assertEquals(listOf("3.00", "1.00"), orders.map { it.price })
        assertEquals("已处理", OrderActivity.Adapter().getOrderStatusText(orders[0].type))
        val second = (UserApi.getOrderList(2) as Observable<BaseResult<List<ShoppingOrder>>>).blockingFirst()
        assertEquals(200, second.code)
        assertTrue(second.data.isNullOrEmpty())
    }

    @Test
    fun orderScreenListsTheOrders() {
        val augur = stub.signIn("altrologer" to "1", "catcoins" to "10")
        UserApi.setCatcoinsExchangeSettings(10, "1.00").blockingFirst()
        stub.signIn("wallet" to "10.00")
        UserApi.exchangeCatcoins(augur.id, 2).blockingFirst()
        RxAndroidPlugins.reset()

        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // What pulling the list does (the pull animation itself can't run on the paused test looper).
        activity.loadOrders(1)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.adapter.data.isNotEmpty()) break
            Thread.sleep(25)
        }
        assertEquals(listOf("购买 2 猫币"), activity.adapter.data.map { it.good.name })
    }
}
