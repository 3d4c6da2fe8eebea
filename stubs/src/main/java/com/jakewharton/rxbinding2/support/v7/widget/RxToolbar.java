// Stands in for rxbinding2's RxToolbar (rxbinding-appcompat-v7), whose served build targets the old support Toolbar, not androidx's.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

public final class RxToolbar {
    private RxToolbar() {
    }

    /** Emits on each tap of the toolbar's navigation icon; disposing removes the listener. */
    public static Observable<Object> navigationClicks(final Toolbar toolbar) {
        return Observable.create(emitter -> {
            toolbar.setNavigationOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    toolbar.setNavigationOnClickListener(null);
                }
            });
        });
    }
}
