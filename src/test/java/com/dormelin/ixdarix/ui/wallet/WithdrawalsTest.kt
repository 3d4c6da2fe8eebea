/*
 * Drives the wallet and withdrawal screens under Robolectric against a TarotStub, starting from
 * the main screen. The withdrawal screen is built by hand in shown(), because its opening
 * pull-to-refresh would keep a full idle from ever ending. The test tries a withdrawal one cent
 * over the balance, then one within it under a German default locale, and finally moves the WeChat
 * wallet into the Alipay wallet. The default locale is saved per instance and restored both after
 * the submit and in tearDown.
 */
package com.dormelin.ixdarix.ui.wallet

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.dialog.AlipayWithdrawalsEditDialogFragment
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.wallet.WalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

/**
 * From the main screen: the wallet's withdrawal button, which the server's config shows, opens
 * withdrawals; a withdrawal above the balance is refused, one within it is pending; the WeChat
 * wallet moves to the Alipay wallet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawalsTest {
    private val stub = TarotStub()
    /**
     * The default locale is saved here because the test switches it, and tearDown puts it back
     * even when an assert fails.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        stub.close()
        Locale.setDefault(locale)
    }

    /**
     * Creates, resumes and shows the screen as AppRun.next does, settling a frame at a time instead
     * of one idle: the pull-to-refresh that the screen starts on its first resume animates until the
     * clock moves, so a whole idle would never end.
     */
    private fun shown(controller: ActivityController<WithdrawalsActivity>): WithdrawalsActivity {
        val activity = controller.create().start().postCreate(null).resume().postResume().get()
        // The window type, the private mDecor field and makeVisible are set or called by
        // reflection so that the window's views count as shown, which the isShown waits depend on.
        activity.window.attributes.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        Activity::class.java.getDeclaredField("mDecor").apply { isAccessible = true }.set(activity, activity.window.decorView)
        Activity::class.java.getDeclaredMethod("makeVisible").apply { isAccessible = true }.invoke(activity)
        AppRun.settle()
        return activity
    }

    @Test
    fun walletOpensWithdrawalsThatWithdrawAndMoveTheWechatWallet() {
        // The walletTransfer config value is set on the stub before the main screen starts.
        stub.stub("config?key=walletTransfer&value=1")
        // The balances add up: 6.00 Alipay + 4.00 WeChat = 10.00 total.
        val main = AppRun.main(stub, "wallet=10.00", "aliwallet=6.00", "wxwallet=4.00", "name=Alice")
        val wallet = AppRun.open(main, R.id.main_wallet, WalletActivity::class.java)
        val button = wallet.findViewById<TextView>(R.id.withdrawals)
        AppRun.settleUntil { button.isShown && button.text.toString() == "提现" }
        AppRun.snap(wallet, "34-wallet")

        button.performClick()
        AppRun.settle()
        val screen = shown(Robolectric.buildActivity(WithdrawalsActivity::class.java, shadowOf(wallet).nextStartedActivity))
        val migration = screen.findViewById<View>(R.id.migration_button)
        AppRun.settleUntil { migration.isShown }
        val amount = screen.findViewById<EditText>(R.id.amount_edit)
        // 10.01 is one cent over the 10.00 balance, so the insufficient-balance prompt appears
        // instead of the account dialog.
        amount.setText("10.01")
        screen.findViewById<View>(R.id.alipay_button).performClick()
        AppRun.settle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("withdrawals_balance_insufficient_prompt_dialog"))

        // In a language that writes a decimal comma, the amount still goes out with a point.
        Locale.setDefault(Locale.GERMANY)
        amount.setText("7.50")
        Thread.sleep(500) // the button takes one tap each half second
        screen.findViewById<View>(R.id.alipay_button).performClick()
        AppRun.settle()
        val edit = screen.supportFragmentManager.findFragmentByTag("alipay_withdrawals_edit_dialog") as AlipayWithdrawalsEditDialogFragment
        val dialog = edit.dialog as MaterialDialog
        (dialog.findViewById(R.id.account) as EditText).setText("alice@pay")
        (dialog.findViewById(R.id.name) as EditText).setText("Alice")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // The locale is restored right after the submit, so the text comparisons that follow run
        // under the saved default.
        Locale.setDefault(locale)
        val pending = screen.findViewById<TextView>(R.id.withdrawable_text)
        // The pending text shows 7.50, and the server's wallet falls from 10.00 − 7.50 to 2.50.
        AppRun.settleUntil { pending.text.toString() == "Withdrawal in progress: 7.50" }
        assertEquals("2.50", stub.me().get("wallet").asString)

        migration.performClick()
        AppRun.settle()
        val confirm = screen.supportFragmentManager.findFragmentByTag("wechat_wallet_migration_dialog") as ConfirmDialogFragment
        (confirm.dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val alipay = screen.findViewById<TextView>(R.id.alipay_wallet_text)
        // Moving the wallet adds WeChat's 4.00 to Alipay's 6.00, giving 10.00, and leaves WeChat
        // at 0.00.
        AppRun.settleUntil { alipay.text.toString() == "10.00" }
        assertEquals("0.00", screen.findViewById<TextView>(R.id.wechat_wallet_text).text.toString())
        AppRun.snap(screen, "34-withdrawals")
    }
}
