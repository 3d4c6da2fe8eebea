package com.dormelin.ixdarix.ui.astrolabe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.dialog.PromptDialogFragment
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.v3.ui.astrolabe.ChooseAugurFragment
import com.dormelin.ixdarix.v3.ui.astrolabe.QuestionAndEditFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The astrolabe screen: the asker's persons, the refused empty name, and asking on to the augur choice. */
@RunWith(RobolectricTestRunner::class)
class AstrolabeActivityTest {
    private val server = TarotStub().apply { signIn("wallet=100") }

    @After
    fun tearDown() = server.close()

    @Test
    fun personsLoadAnEmptyNameIsRefusedAndAskingListsTheAstrolabeAugurs() {
        for (name in listOf("Ann", "Bob")) {
            server.post(
                "index/astrolabe/adddata",
                "name=$name&country=China&province=Guangdong&city=Guangzhou&address=Tianhe&gender=0&birth=1990.03.05+14%3A07&summertime=0"
            )
        }
        for (name in listOf("Vega", "Altair")) server.userToken("altrologer=1", "astrolabe=1", "name=$name")
        server.userToken("altrologer=1", "name=Deneb")

        // Started as AstrolabeLauncher starts it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AstrolabeLauncher(host).start()
        val activity = Robolectric.buildActivity(AstrolabeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val persons = current(activity) as QuestionAndEditFragment
        waitUntil { texts(persons.recyclerView, R.id.name).containsAll(listOf("Ann", "Bob")) }

        // Tapping a person opens the form on it; an emptied name is refused and nothing is saved.
        rows(persons.recyclerView)[0].performClick()
        idle()
        val form = current(activity) as AddDataFragment
        form.nameEdit.setText("  ")
        form.saveButton.performClick()
        idle()
        val prompt = form.childFragmentManager.findFragmentByTag("enter_prompt_dialog") as PromptDialogFragment
        assertEquals(activity.getString(R.string.astrolabe_name_empty), prompt.requireArguments().getString("message"))
        val stored = server.post("index/astrolabe/getAstrolabePersonInfoList", "keyword=&page=1").asJsonArray
        assertEquals(setOf("Ann", "Bob"), stored.map { it.asJsonObject["name"].asString }.toSet())

        // Back on the list, ticking both persons and asking moves on to choosing an augur for them.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(persons, current(activity))
        rows(persons.recyclerView).forEach { it.findViewById<View>(R.id.checkbox)?.performClick() }
        persons.askButton.performClick()
        waitUntil { current(activity) is ChooseAugurFragment }
        val augurs = current(activity) as ChooseAugurFragment
        assertEquals(setOf("Ann", "Bob"), setOf(augurs.personInfoOne.name, augurs.personInfoTwo.name))
        waitUntil { texts(augurs.recyclerView, R.id.nickname).size >= 2 }
        assertEquals(setOf("Vega", "Altair"), texts(augurs.recyclerView, R.id.nickname).toSet())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun current(activity: AstrolabeActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Lays the list out at phone size and returns its row views. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(list: RecyclerView, id: Int): List<String> =
        rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }.filter { it.isNotEmpty() }
}
