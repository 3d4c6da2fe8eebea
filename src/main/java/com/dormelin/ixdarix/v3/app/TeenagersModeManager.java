/*
 * Caches the teenager-mode setting fetched from the server and tells registered listeners when it
 * arrives. fetchTeenagersMode sets the requesting flag and loads the setting on an I/O thread. On
 * the main thread it unwraps the result through RemoteData.handleRemoteResult, stores it and
 * notifies listeners. All state is static and shared by the whole app: the cached setting, the
 * listener list and the in-flight flag.
 */
package com.dormelin.ixdarix.v3.app;

import androidx.core.util.Preconditions;

import com.dormelin.ixdarix.util.Log;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.TeenagersMode;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 青少年模式管理器。
 */
public class TeenagersModeManager {
  public static final String TAG = TeenagersModeManager.class.getSimpleName();

  /**
   * Null until a fetch succeeds, unless setTeenagersMode assigns it earlier.
   */
  public static TeenagersMode teenagersMode;

  /**
   * A plain ArrayList. Callbacks are delivered on the main thread, so adding and removing
   * listeners there avoids concurrent changes.
   */
  public static List<OnTeenagersModeListener> listeners = new ArrayList<>();

  public static boolean requesting;

  /**
   * 青少年模式监听器。
   */
  public interface OnTeenagersModeListener {
    /**
     * 青少年模式状态改变。
     */
    void onTeenagersModeChanged();
  }

  /**
   * 添加青少年模式监听器。
   *
   * @param listener 要添加的青少年模式监听器。
   */
  public static void addOnTeenagersModeListener(OnTeenagersModeListener listener) {
    // Preconditions.checkNotNull throws NullPointerException for a null listener.
    Preconditions.checkNotNull(listener);

    // Duplicates are not filtered, so a listener added twice is notified twice.
    listeners.add(listener);
  }

  /**
   * 移除指定的青少年模式监听器。
   *
   * @param listener 要移除的青少年模式监听器。
   */
  public static void removeOnTeenagersModeListener(OnTeenagersModeListener listener) {
    Preconditions.checkNotNull(listener);

    listeners.remove(listener);
  }

  /**
   * 获取青少年模式设置。
   *
   * @return 青少年模式设置。
   */
  public static TeenagersMode getTeenagersMode() {
    return teenagersMode;
  }

  public static void setTeenagersMode(TeenagersMode teenagersMode) {
    TeenagersModeManager.teenagersMode = teenagersMode;
  }

  /**
   * 请求获取青少年模式设置。
   */
  public static void fetchTeenagersMode() {
    // Only one request is in flight at a time. Calls made while one is running are dropped, not
    // queued.
    if (requesting) {
      return;
    }
    requesting = true;

    // The request runs on the I/O scheduler and results arrive on the main thread, so listeners
    // are called on the main thread.
    RemoteData.User.teenagersMode()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<RemoteResult<TeenagersMode>>() {
          @Override
          public void onNext(RemoteResult<TeenagersMode> result) {
            RemoteData.handleRemoteResult(result, new RemoteData.Callback<TeenagersMode>() {
              @Override
              public void onResult(TeenagersMode teenagersMode) {
                setTeenagersMode(teenagersMode);
                // Walking backwards lets a listener remove itself during its callback without
                // skipping the rest. With [A, B, C], C removing itself at index 2 still leaves B
                // at index 1 to be visited.
                for (int i = getListeners().size() - 1; i >= 0; i--) {
                  OnTeenagersModeListener listener = getListeners().get(i);
                  listener.onTeenagersModeChanged();
                }
              }

              @Override
              public void onFail(String failMessage) {
                // On failure the cached setting stays as it was and no listener is called.
                Log.error(getTag(), failMessage);
              }
            });

            // Cleared once a result arrives. onError clears it as well, so after an error a
            // later fetch can run.
            setRequesting(false);
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            // Clearing the flag here lets a later fetch run after a network error.
            setRequesting(false);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  public static String getTag() {
    return TAG;
  }

  public static List<OnTeenagersModeListener> getListeners() {
    return listeners;
  }

  public static void setRequesting(boolean requesting) {
    TeenagersModeManager.requesting = requesting;
  }
}
