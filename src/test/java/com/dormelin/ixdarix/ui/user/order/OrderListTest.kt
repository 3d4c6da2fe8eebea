/*
 * Builds two catcoin purchases on the stub server by direct posts, then checks that the order
 * screen lists them newest first. The augur offers 10 at 1.00, and the buyer, with 10.00 in the
 * wallet, buys 1 and then 3.
 */
package com.dormelin.ixdarix.ui.user.order

import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user's orders, newest first. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun orderScreenListsThePurchasesNewestFirst() {
        val augur = stub.signIn("altrologer=1", "catcoins=10")
        stub.post("index/user/setcatcoinssell", "num=10&price=1.00")
        stub.signIn("wallet=10.00")
        stub.post("api/user/exchangecatcoins", "oid=${augur.id}&num=1")
        stub.post("api/user/exchangecatcoins", "oid=${augur.id}&num=3")

        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        // The list's pull, with no animation: the paused test looper never moves the clock on for one.
        activity.refreshLayout.autoRefresh(true, 0)
        // Waits for the refresh's response to fill the adapter.
        waitUntil { activity.adapter.data.isNotEmpty() }
        // The purchase of 3 was made second, so it comes first.
        assertEquals(listOf("购买 3 猫币", "购买 1 猫币"), activity.adapter.data.map { it.good.name })
    }
}
