/*
 * Shows the logged-in user's wallet texts, a badge on the bill button and a withdrawal button, and
 * opens the withdrawal and bill screens. On creation it finishes at once when no user is logged
 * in. Otherwise it lays out the screen, draws the current user, registers on the default EventBus
 * and observes WalletViewModel. Each UserInfoChangeEvent redraws from UserManager, and onDestroy
 * unregisters from the bus. The withdrawal button's visibility and text come only from
 * WalletUiState, while the wallet texts and badge come from UserInfo.
 */
package com.dormelin.ixdarix.v3.ui.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.designsystem.material.badgeHorizontalOffset
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.view.setThrottleFirstClicks
import com.dormelin.ixdarix.core.designsystem.widget.setToolbarNavigationThrottleFirstClicks
import com.dormelin.ixdarix.databinding.ActivityWalletBinding
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.event.UserInfoChangeEvent
import com.dormelin.ixdarix.ui.wallet.BillActivity
import com.dormelin.ixdarix.ui.wallet.WithdrawalsActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class WalletActivity :
    Hilt_WalletActivity(),
    MavericksView {

    private val binding: ActivityWalletBinding by lazy { ActivityWalletBinding.inflate(layoutInflater) }
    /**
     * The same badge instance is used for every attach and detach, so a detach removes the badge
     * attached earlier.
     */
    private val badgeDrawable: BadgeDrawable by lazy { BadgeDrawable.create(this) }

    private val viewModel: WalletViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before the layout, click handlers, event subscription and state observer are set
        // up.
        if (!UserManager.isLoggedIn()) {
            finish()
            return
        }

        binding.run {
            enableEdgeToEdge()
            setContentView(root)
            // Pads the root by the system bar insets so content is not drawn under the bars once
            // edge-to-edge is on; the insets are returned unconsumed so child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            setToolbarNavigationThrottleFirstClicks(toolbar) {
                // Goes through the dispatcher so any registered back callbacks run before the
                // activity closes.
                onBackPressedDispatcher.onBackPressed()
            }

            setThrottleFirstClicks(withdrawals) {
                openWithdrawals()
            }

            setThrottleFirstClicks(bill) {
                openBill()
            }
        }

        //将用户信息显示到界面上
        UserManager.getCurrentUser()?.let {
            updateUserInfoText(it)
            updateUserBills(it)
        }

        // Registered after the first draw so later user changes reach onUserInfoChangeEvent;
        // onDestroy removes the registration.
        EventBus.getDefault()
            .register(this)

        // Runs on subscription and whenever either property changes; GONE also frees the button's
        // layout space, so with the default state it is hidden with empty text.
        viewModel.onEach(WalletUiState::hasWithdrawalButton, WalletUiState::withdrawalButtonText) { hasWithdrawalButton, withdrawalButtonText ->
            binding.withdrawals.visibility = if (hasWithdrawalButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.withdrawals.text = withdrawalButtonText
        }
    }

    override fun onDestroy() {
        EventBus.getDefault()
            .unregister(this)
        super.onDestroy()
    }

    /**
     * 用户信息变化事件，此时应该从UserManager获取信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        UserManager.getCurrentUser()?.let {
            updateUserInfoText(it)
            updateUserBills(it)
        }
    }

    /**
     * Empty because rendering is done by the onEach subscription and by direct view updates.
     */
    override fun invalidate() {
    }

    private fun updateUserInfoText(userInfo: UserInfo) {
        binding.run {
            firstTextView.text = userInfo.alipayWallet
            fourthTextView.text = userInfo.wechatWallet
        }
    }

    private fun updateUserBills(userInfo: UserInfo) {
        binding.run {
            // Posted so the code runs after layout, when bill.height is measured; before layout
            // the height would be 0.
            bill.post {
                val badgeHorizontalOffset = badgeHorizontalOffset(this@WalletActivity)
                // For example, a 40 px tall bill button with an offset of 8 px gives a vertical
                // offset of 40 / 2 + 8 / 2 = 24 px.
                badgeDrawable.setVerticalOffset((bill.height / 2f + badgeHorizontalOffset / 2f).toInt())
                badgeDrawable.setHorizontalOffset(badgeHorizontalOffset + this@WalletActivity.dpToPx(15f))
                // The badge shows only when there is at least one bill; zero or negative counts
                // detach it.
                if (userInfo.bills_count > 0) {
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, bill)
                } else {
                    BadgeUtils.detachBadgeDrawable(badgeDrawable, bill)
                }
            }
        }
    }

    private fun openWithdrawals() {
        startActivity(Intent(this, WithdrawalsActivity::class.java))
    }

    private fun openBill() {
        startActivity(Intent(this, BillActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, WalletActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
