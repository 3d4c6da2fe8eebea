/*
 * Binds each SeagullNote to a row that shows its question content and time. Every row gets a
 * long-press context menu with a single delete entry. That entry hands the row's note to the
 * OnSeagullNoteContextMenuListener the host has set, if any.
 */
package com.dormelin.ixdarix.v3.ui.question.seagullnote.list;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.SeagullNote;

class SeagullNoteListAdapter extends BaseQuickAdapter<SeagullNote, BaseViewHolder> {

    /**
     * Receives delete choices and may stay null; in that case the menu entry does nothing but is
     * still reported as handled.
     */
    public OnSeagullNoteContextMenuListener contextMenuListener;

    public SeagullNoteListAdapter() {
        super(R.layout.v3_lay_seagullnote_item);
    }

    @Override
    public void convert(BaseViewHolder helper, SeagullNote item) {
        helper.setText(R.id.question_content, item.getQuestionContent())
                .setText(R.id.time, item.getTime());

        // The listener is replaced each time a row view is rebound, so the captured item always
        // matches the note that the recycled view currently shows.
        helper.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                MenuItem menuItem = menu.add(R.string.action_delete);
                menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem clickedItem) {
                        if (contextMenuListener != null) {
                            contextMenuListener.onContextMenuAction(item);
                        }
                        return true;
                    }
                });
            }
        });
    }

    public void setContextMenuListener(OnSeagullNoteContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    public interface OnSeagullNoteContextMenuListener {

        void onContextMenuAction(SeagullNote seagullNote);

    }

}
