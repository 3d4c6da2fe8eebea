/*
 * Dispatches a BaseResult to a Callback by its code. handle, called after construction, chooses
 * onSuccess, onError, a forced logout, or no action.
 */
package com.dormelin.ixdarix.api;

import android.text.TextUtils;

import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 结果处理器
 *
 */
public class ResultHandler<T extends BaseResult<E>, E> {
    public T result;
    public Callback<E> callback;

    public ResultHandler(T result, Callback<E> callback) {
        this.result = result;
        this.callback = callback;
    }

    public void handle() {
        switch (result.getCode()) {
            // Code 100 always reports the message, even an empty one.
            case 100:
                callback.onError(result.getMessage());
                break;
            case 200:
                callback.onSuccess(result.getData());
                break;
            // The callback is not called here; LogoutEvent listeners react instead, after
            // UserManager has already logged out.
            case 500:
                // 登录失效: 退出登录并通知
                UserManager.logout();
                EventBus.getDefault().post(new LogoutEvent());
                break;
            // Code 300 is ignored, and neither callback method runs.
            case 300:
                break;
            // E.g. code 404 with message "x" calls onError("x"), while a null or empty message
            // leaves the callback untouched.
            default:
                // 对于未识别的异常码,如果有异常消息,就直接提示错误消息
                if (!TextUtils.isEmpty(result.getMessage())) {
                    callback.onError(result.getMessage());
                }
                break;
        }
    }

    public interface Callback<E> {
        void onError(String message);

        void onSuccess(E entity);
    }

}
