/*
 * Binds each Notice to a row showing its time, title and content. All three texts get a color
 * chosen by whether NoteManager already holds the notice. btn_choose's visibility depends on the
 * notice's operation JSON, and its clicks go to the activity's child-click listener.
 */
package com.dormelin.ixdarix.v3.ui.notice;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.v3.app.NoteManager;
import com.dormelin.ixdarix.v3.data.Notice;

import java.util.List;

import me.zhanghai.android.materialprogressbar.R;

class NoticeListAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
    public NoticeListAdapter(List<Notice> data) {
        super(com.dormelin.ixdarix.R.layout.item_notice_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Notice item) {
        boolean read = NoteManager.containsNotice(item);
        // False for null or empty operation JSON, the same test that makes
        // NoticeListActivity.handleOperationData do nothing.
        boolean showSolveButton = !TextUtils.isEmpty(item.getOpeartionDataJson());
        // Notices NoteManager holds are drawn in opaque black, the rest in the grey parsed from
        // #A8A8A8.
        int textColor = read ? 0xFF000000 : Color.parseColor("#A8A8A8");
        helper.setTextColor(com.dormelin.ixdarix.R.id.time, textColor)
                .setTextColor(com.dormelin.ixdarix.R.id.title, textColor)
                .setTextColor(com.dormelin.ixdarix.R.id.content, textColor)
                .setText(com.dormelin.ixdarix.R.id.time, item.getTime())
                .setText(com.dormelin.ixdarix.R.id.title, item.getTitle())
                .setText(com.dormelin.ixdarix.R.id.content, item.getContent())
                .setGone(com.dormelin.ixdarix.R.id.btn_choose, showSolveButton)
                .addOnClickListener(com.dormelin.ixdarix.R.id.btn_choose);
    }
}
