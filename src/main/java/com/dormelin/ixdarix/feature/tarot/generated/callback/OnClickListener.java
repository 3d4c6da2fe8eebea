package com.dormelin.ixdarix.feature.tarot.generated.callback;

import android.view.View;

/**
 * A callback to be invoked when a view is clicked.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
  public final Listener listener;

  /**
   * Fixed when the listener is built; a click always reports this value, even if the item has
   * since moved.
   */
  public final int position;

  public OnClickListener(Listener listener, int position) {
    this.listener  = listener;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    // Forwards the stored position along with the clicked view, so one Listener can serve many
    // views.
    listener.onItemClick(position, view);
  }

  /**
   * A listener for receiving the click together with the stored position.
   */
  public interface Listener {
    /**
     * Called when the view is clicked.
     */
    void onItemClick(int position, android.view.View view);
  }
}
