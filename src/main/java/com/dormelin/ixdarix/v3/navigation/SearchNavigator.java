/*
 * Opens the friend search list from an activity and keeps no state between calls.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.v3.ui.search.friend.SearchFriendListActivity;

/**
 * 搜索相关跳转。
 */
class SearchNavigator {

    public static void openFriendSearch(Activity activity) {
        SearchFriendListActivity.start(activity);
    }

}
