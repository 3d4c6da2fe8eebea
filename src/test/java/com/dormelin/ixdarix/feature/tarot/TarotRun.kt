/*
 * Moves the table the way a user does: it opens the table from the main screen, taps or presses
 * views, and runs frames until a condition holds. Tree searches find what to touch. until and
 * table build on frames, and text builds on find, as do the tests' own lookups.
 */
package com.dormelin.ixdarix.feature.tarot

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity
import org.junit.Assert.assertTrue

/** The tarot table as the program opens it, and the host's frames that its animations need. */
object TarotRun {
    /** Runs [count] frames of [activity], each drawn as on a device (see [AppRun.settle]). */
    fun frames(activity: android.app.Activity, count: Int = 60) = AppRun.settle(activity.window.decorView, count)

    /** Runs frames until [done] holds (the server answers on other threads). */
    fun until(activity: android.app.Activity, rounds: Int = 60, done: () -> Boolean) {
        // By default this runs up to 60 rounds of 20 frames, 1200 frames in all. It checks before
        // each round, so a condition already met costs no frames.
        repeat(rounds) {
            if (done()) return
            frames(activity, 20)
        }
        // A last check after the final round lets a condition met by those frames still pass;
        // otherwise the message carries the last toast.
        assertTrue("not reached; last toast: ${TarotStub.lastToast()}", done())
    }

    /** Main screen (of a user signed in with [fields]) -> Tarot table, past its splash (its Enter button), the deck laid out. */
    fun table(stub: TarotStub, vararg fields: String): TarotMainActivity = table(AppRun.main(stub, *fields))

    /** The main screen [main] -> Tarot table, as [table] above. */
    fun table(main: android.app.Activity): TarotMainActivity {
        val table = AppRun.open(main, R.id.main_tarot, TarotMainActivity::class.java)
        // The lookup can return null, in which case this whole step is skipped; when the view
        // exists, the table waits until it is enabled before tapping it.
        table.findViewById<View>(com.dormelin.ixdarix.feature.tarot.R.id.Y)?.let { enter ->
            until(table) { enter.isEnabled }
            tap(enter)
            frames(table)
        }
        until(table) { table.currentViewModel?.ready?.get() == true }
        return table
    }

    /**
     * A tap where a user would tap: the view must be shown and have room on screen. Half a second
     * passes first, as between a person's taps (the app drops a second tap within 500 ms).
     */
    fun tap(view: View) {
        assertTrue("$view is not shown", view.isShown && view.width > 0 && view.height > 0)
        Thread.sleep(500)
        // performClick runs the view's click handling directly, whatever may cover it; press is
        // the way through the window.
        view.performClick()
    }

    /** A finger's tap: down and up through the window at [view]'s centre, so it reaches what lies on top there. */
    fun press(view: View) {
        assertTrue("$view is not shown", view.isShown && view.width > 0 && view.height > 0)
        Thread.sleep(500)
        // The view's window position plus half its size gives its centre as the root view receives
        // it.
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up carry the same time, so the press is a zero-length tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The control under [root] that shows [text]: the text itself or the clickable row holding it. */
    fun text(root: View, text: String): View {
        var view: View = find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: throw AssertionError("no '$text' shown")
        // This climbs to the first clickable ancestor; if none is clickable, the topmost view is
        // returned.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view
    }

    /**
     * The search is depth-first, root before children and children in order, so the first match in
     * that order wins; it returns null when nothing matches.
     */
    fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /** Shown, and within the window (a pager's other pages are shown beside it). */
    fun onScreen(view: View): Boolean {
        val x = IntArray(2).also(view::getLocationInWindow)[0]
        // Accepts x in [0, root width); a page laid beside the window has x at or past the width,
        // or below 0.
        return view.isShown && x >= 0 && x < view.rootView.width
    }

    /** The shown list rows of [list], as laid out by its layout manager. */
    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.height > 0 }
}
