/*
 * Holds the Bugly app id that CrashReport passes at initialisation.
 */
package com.dormelin.ixdarix.feature.crash.report

object Constants {
    // Bugly appid
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
}
