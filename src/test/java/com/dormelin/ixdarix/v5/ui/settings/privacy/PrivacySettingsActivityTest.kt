/*
 * Opens the privacy settings from a diviner's main screen and walks each row. Each row must show
 * its label and start the web page with that label as its title and a URL ending in the row's
 * path. The toolbar's navigation button must close the screen. Then two teenagers-mode switches
 * are turned off on the stub, and a freshly opened messages hub must hide Invitations and My
 * answers but keep My questions.
 */
package com.dormelin.ixdarix.v5.ui.settings.privacy

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.airbnb.mvrx.Mavericks
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.web.WebArgs
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Each privacy row opens its document and the screen closes from its toolbar; the server's teenagers mode hides a diviner's message rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacySettingsActivityTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun rowsOpenTheirDocumentsAndTheTeenagersModeHidesTheDivinersMessageRows() {
        val main = AppRun.main(stub, "altrologer=1")
        val privacy = AppRun.open(main, R.id.main_privacy, PrivacySettingsActivity::class.java)
        AppRun.snap(privacy, "privacy-settings")
        // Each triple ties a row id to its label resource and to the path its page URL must end
        // with.
        val rows = listOf(
            Triple(R.id.privacy_children_protect, R.string.text_children_protect, "/index/h5/childrenprotect"),
            Triple(R.id.privacy_policy, R.string.text_privacy_policy, "/index/h5/infoprivacy"),
            Triple(R.id.privacy_info_list, R.string.text_third_share_list, "/index/h5/infolist"),
            Triple(R.id.privacy_real_name_auth_protocol, R.string.text_real_name_auth_protocol, "/index/index/realnameauthprotocol"),
            Triple(R.id.privacy_info_share, R.string.text_second_share_list, "/index/h5/infoshare"),
        )
        for ((row, label, page) in rows) {
            val view = privacy.findViewById<TextView>(row)
            assertEquals(privacy.getString(label), view.text.toString())
            view.performClick()
            val web = shadowOf(privacy).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            // The page's arguments travel as a WebArgs parcelable under Mavericks' KEY_ARG extra.
            val args = web.getParcelableExtra<WebArgs>(Mavericks.KEY_ARG)!!
            assertEquals(privacy.getString(label), args.title)
            // The URL doubles as the failure message, so a mismatch shows the whole address.
            assertTrue(args.url, args.url.endsWith(page))
        }
        val toolbar = privacy.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(privacy.isFinishing)

        // The server turns the teenagers mode's message switches off: the hub leaves out Invitations and My answers.
        stub.stub("config?key=teen.inv_msg&value=0")
        stub.stub("config?key=teen.ans_msg&value=0")
        val hub = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        assertEquals(View.GONE, hub.findViewById<View>(R.id.invitation_list).visibility)
        assertEquals(View.GONE, hub.findViewById<View>(R.id.my_answer).visibility)
        // My questions stays visible, so only the two switched rows are hidden.
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.my_question).visibility)
    }
}
