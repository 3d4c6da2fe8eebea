/*
 * Collects the user skin flow, applying each emission through resumeDiceBackgroundState.
 */
package com.dormelin.ixdarix.ui.astrodice

internal suspend fun AstroDiceActivity.collectUserSkin() {
    getViewModelOf(this).getUserSkinFlow()
        .collect(::resumeDiceBackgroundState)
}
