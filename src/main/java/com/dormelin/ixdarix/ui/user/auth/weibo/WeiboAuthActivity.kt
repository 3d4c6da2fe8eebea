/*
 * Runs a Weibo authorization as a short-lived screen: onCreate starts the flow through
 * WeiboManager with three callbacks, onActivityResult hands activity results back to WeiboManager,
 * and each callback ends by closing the activity. On success the credentials are checked and then
 * posted as a WeiboAuthEvent on the default EventBus.
 */
package com.dormelin.ixdarix.ui.user.auth.weibo

import android.content.Intent
import android.os.Bundle
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.event.WeiboAuthEvent
import com.dormelin.ixdarix.thrid.weibo.WeiboManager
import com.dormelin.ixdarix.ui.BaseActivity
import org.greenrobot.eventbus.EventBus

class WeiboAuthActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to WeiboManager, which was given the callbacks in onCreate.
        WeiboManager.handleAuthResult(
            this,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeiboManager.starAuth(
            this,
            this::onAuthSuccess,
            this::onAuthError,
            this::onAuthCancel
        )
    }

    private fun onAuthSuccess(
        userId: String?,
        accessToken: String?,
        refreshToken: String?,
        expires_in: Long?
    ) {
        // Checks run in the order access token, user id, refresh token; the first blank one picks
        // the toast, and no event is posted.
        if (accessToken.isNullOrBlank()) {
            showToastRes(R.string.weibo_grant_access_token_failed)
            finish()
            return
        }

        if (userId.isNullOrBlank()) {
            showToastRes(R.string.weibo_grant_user_id_failed)
            finish()
            return
        }

        if (refreshToken.isNullOrBlank()) {
            showToastRes(R.string.weibo_grant_refresh_token_failed)
            finish()
            return
        }

        EventBus.getDefault().post(
            WeiboAuthEvent(
                userId,
                accessToken,
                refreshToken,
                expires_in!!
            )
        )
        finish()
    }

    private fun onAuthError(error: String?) {
        // Shows the error text as given, whereas cancel closes without any message.
        showToast(error)
        finish()
    }

    private fun onAuthCancel() {
        finish()
    }
}
