package com.dormelin.ixdarix.ui.wallet

import com.dormelin.ixdarix.api.WalletApi
import com.dormelin.ixdarix.entity.BaseResult
import com.dormelin.ixdarix.entity.Bill
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 33: the bill list of the wallet, per category (0 all, 1 money in, 2 money out), and its badges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillsByCategoryTest {
    private val stub = WalletStub()

    @After
    fun tearDown() = stub.close()

    @Suppress("UNCHECKED_CAST")
    private fun bills(category: Int): List<Bill> =
        (WalletApi.getBills(1, category) as Observable<BaseResult<List<Bill>>>).blockingFirst().data ?: emptyList()

    @Test
    fun billsAreListedByCategoryAndTheirBadgesCleared() {
        stub.signIn("wallet" to "50.00")
        // Money out: a withdrawal. Money in: a WeChat recharge that the payment host confirms.
        WalletApi.withdraw("20.00", 1, "alice@pay", "Alice").blockingFirst()
        val order = stub.post("index/wallet/wechatPayOrder", "price=5")
        stub.stub("pay?order_id=" + order.getAsJsonObject("data").get("out_trade_no").asString)

        assertEquals(2, bills(0).size)
        assertEquals(listOf("5.00"), bills(1).map { it.price })
        assertEquals(listOf(2), bills(2).map { it.state })
        assertEquals(listOf("20.00"), bills(2).map { it.price })
        assertEquals(listOf(1, 1), bills(0).map { it.newX })

        bills(0).forEach { WalletApi.cancelBillBadge(it.id).blockingFirst() }
        assertEquals(listOf(0, 0), bills(0).map { it.newX })
    }

    @Test
    fun billScreenShowsAllBillsOnItsFirstTab() {
        stub.signIn("wallet" to "50.00")
        WalletApi.withdraw("20.00", 1, "alice@pay", "Alice").blockingFirst()
        WalletApi.withdraw("5.00", 2, "bob-wx", "Bob").blockingFirst()
        RxAndroidPlugins.reset()

        val activity = Robolectric.buildActivity(BillActivity::class.java).setup().get()
        // Lays the pager out (its pages are made then), short of the list's delayed pull animation,
        // which can't run on the paused test looper; the first tab's page is then asked for page 1
        // as that pull would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BillFragment>()
            .first { it.requireArguments().getInt("category") == 0 }
        BillFragment::class.java.getDeclaredMethod("requestPage", Int::class.java)
            .apply { isAccessible = true }.invoke(page, 1)
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.bill_list).adapter as BillFragment.Adapter
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.data.size == 2) break
            Thread.sleep(25)
        }
        assertEquals(listOf("5.00", "20.00"), adapter.data.map { it.price })
    }
}
