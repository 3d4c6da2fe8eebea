/*
 * Binds each InvitationQuestion into an item_invitation_list row, filling in the question text and
 * time and toggling a marker image.
 */
package com.dormelin.ixdarix.v3.ui.question.invitation.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.InvitationQuestion;

/**
 * 邀请解答列表的Adapter
 */
class InvitationListAdapter extends BaseQuickAdapter<InvitationQuestion, BaseViewHolder> {

    public InvitationListAdapter() {
        super(R.layout.item_invitation_list);
    }

    @Override
    public void convert(BaseViewHolder helper, InvitationQuestion item) {
        // The iv_splash marker is visible only when readStatus is 1; any other value hides it.
        helper.setVisible(R.id.iv_splash, item.getReadStatus() == 1)
                .setText(R.id.tv_question_content, item.getQuestionContent())
                .setText(R.id.time, item.getTime());
    }
}
