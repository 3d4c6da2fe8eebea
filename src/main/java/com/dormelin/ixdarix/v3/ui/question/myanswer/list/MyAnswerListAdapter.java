package com.dormelin.ixdarix.v3.ui.question.myanswer.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.Question;

class MyAnswerListAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

  public MyAnswerListAdapter() {
    super(R.layout.item_question);
  }

  @Override
  public void convert(BaseViewHolder helper, Question item) {
    // The red dot shows only when readStatus is 1; any other value hides it, so 0 is treated as
    // read.
    helper.setVisible(R.id.redDot, item.getReadStatus() == 1)
        .setText(R.id.title, item.getQuestionContent())
        .setText(me.zhanghai.android.materialprogressbar.R.id.time, item.getTime());
  }
}
