/*
 * Opens NoteDetailActivity from a fragment in two steps: setNoteId stores the id on this object
 * and returns a Launcher whose start puts it into the intent under "note_id".
 */
package com.dormelin.ixdarix.ui.message.seagull.note;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class NoteDetailLauncher {

    public Fragment fragment;

    public long noteId;

    public NoteDetailLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    public Launcher setNoteId(long noteId) {
        this.noteId = noteId;
        return new Launcher();
    }

    public class Launcher {
        public void start() {
            Intent intent = new Intent(fragment.getContext(), NoteDetailActivity.class);
            intent.putExtra("note_id", noteId);
            fragment.startActivity(intent);
        }
    }
}
