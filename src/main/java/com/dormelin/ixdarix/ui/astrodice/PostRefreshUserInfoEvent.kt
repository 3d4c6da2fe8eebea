/*
 * Posts a new RefreshUserInfoFromServerEvent to subscribers of the default EventBus.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent
import org.greenrobot.eventbus.EventBus

internal fun postRefreshUserInfoEvent() {
    EventBus.getDefault().post(RefreshUserInfoFromServerEvent())
}
