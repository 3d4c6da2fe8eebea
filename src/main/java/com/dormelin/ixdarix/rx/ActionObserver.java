/*
 * Base observer whose subclasses supply only onNext: completion is ignored, and every error goes
 * to the crash reporter instead of being rethrown.
 */
package com.dormelin.ixdarix.rx;

import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;

import io.reactivex.observers.DefaultObserver;

/**
 * 支持observer指向void,action之类的东西
 * 重写onNext回调,处理业务
 * @param <T> 值类型
 */
public abstract class ActionObserver<T> extends DefaultObserver<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        CrashReporter.INSTANCE.recordException(e);
    }
}
