/*
 * Opens the seagull note list on a chosen tab, or a single note's detail through
 * NoteDetailLauncher.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.ui.message.seagull.note.NoteDetailLauncher;
import com.dormelin.ixdarix.v3.ui.question.seagullnote.list.SeagullNoteListActivity;

/**
 * 海鸥笔记相关跳转。
 */
class SeagullNoteNavigator {

    /**
     * Starts on tab one; the ByType variant below starts on tab zero.
     */
    public static void openSeagullNoteList(Activity activity) {
        SeagullNoteListActivity.startWithTabOne(activity);
    }

    public static void openSeagullNoteListByType(Activity activity) {
        SeagullNoteListActivity.startWithTabZero(activity);
    }

    public static void openSeagullNoteDetail(Fragment fragment, String noteIdText) {
        // Throws NumberFormatException before the launcher is built if the text is null or not a
        // decimal long.
        long noteId = Long.parseLong(noteIdText);
        new NoteDetailLauncher(fragment)
                .setNoteId(noteId)
                .start();
    }

}
