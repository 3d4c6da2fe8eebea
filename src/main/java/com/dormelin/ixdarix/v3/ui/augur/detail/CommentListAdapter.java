/*
 * Renders each Comment into an item_comment row, choosing the header text and coin icon by who is
 * viewing. If the viewer owns the augur or wrote the comment, the row shows the commentator's name
 * without the coin. Otherwise it shows a question-type label with the coin, and it hides
 * comment_question_view once the comment's view state is 1. Content and time are set for every
 * row, whichever branch ran.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.v3.data.Comment;

class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Set once at construction. When true, every row takes the name-only branch, and
     * comment_question_view is never touched.
     */
    public boolean ownAugur;

    public CommentListAdapter(boolean ownAugur) {
        super(R.layout.item_comment);
        this.ownAugur = ownAugur;
    }

    @Override
    public void convert(BaseViewHolder helper, Comment item) {
        if (ownAugur) {
            helper.setText(R.id.comment_question_type, item.getCommentatorName())
                    .setVisible(R.id.coin_image, false);
        } else {
            if (UserManager.isCurrentUser(item.getCommentatorId())) {
                helper.setText(R.id.comment_question_type, item.getCommentatorName())
                        .setVisible(R.id.coin_image, false);
            } else {
                // Types 1 to 4 map to the dice, astrolabe, tarot and topic labels. Any other value
                // leaves the header with whatever text the reused row already held.
                switch (item.getQuestionType()) {
                    case 1:
                        helper.setText(R.id.comment_question_type, R.string.comment_question_type_dice);
                        break;
                    case 2:
                        helper.setText(R.id.comment_question_type, R.string.comment_question_type_astrolabe);
                        break;
                    case 3:
                        helper.setText(R.id.comment_question_type, R.string.comment_question_type_tarot);
                        break;
                    case 4:
                        helper.setText(R.id.comment_question_type, R.string.comment_question_type_topic);
                        break;
                }
                helper.setVisible(R.id.coin_image, true);
            }
            // setGone hides the view when its flag is true, so a comment already viewed (state 1)
            // loses comment_question_view and one not yet viewed shows it.
            helper.setGone(R.id.comment_question_view, item.getViewState() == 1);
        }
        helper.setText(R.id.comment, item.getContent())
                .setText(R.id.comment_time, item.getTime());
    }
}
