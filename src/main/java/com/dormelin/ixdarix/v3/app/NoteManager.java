/*
 * Tracks which notices the current user has not read yet. Read ids are saved per user as one
 * comma-joined string under "notice_id". The static pendingNoticeIds list is filled in memory by
 * addNewNotices with the incoming notices whose ids are not in that string. markNoticesRead moves
 * ids out of the list and into the saved string. getNoticeCount and containsNotice only read the
 * list, so they see nothing until addNewNotices has run.
 */
package com.dormelin.ixdarix.v3.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.v3.data.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoteManager {
  public static List<Long> pendingNoticeIds = new ArrayList<>();

  public static SharedPreferences getNoticePreferences() {
    return AppManager.getSharedPreferences("notice_" + UserManager.getCurrentUser().getId(), 0);
  }

  /**
   * 获取通知数量。
   *
   * @return 通知数量。
   */
  public static int getNoticeCount() {
    return pendingNoticeIds.size();
  }

  /**
   * 添加新通知。
   *
   * @param newNotices 要添加的通知列表。
   */
  public static void addNewNotices(List<Notice> newNotices) {
    // Each call replaces the list rather than merging, so only the latest batch of notices is
    // counted.
    if (!pendingNoticeIds.isEmpty()) {
      pendingNoticeIds.clear();
    }

    String readNoticeIdsString = getNoticePreferences().getString("notice_id", "");
    List<Long> readNoticeIds = new ArrayList<>();
    if (!TextUtils.isEmpty(readNoticeIdsString)) {
      String[] noticeIds = readNoticeIdsString.split(",");
      for (String noticeId : noticeIds) {
        // The stored string "12,15" yields [12, 15]. A piece that is not a number throws
        // NumberFormatException.
        readNoticeIds.add(Long.valueOf(noticeId));
      }
    }
    for (Notice notice : newNotices) {
      boolean pendingNotice = true;
      // A notice stays pending unless its id matches one of the saved read ids.
      for (long readNoticeId : readNoticeIds) {
        if (readNoticeId == notice.getId()) {
          pendingNotice = false;
          break;
        }
      }
      if (pendingNotice) {
        pendingNoticeIds.add(notice.getId());
      }
    }
  }

  /**
   * 检查通知列表是否包含指定通知。
   *
   * @param notice 要验证的通知。
   * @return 包含返回 true，否则返回 false。
   */
  public static boolean containsNotice(Notice notice) {
    return pendingNoticeIds.contains(notice.getId());
  }

  /**
   * 将通知标记为已读。
   *
   * @param readNotices 要标记已读的通知。
   */
  public static void markNoticesRead(List<Notice> readNotices) {
    // When no user is logged in, neither the pending list nor the saved string changes.
    if (!UserManager.isLoggedIn()) {
      return;
    }

    String readNoticeIdsString = getNoticePreferences().getString("notice_id", "");
    List<String> readNoticeIds = new ArrayList<>();
    if (!TextUtils.isEmpty(readNoticeIdsString)) {
      Collections.addAll(readNoticeIds, readNoticeIdsString.split(","));
    }
    for (Notice notice : readNotices) {
      // Boxing the id makes List.remove(Object) run, so the id value is removed, not an element at
      // that index.
      pendingNoticeIds.remove(Long.valueOf(notice.getId()));
      // Ids already in the string are appended again, so marking notice 12 twice stores "12,12".
      readNoticeIds.add(String.valueOf(notice.getId()));
    }

    StringBuilder builder = new StringBuilder();
    // The commas go only between items, so ["12", "15"] becomes "12,15" with no trailing comma.
    for (int i = 0; i < readNoticeIds.size(); i++) {
      builder.append(readNoticeIds.get(i));
      if (i < readNoticeIds.size() - 1) {
        builder.append(",");
      }
    }
    getNoticePreferences().edit().putString("notice_id", builder.toString()).apply();
  }
}
