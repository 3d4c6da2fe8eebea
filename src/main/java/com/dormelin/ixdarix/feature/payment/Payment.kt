/*
 * Starts an Alipay payment in the activity's lifecycle scope and runs the blocking SDK call on the
 * IO dispatcher. It then maps the returned status code to the success callback or to a toast.
 */
package com.dormelin.ixdarix.feature.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Payment {

    /**
     * The returned Job is tied to the activity's lifecycle, so it is cancelled when the activity
     * is destroyed.
     */
    fun alipay(
        activity: ComponentActivity,
        orderInfo: String,
        onSuccess: Runnable
    ): Job = activity.lifecycleScope.launch {
        // Runs the blocking Alipay SDK call off the main thread and waits for its status code
        val resultStatus = async(Dispatchers.IO) {
            val result = PayTask(activity).payV2(orderInfo, true)
            // A missing resultStatus becomes 0, which matches no branch below, so nothing happens.
            // A non-numeric value makes toInt throw.
            result["resultStatus"]?.toInt() ?: 0
        }.await()

        // Only 9000 runs onSuccess. Each of the six other listed codes shows its own toast, and
        // any other code is ignored with no feedback.
        when (resultStatus) {
            9000 -> onSuccess.run()
            8000 -> activity.showActivityToast(R.string.g)
            4000 -> activity.showActivityToast(R.string.f)
            5000 -> activity.showActivityToast(R.string.i)
            6001 -> activity.showActivityToast(R.string.j)
            6002 -> activity.showActivityToast(R.string.e)
            6004 -> activity.showActivityToast(R.string.h)
        }
    }
}
