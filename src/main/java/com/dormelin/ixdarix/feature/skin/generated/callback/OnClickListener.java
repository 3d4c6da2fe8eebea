/*
 * Adapts Android's click callback to a shared Listener. Each instance stores one view id and
 * forwards every click together with that id, so a single Listener can serve several views.
 */
package com.dormelin.ixdarix.feature.skin.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
  public final Listener listener;

  public final int viewId;

  public OnClickListener(Listener listener, int viewId) {
    this.listener = listener;
    this.viewId = viewId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    listener._internalCallbackOnClick(viewId, callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int viewId, View view);
  }
}
