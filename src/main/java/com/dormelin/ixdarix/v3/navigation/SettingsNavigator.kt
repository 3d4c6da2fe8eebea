/*
 * Opens the privacy settings screen through a static helper that passes the caller's activity to
 * PrivacySettingsActivity.start.
 */
package com.dormelin.ixdarix.v3.navigation

import android.app.Activity
import com.dormelin.ixdarix.v5.ui.settings.privacy.PrivacySettingsActivity

open class SettingsNavigator {

    companion object {

        /**
         * JvmStatic lets Java callers use SettingsNavigator.openPrivacySettings without going
         * through Companion.
         */
        @JvmStatic
        fun openPrivacySettings(activity: Activity) {
            PrivacySettingsActivity.start(activity)
        }

    }

}
