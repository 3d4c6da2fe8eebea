/*
 * Binds each Question to one row showing its content and time, and makes the view with id
 * unread_indicator_line gone when the read status is 1 and visible otherwise. Each row also gets a
 * long-press context menu with a single delete entry, which passes the row's question to the
 * listener set through setContextMenuListener.
 */
package com.dormelin.ixdarix.v3.ui.question.myquestion.list;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.Question;

class MyQuestionListAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public interface OnMyQuestionContextMenuListener {
        void onContextMenuSelected(Question question);
    }

    /**
     * May be null; a delete click then does nothing but still counts as handled.
     */
    public OnMyQuestionContextMenuListener contextMenuListener;
    public MyQuestionListAdapter() {
        super(R.layout.v3_item_my_question_list);
    }

    public void setContextMenuListener(OnMyQuestionContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Question question) {
        helper.setText(R.id.question_content_text_view, question.getQuestionContent())
                .setText(R.id.time, question.getTime())
                .setGone(R.id.unread_indicator_line, question.getReadStatus() == 1);

        View itemView = helper.itemView;
        // The menu listener is replaced on every bind, so a recycled row's menu always refers to
        // the question most recently bound to it, captured from the convert parameter.
        itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(R.string.contextmenu_delete_item).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (contextMenuListener != null) {
                            contextMenuListener.onContextMenuSelected(question);
                        }
                        // Returning true marks the click as consumed whether or not a listener was
                        // set.
                        return true;
                    }
                });
            }
        });
    }
}
