/*
 * Launches showSaveRecordFragment in the given scope and returns without waiting for it.
 */
package com.dormelin.ixdarix.ui.astrodice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AstroDiceActivity.launchSaveRecordFragment(scope: CoroutineScope) {
    scope.launch { showSaveRecordFragment() }
}
