/*
 * Keeps user-agreement state in the MMKV store named "user_agreement": the last known agreement
 * version, a flag saying it changed, and a used marker that reads 1 once set. saveAgreementVersion
 * raises the changed flag only when a different version replaces one that was already stored.
 */
package com.dormelin.ixdarix.v3.app;

import android.text.TextUtils;

import com.dormelin.ixdarix.app.AppManager;
import com.tencent.mmkv.MMKV;

public class UserAgreementManager {
  public static MMKV getPreferences() {
    return AppManager.getMmkv("user_agreement");
  }

  public static boolean isVersionUpdated() {
    return getPreferences().getBoolean("agreement_version_updated", false);
  }

  public static void clearVersionUpdated() {
    getPreferences().putBoolean("agreement_version_updated", false);
  }

  public static boolean isAgreementVersionUsed() {
    // Only the value 1 counts as used. A store that has never been written returns the default 0.
    return getPreferences().getInt("app_use_agreement_version", 0) == 1;
  }

  public static void markAgreementVersionUsed() {
    getPreferences().putInt("app_use_agreement_version", 1);
  }

  public static void saveAgreementVersion(String version) {
    String currentUserAgreementVersion = getPreferences().getString("agreement_version", null);
    if (!TextUtils.equals(currentUserAgreementVersion, version)) {
      getPreferences()
          .putString("agreement_version", version)
          .putBoolean("agreement_version_updated", currentUserAgreementVersion != null);
    }
  }
}
