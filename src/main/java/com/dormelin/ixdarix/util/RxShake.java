/*
 * Turns shake callbacks from a Shake into an RxJava Observable that emits Notification.INSTANCE
 * for each shake. Subscribing installs a Listener as the Shake's single listener, and disposing
 * clears it. The Shake must still be registered with the sensor service elsewhere for any event to
 * arrive.
 */
package com.dormelin.ixdarix.util;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxShake {

    public static Observable<Object> observeShakes(Shake view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ShakeObservable(view);
    }

    public static final class ShakeObservable extends Observable<Object> {

        public final Shake shake;

        public ShakeObservable(Shake shake) {
            this.shake = shake;
        }

        @Override public void subscribeActual(Observer<? super Object> observer) {
            // Off the main thread, checkMainThread reports an error to the observer and nothing is
            // installed.
            if (!Preconditions.checkMainThread(observer)) {
                return;
            }

            Listener listener = new Listener(shake, observer);
            observer.onSubscribe(listener);
            // Shake holds only one listener, so a second subscription replaces the first, which
            // then stops receiving shakes.
            shake.setOnShakeListener(listener);
        }

        public static final class Listener extends MainThreadDisposable implements Shake.OnShakeListener {

            public final Shake shake;
            public final Observer<? super Object> observer;

            public Listener(Shake shake,Observer<? super Object> observer) {
                this.shake = shake;
                this.observer = observer;
            }

            @Override
            public void onShake() {
                // Drops a callback that arrives after dispose.
                if (!isDisposed()) {
                    observer.onNext(Notification.INSTANCE);
                }
            }


            /**
             * MainThreadDisposable runs this on the main thread, and it clears whatever listener
             * the Shake holds at that moment.
             */
            @Override public void onDispose() {
                shake.setOnShakeListener(null);
            }
        }
    }
}
