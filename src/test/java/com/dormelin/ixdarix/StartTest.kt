package com.dormelin.ixdarix

import android.os.Looper
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.app.PromptMessageManager
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.push.PushManager
import com.dormelin.ixdarix.ui.launcher.LauncherActivity
import com.dormelin.ixdarix.ui.main.MainActivity
import com.dormelin.ixdarix.ui.user.login.LoginModeActivity
import com.dormelin.ixdarix.v3.app.UserAgreementManager
import com.dormelin.ixdarix.v3.dialog.AgreementDialog
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 1 and 2 through the application of the manifest: the launcher asks for the agreement, then
 * opens login or the main screen; the main screen loads the prompt texts and hands on the push id.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun agreementButton(launcher: LauncherActivity, id: Int) {
        val dialog = launcher.supportFragmentManager.findFragmentByTag("app_use_agreement_dialog") as AgreementDialog
        dialog.dialog!!.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun acceptedAgreementOpensLoginWhenLoggedOut() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        agreementButton(launcher, R.id.agree_button)
        assertTrue(UserAgreementManager.isAgreementVersionUsed())
        assertEquals(LoginModeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun declinedAgreementCanBeReadAgainOrQuit() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        agreementButton(launcher, R.id.disagree_button)
        val prompt = launcher.supportFragmentManager.findFragmentByTag("disagree_agreement_prompt_dialog") as ConfirmDialogFragment
        (prompt.dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        assertTrue(launcher.supportFragmentManager.findFragmentByTag("app_use_agreement_dialog")!!.isAdded)
        agreementButton(launcher, R.id.disagree_button)
        (launcher.supportFragmentManager.findFragmentByTag("disagree_agreement_prompt_dialog") as ConfirmDialogFragment)
            .let { (it.dialog as MaterialDialog).getActionButton(DialogAction.NEGATIVE).performClick() }
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(!UserAgreementManager.isAgreementVersionUsed())
    }

    @Test
    fun loggedInUserGoesToMainWhichLoadsPromptsAndPushId() {
        val token = stub.userToken()
        val me = JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject
        UserManager.saveUser(UserInfo().apply { id = me.get("id").asInt; setToken(token) })
        UserAgreementManager.markAgreementVersionUsed()

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        fun jpid() = JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject.get("jpid").asString
        for (i in 0 until 100) {
            idle()
            if (PromptMessageManager.getShareContent() != null && jpid().isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue(PromptMessageManager.getShareContent()!!.endsWith(me.get("id").asString))
        assertEquals(PushManager.getRegistrationId(), jpid())
    }
}
