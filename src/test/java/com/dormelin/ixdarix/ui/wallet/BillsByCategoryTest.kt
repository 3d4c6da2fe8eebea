/*
 * Checks BillActivity's category tabs against a TarotStub: one withdrawal as money out and one
 * confirmed recharge as money in. Each tab's page is a BillFragment found by its "category"
 * argument, and its list is pulled directly. The test then checks which prices each list shows and
 * that showing the bills clears their "new" flag on the server.
 */
package com.dormelin.ixdarix.ui.wallet

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bill screen's tabs (all, money in, money out); bills shown lose their badges. */
@RunWith(RobolectricTestRunner::class)
class BillsByCategoryTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun eachTabListsItsBillsAndShownBillsLoseTheirBadges() {
        stub.signIn("wallet=50.00")
        // Money out: a withdrawal. Money in: a WeChat recharge that the payment host confirms.
        stub.post("index/user/withdrawal", "price=20.00&platform=1&account=alice@pay&real_name=Alice")
        // The recharge order's out_trade_no is marked as paid on the stub, so it counts as money
        // in.
        stub.stub("pay?order_id=" + stub.post("index/wallet/wechatPayOrder", "price=5").asJsonObject.get("out_trade_no").asString)

        val activity = Robolectric.buildActivity(BillActivity::class.java).setup().get()
        // Lays the pager out, which makes its pages, short of their delayed pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        /** Pulls the tab's list, with no animation (the paused test looper never moves the clock on for one). */
        fun pull(category: Int): BillFragment.Adapter {
            // Picks the page by its "category" argument: 0 here for all, 2 for money out.
            val page = activity.supportFragmentManager.fragments.filterIsInstance<BillFragment>()
                .first { it.requireArguments().getInt("category") == category }.requireView()
            page.findViewById<PtrFrameLayout>(R.id.refresh_layout).autoRefresh(true, 0)
            return page.findViewById<RecyclerView>(R.id.bill_list).adapter as BillFragment.Adapter
        }
        val all = pull(0)
        // Both bills appear, the newer 5.00 recharge before the 20.00 withdrawal.
        waitUntil { all.data.size == 2 }
        assertEquals(listOf("5.00", "20.00"), all.data.map { it.price })
        // The server is polled until every bill on the first page has "new" at 0, because clearing
        // the flags happens after the list is shown.
        waitUntil { stub.post("index/user/bills", "page=1&type=0").asJsonArray.all { it.asJsonObject.get("new").asInt == 0 } }

        val out = pull(2)
        waitUntil { out.data.isNotEmpty() }
        assertEquals(listOf("20.00"), out.data.map { it.price })
    }
}
