/*
 * Robolectric tests for CardView that put a Card straight into its state, then drive flip and
 * reset. They check that onFlip shows the given face, marks the state flipped, turns a reversed
 * card by 180 degrees and runs its end callback once before returning. They also check that
 * onReset shows the drawable made by the factory given to setCardBack, not the back itself.
 */
package com.ixdarix.lib.tarot

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.widget.CardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardViewTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun cardView(reversed: Boolean) = CardView(context).apply {
        state.card = Card("The Fool", Uri.parse("file:///x.png"), reversed = reversed)
    }

    @Test
    fun flipShowsTheFaceAndTurnsAReversedCardUpsideDown() {
        val view = cardView(reversed = true)
        val face = ColorDrawable()
        var ended = 0
        view.onFlip(face, false) { ended++ }
        assertTrue(view.state.flipped)
        assertSame(face, view.drawable)
        assertEquals(180f, view.rotation, 0f)
        assertEquals(1, ended)
    }

    @Test
    fun resetShowsTheBackCopyAgain() {
        val view = cardView(reversed = false)
        val back = ColorDrawable()
        val copy = ColorDrawable()
        // back and copy are distinct objects, so assertSame on copy tells the factory's result
        // apart from the back passed in.
        view.setCardBack(back) { copy }
        view.onFlip(ColorDrawable(), false) {}
        view.onReset()
        assertFalse(view.state.flipped)
        assertSame(copy, view.drawable)
    }
}
