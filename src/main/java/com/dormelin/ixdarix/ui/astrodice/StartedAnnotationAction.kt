/*
 * A no-argument callback that launches showDiceAnnotation in the given scope and returns without
 * waiting for it.
 */
package com.dormelin.ixdarix.ui.astrodice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartedAnnotationAction(
    private val scope: CoroutineScope,
    private val activity: AstroDiceActivity,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            activity.showDiceAnnotation()
        }
    }
}
