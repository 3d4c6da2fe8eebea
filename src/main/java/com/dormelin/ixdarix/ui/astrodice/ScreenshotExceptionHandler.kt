/*
 * Cleans up after a failed screenshot coroutine by dismissing the progress dialog, resetting the
 * view model's screenshot state, showing an error toast and reporting the exception.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Because the key is CoroutineExceptionHandler, adding this to a coroutine's context routes that
 * coroutine's uncaught exceptions to handleException.
 */
class ScreenshotExceptionHandler(private val activity: AstroDiceActivity) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.progressDialog().dismiss()
        activity.viewModel.resetScreenshotState()
        activity.showActivityToast(R.string.error_cannot_capture_screenshot)
        CrashReporter.recordException(exception)
    }
}
