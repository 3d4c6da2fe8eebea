/*
 * Web page bridge that adds payment handling to WebJsInterface. A deck payment opens the deck
 * screen. A WeChat payment requests an order from the server and launches WeChat Pay with it.
 * Success comes back as an EventBus event, which calls the page's paysuccess() script. Each
 * instance registers on EventBus when built, so onRelease must be called or the bus keeps
 * referencing it.
 */
package com.dormelin.ixdarix.v7.web

import android.app.Activity
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.event.WeChatPaySuccessEvent
import com.dormelin.ixdarix.feature.web.ui.web.WebJsInterface
import com.dormelin.ixdarix.ui.user.auth.wechat.WechatLauncher
import com.dormelin.ixdarix.v3.data.RemoteResult
import com.dormelin.ixdarix.v3.data.WechatPayOrder
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScWebJsInterface (
    private val authProvider: AuthProvider,
    private val tarotRepository: TarotRepository,
) : WebJsInterface(authProvider, tarotRepository) {

    init {
        // Receives pay success events until onRelease unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onRelease() {
        super.onRelease()
        EventBus.getDefault().unregister(this)
    }

    override fun payDc(activity: Activity) {
        IntentNavigator.Tarot.openDeckShow(activity)
    }

    /**
     * MAIN thread mode delivers on the main thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatPaySuccessEvent(event: WeChatPaySuccessEvent) {
        evaluateScript("paysuccess()", null)
    }

    /**
     * Price goes to the order request as given, and results are observed on the main thread so the
     * activity checks and toast run there.
     */
    override fun payWechat(activity: Activity, price: String) {
        RemoteData.Wallet.wechatPayOrder(price)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<RemoteResult<WechatPayOrder>>() {

                override fun onNext(wechatPayOrderRemoteResult: RemoteResult<WechatPayOrder>) {
                    // Drops the result once the activity is finishing or destroyed, so no pay
                    // screen or toast appears for a closing screen.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    RemoteData.handleRemoteResult(wechatPayOrderRemoteResult,
                        object : RemoteData.Callback<WechatPayOrder?> {
                            override fun onResult(order: WechatPayOrder?) {
                                // A successful result with a null order launches nothing.
                                order?.let {
                                    WechatLauncher
                                        .Request(activity)
                                        .launchPay(it)
                                        .launch()
                                }
                            }

                            // A failure with a null message shows no toast.
                            override fun onFail(s: String?) {
                                s?.let {
                                    activity.showActivityToast(it)
                                }
                            }
                        })
                }

                // Request errors are only logged, and the page is not told about them.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }
}
