/*
 * Starts three concurrent child coroutines in the caller's scope and returns without waiting for
 * them.
 */
package com.dormelin.ixdarix.ui.astrodice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchDiceJobs(activity: AstroDiceActivity) {
    launch { activity.runDiceAnnotationObserver() }
    launch { runUserSkinObserver() }
    launch { runScreenshotObserver() }
}
