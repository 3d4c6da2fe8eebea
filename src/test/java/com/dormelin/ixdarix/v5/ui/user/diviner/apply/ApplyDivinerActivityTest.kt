/*
 * Runs the diviner application from the obtain-questions page: the rules page, a refused
 * submission without a real name, and then a full one. After that the main screen's diviner button
 * reopens the application read-only with a coin audit dialog. In that dialog an audit first fails
 * for lack of gold coins and then succeeds once the stub raises the balance. The views helper
 * flattens the form's view tree, so fields are found by type rather than by id.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.lastToast
import com.dormelin.ixdarix.v3.ui.question.obtain.ObtainQuestionsActivity
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The application runs from the obtain page (rules, permissions, submit); the main screen's button then shows it with its coin audit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyDivinerActivityTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun anApplicationFromTheObtainPageIsShownByTheMainButtonAndPassesItsCoinAudit() {
        // The session user starts authenticated with a real name and 5 gold coins; that balance
        // causes the first audit to be refused.
        val main = AppRun.main(stub, "real_name=Ann", "auth=1", "goldcoins=5")
        val obtain = AppRun.open(main, R.id.main_obtain_questions, ObtainQuestionsActivity::class.java)
        // A nonzero height shows the auth state text is laid out before it is tapped to open the
        // application.
        assertTrue(obtain.findViewById<View>(R.id.auth_state_text).height > 0)
        val apply = AppRun.open(obtain, R.id.auth_state_text, ApplyDivinerActivity::class.java)
        AppRun.snap(apply, "apply-diviner-1-rules")
        // firstButton moves on from the rules page to the form.
        apply.findViewById<View>(R.id.firstButton).performClick()
        AppRun.settle()
        AppRun.snap(apply, "apply-diviner-2-form")

        // Without a real name the application is refused.
        val submit = apply.findViewById<View>(R.id.nextStepButton)
        // The first submission is sent before any name is typed into the form.
        submit.performClick()
        AppRun.settle()
        assertEquals(apply.getString(R.string.user_apply_diviner_input_real_name_temp), lastToast())

        val form = apply.findViewById<View>(R.id.fragment_container)
        // The first EditText in the form is taken as the real-name field, so adding a field ahead
        // of it changes which one is filled.
        views(form).filterIsInstance<EditText>().first().setText("Ann Lee")
        // The permission's checkbox is picked by its text; single fails if none or several match.
        views(form).filterIsInstance<CheckBox>().single { it.text == "塔罗" }.performClick()
        Thread.sleep(600) // the button takes one tap in half a second
        submit.performClick()
        AppRun.settle()
        assertTrue(apply.isFinishing)
        // After a successful submission the obtain page shows the auditing label.
        assertEquals(obtain.getString(R.string.diviner_auditing), obtain.findViewById<TextView>(R.id.auth_state_text).text.toString())

        // The main screen's button shows the application read-only, with its coin audit.
        val shown = AppRun.open(main, R.id.main_diviner, ApplyDivinerActivity::class.java)
        AppRun.settle()
        AppRun.snap(shown, "apply-diviner-3-shown")
        // The rules button is hidden, which marks the read-only view.
        assertFalse(shown.findViewById<View>(R.id.firstButton).isShown)
        val audit = shown.supportFragmentManager.findFragmentByTag("coin_audit_dialog") as CoinAuditDialogFragment
        val list = audit.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        val row = list.getChildAt(0)
        val name = row.findViewById<TextView>(R.id.tvDialogDivinerPermissionName)
        assertEquals("塔罗", name.text.toString())
        // A positive width shows the name was laid out and not only set.
        assertTrue(name.width > 0)
        // With too few gold coins the audit is refused and its waiting dialog closes.
        row.findViewById<View>(R.id.tvDialogDivinerPermissionAudit).performClick()
        AppRun.settle()
        // After the refused audit no waiting dialog remains in the audit dialog.
        assertNull(audit.childFragmentManager.findFragmentByTag("waiting_dialog"))
        // The balance on the stub is raised to 20 gold coins before the second audit.
        stub.stub("user?token=" + UserManager.getToken() + "&goldcoins=20")
        row.findViewById<View>(R.id.tvDialogDivinerPermissionAudit).performClick()
        AppRun.settle()
        // The audit costs 10 coins: 20 minus 10 leaves the 10 checked here.
        assertEquals(10, stub.me().get("goldcoins").asInt)
        AppRun.snap(shown, "apply-diviner-4-audited")
        // After the audit the first row's state text reads the applying string.
        assertEquals(shown.getString(R.string.applying), list.getChildAt(0).findViewById<TextView>(R.id.tvDialogDivinerPermissionAuditStateOrMessage).text.toString())
    }

    /**
     * Returns a view followed by all its descendants, depth first with each parent before its
     * children; a view that is not a ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
