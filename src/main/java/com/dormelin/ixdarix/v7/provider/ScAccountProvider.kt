/*
 * Account provider whose refresh does no fetching itself; it posts a
 * RefreshUserInfoFromServerEvent on the default EventBus so a subscriber reloads the user.
 */
package com.dormelin.ixdarix.v7.provider

import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@Singleton
class ScAccountProvider @Inject constructor() : AccountProvider() {

    override fun doRefresh() {
        EventBus.getDefault().post(RefreshUserInfoFromServerEvent())
    }
}
