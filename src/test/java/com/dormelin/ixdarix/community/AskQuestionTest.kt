/*
 * Walks from the main screen to the astro-dice, rolls, and asks a question of any augur from the
 * result, as a user with 100 in the wallet and no free asks left. On the way it checks three
 * refusals on the ask screen: an empty question, a free ask with nothing free left, and a price
 * below the lowest. The paid ask must then lower the wallet by exactly the raised price, which the
 * stub stores as the bounty.
 */
package com.dormelin.ixdarix.community

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.dice.ui.splash.SplashFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.lastToast
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A question about a roll of the astro-dice, asked of any augur from the dice's ask; an empty question is refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AskQuestionTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun aRolledDiceIsAskedAboutAndPaidFromTheWallet() {
        // Creates a second user, with the augur and dice fields set, before the asker signs in
        // below.
        stub.userToken("altrologer=1", "astrodice=1")
        val main = AppRun.main(stub, "wallet=100", "freeasknum=0")
        val dice = AppRun.open(main, R.id.main_astro_dice, AstroDiceActivity::class.java)
        // firstOrNull lets the test go on when no splash fragment is present. When one is, its
        // prompt is tapped to clear it.
        dice.supportFragmentManager.fragments.filterIsInstance<SplashFragment>().firstOrNull()?.let { splash ->
            repeat(4) { AppRun.settle() } // the splash's picture goes, its prompt comes
            // The prompt is taken as the first text view under the splash's view.
            Screens.textViews(splash.requireView()).first().performClick()
            repeat(2) { AppRun.settle() }
        }
        dice.findViewById<View>(R.id.astro_dice_roll_badge).performClick()
        // Each poll settles first, because the result text stays empty until the roll's work has
        // run on the looper.
        waitUntil { AppRun.settle(); dice.findViewById<TextView>(R.id.astro_dice_result_text).text.isNotEmpty() }
        AppRun.snap(dice, "community-dice-rolled")
        dice.findViewById<View>(R.id.astro_dice_ask_random).performClick()
        // peek leaves the started intent in the queue for next below.
        waitUntil { AppRun.settle(); shadowOf(dice).peekNextStartedActivity() != null }
        val ask = AppRun.next(dice, AskQuestionActivity::class.java)
        waitUntil { AppRun.settle(); ask.findViewById<View>(R.id.v3_quick_ask_button) != null }
        AppRun.snap(ask, "community-ask")

        ask.findViewById<View>(R.id.v3_quick_ask_button).performClick()
        AppRun.settle()
        // Asking with no text only shows the hint toast.
        assertEquals(ask.getString(R.string.v3_please_enter_wish), lastToast())
        ask.findViewById<EditText>(R.id.v3_question_edit_text).setText("Will it rain?")
        AppRun.snap(ask, "community-ask-filled")
        // No free question left: the free ask says so and asks nothing.
        ask.findViewById<View>(R.id.v3_ask_button).performClick()
        AppRun.settle()
        val form = ask.supportFragmentManager.fragments.filterIsInstance<AskQuestionFragment>().single()
        // The prompt is a child of the form fragment, so it is looked up in the form's child
        // manager, not the activity's.
        assertNotNull(form.childFragmentManager.findFragmentByTag("ask_authority_prompt_dialog"))
        // A question to any augur starts at the lowest price and goes no lower.
        val price = ask.findViewById<TextView>(R.id.v3_price_text)
        // The price shown first is taken as the lowest; trying to go below it brings a toast that
        // names this same text.
        val lowest = price.text.toString()
        ask.findViewById<View>(R.id.v3_decrease_price_button).performClick()
        AppRun.settle()
        assertEquals(ask.getString(R.string.v3_random_question_price_hint, lowest), lastToast())
        ask.findViewById<View>(R.id.v3_increase_price_button).performClick()
        // No settle before reading: the price text is expected to change as soon as the button is
        // clicked.
        val raised = price.text.toString().toDouble()
        assertTrue(raised > lowest.toDouble())
        ask.findViewById<View>(R.id.v3_quick_ask_button).performClick()
        waitUntil { AppRun.settle(); lastToast() == ask.getString(R.string.v3_ask_question_success) }
        val question = stub.post("index/question/getMyQuestionList", "category=1&page=1").asJsonArray.single().asJsonObject
        assertEquals("Will it rain?", question["content"].asString)
        assertEquals(raised, question["bounty"].asDouble, 0.001)
        // The wallet is 100 minus the raised price; a raised price of 2 would leave 98. The
        // refused free ask took nothing.
        assertEquals(100 - raised, stub.me()["wallet"].asDouble, 0.001)
    }
}
