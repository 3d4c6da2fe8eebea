/*
 * Binds each Question row of the obtain list: the item_obtain_question layout shows the question's
 * content and its time text.
 */
package com.dormelin.ixdarix.v3.ui.question.obtain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.Question;

class ObtainQuestionListAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public ObtainQuestionListAdapter() {
        super(R.layout.item_obtain_question);
    }

    @Override
    public void convert(BaseViewHolder holder, Question item) {
        // Both setters write into the same recycled holder, so every row overwrites both fields
        // and no stale text survives.
        holder.setText(R.id.question_content, item.getQuestionContent())
                .setText(R.id.time, item.getTime());
    }
}
