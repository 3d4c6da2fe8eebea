/*
 * Opens the notice list through that activity's own static starter and keeps no state.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.v3.ui.notice.NoticeListActivity;

/**
 * 公告入口相关跳转。
 */
class NoticeNavigator {

    public static void openNoticeList(Activity activity) {
        NoticeListActivity.start(activity);
    }

}
