/*
 * Runs the launcher through three starts. A new user agrees, logs in by phone and opens every
 * main-screen entry. A user declines the agreement, then reads it again or quits. A signed-in user
 * is shown an updated agreement and then reaches the main screen. Each test builds a fresh
 * launcher, drives its dialogs by fragment tag through agreementButton and disagreePrompt, and
 * idles the main looper for a second after each tap. The crash handler that was in place before
 * the test is kept, and tearDown restores it because AppRun.catchUncaught replaces it.
 */
package com.dormelin.ixdarix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.ui.launcher.LauncherActivity
import com.dormelin.ixdarix.ui.main.MainActivity
import com.dormelin.ixdarix.ui.user.login.BindPhoneActivity
import com.dormelin.ixdarix.ui.user.login.LoginModeActivity
import com.dormelin.ixdarix.v3.app.UserAgreementManager
import com.dormelin.ixdarix.v3.dialog.AgreementDialog
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start from the launcher of the manifest, under the app's own application: the agreement,
 * then login or the main screen, and each entry of the main screen. The walk of a new user saves a
 * picture of every screen it reaches under target/start-walk/ and prints which screen each entry
 * reached (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own stub and no server
     * state is shared between tests.
     */
    private val stub = TarotStub()
    /**
     * Read when the instance is built, before any test step can replace the handler.
     */
    private val handlerBefore = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        // Restored first, so later test classes no longer collect exceptions into AppRun.uncaught.
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore)
        stub.close()
    }

    /**
     * Moves the shadow clock one second ahead and runs what falls due. Unlike AppRun.settle, it
     * neither sleeps for replies nor rethrows collected exceptions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun agreementButton(launcher: FragmentActivity, id: Int) {
        // The tag is the one under which the launcher adds its agreement dialog. A missing
        // fragment or a different fragment type makes the cast throw.
        val dialog = launcher.supportFragmentManager.findFragmentByTag("app_use_agreement_dialog") as AgreementDialog
        // The button is looked up in the dialog's own window, not the launcher's, so it is found
        // only while the dialog is showing.
        dialog.dialog!!.findViewById<View>(id).performClick()
        idle()
    }

    private fun disagreePrompt(launcher: FragmentActivity, action: DialogAction) {
        // Same approach for the prompt that follows a decline: the action button is taken from the
        // MaterialDialog behind the fragment.
        val prompt = launcher.supportFragmentManager.findFragmentByTag("disagree_agreement_prompt_dialog") as ConfirmDialogFragment
        (prompt.dialog as MaterialDialog).getActionButton(action).performClick()
        idle()
    }

    @Test
    fun newUserAgreesLogsInByPhoneAndEveryMainEntryOpensItsScreen() {
        // No sign-in and no agreement mark, so the launcher opens on the agreement dialog.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        idle()
        AppRun.snap(launcher, "01-agreement")
        agreementButton(launcher, R.id.agree_button)
        // The handler is swapped only after agreeing, in the same order AppRun.main uses.
        AppRun.catchUncaught()
        assertTrue(UserAgreementManager.isAgreementVersionUsed())
        assertTrue(launcher.isFinishing)

        // The controller is kept because the login screen later receives an intent through
        // newIntent.
        val loginController = Robolectric.buildActivity(LoginModeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val login = loginController.get()
        AppRun.snap(login, "02-login")
        // The box is ticked with setChecked rather than a click: no click listener runs, though a
        // checked-change listener still does.
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_bind_phone).performClick()
        idle()
        val phone = AppRun.next(login, BindPhoneActivity::class.java)
        phone.binding.etPhone.setText("13900000001")
        phone.binding.btnCheckPhone.performClick()
        // The phone check's reply arrives on its own. phoneExists stays null until it does, so the
        // test waits instead of settling.
        TarotStub.waitUntil { phone.phoneExists != null }
        // The code is read from the stub's SMS endpoint as JSON, in place of the text message a
        // phone would receive.
        val code = JsonParser.parseString(stub.stub("sms?phone=13900000001")).asJsonObject.get("code").asString
        phone.binding.etCode.setText(code)
        AppRun.snap(phone, "03-phone-login")
        phone.binding.btnSubmit.performClick()
        // Both conditions are awaited, so the queue is not read before the start is there, and the
        // test does not go on before the user is stored.
        TarotStub.waitUntil { UserManager.isLoggedIn() && shadowOf(login).peekNextStartedActivity() != null }
        // Takes the intent that peek left queued and delivers it to the running login as a new
        // intent. next below then reads the main-screen start from login's queue.
        loginController.newIntent(shadowOf(login).nextStartedActivity)
        val main = AppRun.next(login, MainActivity::class.java)
        idle()
        AppRun.snap(main, "04-main")

        // Each pair is a main-screen button id and the screen class, relative to
        // com.dormelin.ixdarix, that the button must open. Their pictures are numbered 05 to 18.
        val entries = listOf(
            R.id.main_tarot to "feature.tarot.ui.tarot.TarotMainActivity",
            R.id.main_astro_dice to "ui.astrodice.AstroDiceActivity",
            R.id.main_messages to "v3.ui.message.MessageActivity",
            R.id.main_obtain_questions to "v3.ui.question.obtain.ObtainQuestionsActivity",
            R.id.main_celebrities to "v3.ui.augur.list.celebrity.CelebrityListActivity",
            R.id.main_friend_search to "v3.ui.search.friend.SearchFriendListActivity",
            R.id.main_user_center to "ui.user.UserCenterActivity",
            R.id.main_wallet to "v3.ui.wallet.WalletActivity",
            R.id.main_catcoins to "ui.catcoins.CatcoinsMarketActivity",
            R.id.main_orders to "ui.user.order.OrderActivity",
            R.id.main_invite to "ui.activity.ActivityActivity",
            R.id.main_privacy to "v5.ui.settings.privacy.PrivacySettingsActivity",
            R.id.main_diviner to "v5.ui.user.diviner.apply.ApplyDivinerActivity",
            R.id.main_account_cancellation to "v3.ui.user.cancellation.AccountCancellationActivity",
        )
        // Failures are collected instead of thrown, so one broken entry does not hide the others.
        val failures = mutableListOf<String>()
        entries.forEachIndexed { i, (id, screen) ->
            val button = main.findViewById<android.widget.Button>(id)
            try {
                button.performClick()
                AppRun.settle()
                // Class.forName throws for a misspelt entry, and that lands in failures like any
                // other error.
                @Suppress("UNCHECKED_CAST")
                val opened = AppRun.next(main, Class.forName("com.dormelin.ixdarix.$screen") as Class<Activity>)
                AppRun.settle()
                // For the first entry, i = 0 gives "05-TarotMainActivity": %02d pads the number,
                // and the name is the text after the last dot.
                val picture = "%02d-%s".format(i + 5, screen.substringAfterLast('.'))
                AppRun.snap(opened, picture)
                println("start-walk: ${button.text} -> ${opened.javaClass.simpleName} (target/start-walk/$picture.png)")
                // Closes the opened screen, so the next button is tapped on the main screen again;
                // next has already emptied main's queue.
                opened.finish()
                AppRun.settle()
            } catch (e: Throwable) {
                // An exception collected during this entry but not yet rethrown is dropped here,
                // so it is not thrown during the next entry.
                AppRun.uncaught.clear()
                failures += "${button.text}: $e"
                e.printStackTrace()
            }
        }
        // Comparing with an empty list puts every failure text into the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun declinedAgreementCanBeReadAgainOrQuit() {
        // The dialog is looked up straight after setup with no idle, so it must already be added
        // during setup.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        agreementButton(launcher, R.id.disagree_button)
        disagreePrompt(launcher, DialogAction.POSITIVE)
        // POSITIVE on the prompt leads back to the agreement, which is still added to the
        // launcher.
        assertTrue(launcher.supportFragmentManager.findFragmentByTag("app_use_agreement_dialog")!!.isAdded)
        agreementButton(launcher, R.id.disagree_button)
        // NEGATIVE quits: the launcher finishes without starting a screen and without recording
        // the agreement.
        disagreePrompt(launcher, DialogAction.NEGATIVE)
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertFalse(UserAgreementManager.isAgreementVersionUsed())
    }

    @Test
    fun updatedAgreementIsAskedAgainThenLoggedInUserReachesMainWithServerState() {
        // Stores the stub user's record as the signed-in user, the state an earlier session would
        // leave.
        val token = stub.userToken()
        UserManager.saveUser(com.google.gson.Gson().fromJson(stub.stub("user?token=$token"), com.dormelin.ixdarix.entity.UserInfo::class.java))
        UserAgreementManager.markAgreementVersionUsed()
        // Saving version 1 and then version 2 makes the stored version change while the agreement
        // is marked used. The launcher therefore asks again and starts nothing until the dialog is
        // answered.
        UserAgreementManager.saveAgreementVersion("1")
        UserAgreementManager.saveAgreementVersion("2")

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        idle()
        assertNull(shadowOf(launcher).nextStartedActivity)
        agreementButton(launcher, R.id.agree_button)
        AppRun.catchUncaught()
        assertFalse(UserAgreementManager.isVersionUpdated())
        // After the main screen is taken from the launcher's queue, observeForever gives
        // newUserState an active observer for the rest of the test. Anything that waits for an
        // observer before starting work can then run; the observer ignores the values.
        val main = AppRun.next(launcher, MainActivity::class.java)
        main.viewModel.newUserState.observeForever { }
        // The audit state starts as needing audit; the server replacement's channel needs none.
        TarotStub.waitUntil { main.viewModel.isAuditPassed() && main.viewModel.newUserState.value != null }
    }
}
