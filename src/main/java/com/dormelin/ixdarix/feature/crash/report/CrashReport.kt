/*
 * Sets up Bugly crash reporting with the device model and a distribution channel, then installs
 * Bugly as the app-wide CrashReporter backend. init must run before any CrashReporter call, or
 * those calls have no Bugly reporter to go to. When ServerOverrideInterceptor reports a server
 * URL, the reports are sent there.
 */
package com.dormelin.ixdarix.feature.crash.report

import android.content.Context
import android.os.Build
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter
import com.tencent.bugly.crashreport.CrashReport as BuglyCrashReport

object CrashReport {

    fun init(context: Context, appChannel: String) {
        // Marks this device as a non-development device for Bugly.
        BuglyCrashReport.setIsDevelopmentDevice(context, false)

        // The strategy carries the model and channel into initCrashReport, so it must be filled in
        // before that call.
        val strategy = BuglyCrashReport.UserStrategy(context)
        strategy.setDeviceModel(Build.MODEL)
        strategy.setAppChannel(appChannel)

        // The server setting that points the app's clients at this machine points the reports there too.
        ServerOverrideInterceptor.serverUrl()?.let { BuglyCrashReport.setServerUrl(it.toString()) }

        // 通过CrashReport API 统一初始化Bugly上面的信息
        BuglyCrashReport.initCrashReport(
            context,
            Constants.BUGLY_APP_ID,
            false, strategy
        )

        // Forwards the three CrashReporter operations to Bugly: custom keys become user data, the
        // user id is passed through, and exceptions are posted as caught exceptions.
        CrashReporter.setReporter(object : CrashReporter.Reporter {
            override fun setCustomKey(key: String, value: String) =
                BuglyCrashReport.putUserData(context, key, value)

            override fun setUserId(userId: String?) = BuglyCrashReport.setUserId(userId)

            override fun recordException(t: Throwable) = BuglyCrashReport.postCatchedException(t)
        })
    }
}
