package com.dormelin.ixdarix.community

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import org.robolectric.shadows.ShadowDialog

/** What the community screens show: rows of a list, their words; a row's context menu. */
object Screens {
    fun texts(view: View): List<String> = textViews(view).map { it.text.toString() }

    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View, id: Int): List<RecyclerView> = when {
        view.id == id && view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The shown rows of a list [id] of [activity] (of one tab's page or another) once one reads [text]. */
    fun rows(activity: Activity, id: Int, text: String): List<View> {
        var rows = emptyList<View>()
        waitUntil {
            AppRun.settle()
            rows = lists(activity.window.decorView, id).map { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { page -> page.any { text in texts(it) } }.orEmpty()
            rows.isNotEmpty()
        }
        return rows
    }

    fun row(activity: Activity, id: Int, text: String): View = rows(activity, id, text).first { text in texts(it) }

    /** Long-presses [row] and picks the first entry of its context menu. */
    fun contextMenu(row: View) {
        row.performLongClick()
        AppRun.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        AppRun.settle()
    }
}
