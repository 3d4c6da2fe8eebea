/*
 * Uses a build-then-launch pattern. Request records the chosen mode, build puts it into an intent
 * for WeiboAuthActivity under EXTRA_MODE, and launch starts that intent from the same activity.
 */
package com.dormelin.ixdarix.ui.user.auth.weibo

import android.app.Activity
import android.content.Intent

/**
 * Starts WeiboAuthActivity, which posts a WeiboAuthEvent when Weibo grants a token.
 */
class WeiboLauncher private constructor(private val activity: Activity, private val intent: Intent) {

    fun launch() {
        activity.startActivity(intent)
    }

    class Request(private val activity: Activity) {
        /**
         * Stays null unless selectLogin runs, in which case build puts a null mode extra.
         */
        private var mode: String? = null

        fun selectLogin(): Request {
            mode = MODE_LOGIN
            return this
        }

        fun build(): WeiboLauncher {
            val intent = Intent(activity, WeiboAuthActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            return WeiboLauncher(activity, intent)
        }
    }

    companion object {
        const val EXTRA_MODE = "weibo_auth_mode"
        const val MODE_LOGIN = "login"
    }
}
