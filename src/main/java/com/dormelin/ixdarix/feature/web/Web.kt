/*
 * Builds an explicit intent for WebActivity with the args parcelled under Mavericks.KEY_ARG and
 * starts it from the caller's activity, adding no intent flags.
 */
package com.dormelin.ixdarix.feature.web

import android.app.Activity
import android.content.Intent
import com.airbnb.mvrx.Mavericks
import com.dormelin.ixdarix.feature.web.ui.web.WebActivity

/**
 * Entry point of the web feature.
 */
object Web {
    fun startWeb(activity: Activity, args: WebArgs) {
        activity.startActivity(
            Intent(activity, WebActivity::class.java).putExtra(Mavericks.KEY_ARG, args)
        )
    }
}
