package com.dormelin.ixdarix.v3.ui.question.question;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.Answer;
import com.dormelin.ixdarix.v3.data.Guidance;
import com.dormelin.ixdarix.v3.data.SupplementRequest;
import com.dormelin.ixdarix.v3.util.IxdaRixUtils;

import java.util.ArrayList;

/**
 * One adapter for several row kinds, picked by each item's getItemType value.
 */
class QuestionAnswerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public QuestionAnswerListAdapter() {
        super(new ArrayList<>());

        // item types: 1 comment, 2 supplement request, 4 answer, 5 guidance, 7 refusal info
        addItemType(1, R.layout.item_question_comment);
        addItemType(2, R.layout.item_supplement_request);
        addItemType(3, R.layout.item_question_answer);
        addItemType(4, R.layout.item_question_answer_select_mask);
        addItemType(5, R.layout.item_question_guidance);
        addItemType(7, R.layout.item_question_refusal_info);
        addItemType(6, R.layout.item_question_liked_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                QuestionComment questionComment = (QuestionComment) item;
                helper.setText(R.id.text_comment_content, questionComment.getContent());
                break;

            case 2:
                SupplementRequest supplementRequest = (SupplementRequest) item;
                // Status 0 hides both copy and apply buttons; any other status shows them.
                boolean isRequested = supplementRequest.getSupplementRequestStatus() == 0;
                helper.setText(R.id.text_request_content, supplementRequest.getRequestContent())
                        .setGone(R.id.button_copy, isRequested)
                        .setGone(R.id.button_apply, isRequested)
                        .addOnClickListener(R.id.button_copy)
                        .addOnClickListener(R.id.button_apply);
                break;

            // Type 4 is the select-mask layout, not the plain answer layout of type 3; types 3 and
            // 6 have no case here, so their rows keep the layout defaults.
            case 4:
                Answer answer1 = (Answer) item;
                helper.setText(R.id.text_augur_appellation, IxdaRixUtils.getAugurLabelText(answer1.getAugurLabel()))
                        .setText(R.id.text_augur_nickname, answer1.getAugurNickname())
                        .setText(R.id.text_augur_certificate, IxdaRixUtils.getAugurCertificateText(answer1.getAugurCertificate()))
                        .setGone(R.id.image_select_mask, answer1.getReadStatus() == 1)
                ;
                break;

            case 5:
                Guidance guidance = (Guidance) item;
                helper.setText(R.id.text_guidance_content, guidance.getGuidanceContent());
                break;

            case 7:
                QuestionRefusalInfo refusalInfo = (QuestionRefusalInfo) item;
                // The auto-pull button is hidden when newRefuse equals 1.
                helper.setGone(R.id.button_auto_pull, refusalInfo.getQuestion().getNewRefuse() == 1)
                        .addOnClickListener(R.id.button_refusal_detail);

                // The pull button is only hidden and given a click listener when the question
                // belongs to the current user; otherwise its state is left as it is.
                if (refusalInfo.isMyQuestion()) {
                    helper.setGone(R.id.button_pull, true)
                            .addOnClickListener(R.id.button_pull);
                }
                break;
        }
    }
}
