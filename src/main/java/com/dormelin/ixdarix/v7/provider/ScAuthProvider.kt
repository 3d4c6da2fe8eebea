/*
 * Supplies request credentials: the authorization token from UserManager, the channel from the
 * injected ChannelProvider and the version name from AppManager.
 */
package com.dormelin.ixdarix.v7.provider

import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScAuthProvider @Inject constructor(
    private val channelProvider: ChannelProvider) : AuthProvider() {

    /**
     * Prefers the stored token, then the current user's token, and returns an empty string when
     * there is no user.
     */
    override fun getAuthorization(): String {
        return if (UserManager.hasToken()) {
            UserManager.getToken()!!
        } else {
            val info = UserManager.getCurrentUser()
            if (info != null) info.token else ""
        }
    }

    override fun getChannel(): String {
        return channelProvider.getChannel()
    }

    override fun getVersion(): String {
        return AppManager.getVersionName()
    }
}
