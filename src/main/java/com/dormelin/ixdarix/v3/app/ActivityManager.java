/*
 * Remembers one activity tag per current user in a preferences file named after that user's id.
 * saveActivityTag overwrites the stored tag, and isSavedActivityTag compares a tag against it.
 */
package com.dormelin.ixdarix.v3.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;

public class ActivityManager {
  public static SharedPreferences getActivityPreferences() {
    return AppManager.getSharedPreferences("activity_" + UserManager.getCurrentUser().getId(), 0);
  }

  /**
   * An empty or null tag is never stored, so it always returns false here.
   */
  public static boolean isSavedActivityTag(String tag) {
    if (TextUtils.isEmpty(tag)) {
      return false;
    }

    String savedActivityTag = getActivityPreferences().getString("activity_tag", null);
    return TextUtils.equals(tag, savedActivityTag);
  }

  public static void saveActivityTag(String tag) {
    if (TextUtils.isEmpty(tag)) {
      return;
    }

    getActivityPreferences().edit().putString("activity_tag", tag).apply();
  }
}
