/*
 * Collects the channel audit flow, handing each emitted status to resumeChannelAuditState.
 */
package com.dormelin.ixdarix.ui.astrodice

internal suspend fun AstroDiceActivity.collectChannelAuditState() {
    getViewModelOf(this).getChannelAuditStateFlow()
        .collect { resumeChannelAuditState(it.status) }
}
