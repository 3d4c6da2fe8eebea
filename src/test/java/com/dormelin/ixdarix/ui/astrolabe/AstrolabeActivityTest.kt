/*
 * Runs the astrolabe screen end to end under Robolectric against a TarotStub server. The signed-in
 * user opens the screen through its launcher, and the test then moves through the person list
 * fragment, the add and edit form with its confirm dialogs, and the augur chooser, ending on the
 * intent that starts the ask screen. The fragment on top is looked up again at every step by
 * visibility. Each tap is therefore followed by AppRun.settle, so that fragment transactions and
 * stubbed calls finish before the next lookup. The helpers read rows from the RecyclerView's
 * attached children, so only laid-out rows count.
 */
package com.dormelin.ixdarix.ui.astrolabe

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.dialog.AstrolabeAskFragment
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.dialog.PromptDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.astrolabe.ChooseAugurFragment
import com.dormelin.ixdarix.v3.ui.astrolabe.QuestionAndEditFragment
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The astrolabe's people added (an empty name refused), edited, deleted and listed, then an augur chosen to ask. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AstrolabeActivityTest {
    /**
     * A new stub for each test instance, closed in tearDown after every test.
     */
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun peopleAreAddedEditedDeletedThenAnAugurIsChosenToAsk() {
        // The signed-in user carries the flags and the nickname that the augur chooser is later
        // checked against, so the single augur row is expected to show this name.
        stub.userToken("altrologer=1", "astrolabe=1", "name=Vega")
        val main = AppRun.main(stub, "wallet=100")
        // Started as the augur page and the answer thread start it (AstrolabeLauncher), here with no augur chosen yet.
        AstrolabeLauncher(main).start()
        // AppRun.next picks up the activity that the launcher started, and settle lets its first
        // fragment and list load.
        val activity = AppRun.next(main, AstrolabeActivity::class.java).also { AppRun.settle() }
        // This reference is kept for the whole test, even while other fragments are on top, so
        // later asserts read its list directly.
        val persons = current(activity) as QuestionAndEditFragment
        AppRun.snap(activity, "astrolabe-1-empty")

        // The empty list's add entry opens the form; an empty name is refused.
        rows(persons.recyclerView).single().performClick()
        AppRun.settle()
        // The form is a var because "continue" swaps in a new form, so each step has to look it up
        // again.
        var form = current(activity) as AddDataFragment
        tap(form.saveButton)
        AppRun.settle()
        // The refusal is a prompt dialog in the form's child fragment manager, not a toast; its
        // "message" argument is compared with the string resource.
        val prompt = form.childFragmentManager.findFragmentByTag("enter_prompt_dialog") as PromptDialogFragment
        assertEquals(activity.getString(R.string.astrolabe_name_empty), prompt.requireArguments().getString("message"))
        prompt.dismiss()

        // Two people saved: "continue" swaps in a blank form, "done" goes back to the list.
        for ((name, action) in listOf("Ann" to DialogAction.POSITIVE, "Bob" to DialogAction.NEGATIVE)) {
            form = current(activity) as AddDataFragment
            fill(form, name)
            AppRun.snap(activity, "astrolabe-2-form")
            tap(form.saveButton)
            AppRun.settle()
            press(form, action)
        }
        // The names are sorted because the list's own order is not what this checks.
        assertEquals(listOf("Ann", "Bob"), names(persons).sorted())
        AppRun.snap(activity, "astrolabe-3-list")

        // Tapping a person edits it.
        row(persons, "Bob").performClick()
        AppRun.settle()
        form = current(activity) as AddDataFragment
        assertEquals("Bob", form.nameEdit.text.toString())
        form.nameEdit.setText("Cat")
        tap(form.saveButton)
        AppRun.settle()
        // An edit's save shows the same continue dialog; afterwards the list holds the new name in
        // place of the old one.
        press(form, DialogAction.POSITIVE)
        assertEquals(listOf("Ann", "Cat"), names(persons).sorted())

        // A person found by name and ticked is deleted; one ticked before the search is no longer chosen.
        tick(persons, "Ann")
        search(persons, "Cat")
        assertEquals(listOf("Cat"), names(persons))
        tick(persons, "Cat")
        tap(persons.deleteButton)
        AppRun.settle()
        assertEquals(emptyList<String>(), names(persons))
        search(persons, "")
        assertEquals(listOf("Ann"), names(persons))
        // The server is queried directly with an empty keyword and page 1, so the deletion is
        // checked on the stub and not only on screen.
        assertEquals(1, stub.post("index/astrolabe/getAstrolabePersonInfoList", "keyword=&page=1").asJsonArray.size())

        // Asking about a ticked person lists the astrolabe augurs; one is chosen and a price taken.
        tick(persons, "Ann")
        tap(persons.askButton)
        AppRun.settle()
        val augurs = current(activity) as ChooseAugurFragment
        AppRun.snap(activity, "astrolabe-4-augurs")
        // This is a local function so that each call re-reads the list, since the row can be
        // rebound after collect. The filter skips children that have no nickname view.
        fun augurRow() = rows(augurs.recyclerView).single { it.findViewById<TextView>(R.id.nickname) != null }
        assertEquals("Vega", augurRow().findViewById<TextView>(R.id.nickname).text.toString())
        augurRow().findViewById<View>(R.id.collect).performClick()
        AppRun.settle()
        // After collect is tapped, the collect view's own text changes to the collected string.
        assertEquals(activity.getString(R.string.collected), augurRow().findViewById<TextView>(R.id.collect).text.toString())
        augurRow().performClick()
        AppRun.settle()
        // Tapping the augur row opens the price option dialog in the chooser's child fragments.
        val prices = augurs.childFragmentManager.findFragmentByTag("show_astrolabe_ask_option_dialog") as AstrolabeAskFragment
        prices.dialog!!.findViewById<View>(R.id.price_1).performClick()
        AppRun.settle()
        // nextStartedActivity returns the latest start, which must be the ask screen carrying the
        // ticked person as a parcelable extra.
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(AskQuestionActivity::class.java.name, ask.component!!.className)
        assertEquals("Ann", (ask.getParcelableExtra<com.dormelin.ixdarix.v3.data.AstrolabePersonInfo>("astrolabe_person_info_one"))!!.name)
    }

    /** Taps a button that the screen throttles to one tap in half a second, as a user would. */
    private fun tap(button: View) {
        // 600 ms leaves a margin over the half-second window.
        Thread.sleep(600)
        button.performClick()
    }

    /**
     * The last visible fragment is taken as the top screen. It returns null when none is shown,
     * which makes the casts at the call sites fail.
     */
    private fun current(activity: AstrolabeActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /**
     * Fills every field the form takes except the time picker; only the name differs between
     * people.
     */
    private fun fill(form: AddDataFragment, name: String) {
        form.nameEdit.setText(name)
        form.countryEdit.setText("China")
        form.provinceEdit.setText("Guangdong")
        form.cityEdit.setText("Guangzhou")
        form.addressEdit.setText("Tianhe")
        form.birthText.text = "1990.03.05 14:07" // what the time picker writes
    }

    private fun press(form: AddDataFragment, action: DialogAction) {
        // The continue dialog belongs to the form that saved, so press must be given that form
        // even after a new one has replaced it.
        val dialog = form.childFragmentManager.findFragmentByTag("continue_add_data_dialog") as ConfirmDialogFragment
        (dialog.dialog as MaterialDialog).getActionButton(action).performClick()
        AppRun.settle()
    }

    private fun search(persons: QuestionAndEditFragment, keyword: String) {
        persons.keywordInput.setText(keyword)
        tap(persons.searchButton)
        AppRun.settle()
    }

    private fun row(persons: QuestionAndEditFragment, name: String): View =
        rows(persons.recyclerView).single { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }

    private fun tick(persons: QuestionAndEditFragment, name: String) {
        row(persons, name).findViewById<View>(R.id.checkbox).performClick()
    }

    /**
     * Only attached children are returned, so rows scrolled out of view are missing.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Person rows are told apart from the add entry by having a time view, and each such row's
     * name is read.
     */
    private fun names(persons: QuestionAndEditFragment): List<String> =
        rows(persons.recyclerView).mapNotNull { it.findViewById<TextView>(R.id.time)?.let { _ -> it.findViewById<TextView>(R.id.name).text.toString() } }
}
