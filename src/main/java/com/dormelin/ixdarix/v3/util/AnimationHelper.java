/*
 * Static helpers that run short view-property animations lasting DURATION milliseconds: fadeIn
 * changes opacity, and show slides a view up from below.
 */
package com.dormelin.ixdarix.v3.util;

import android.view.View;

/**
 * Short view entrances used by the question screens.
 */
public class AnimationHelper {

    private static final long DURATION = 300L;

    /**
     * Makes a hidden view visible by fading it in from transparent.
     */
    public static void fadeIn(View view) {
        // Cancelling first keeps a running animation from an earlier call from overwriting the
        // start alpha set next.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /**
     * Brings a bar in from below its resting place; a view already shown is left as it is.
     */
    public static void show(final View view) {
        if (view.getVisibility() == View.VISIBLE && view.getTranslationY() == 0f) {
            return;
        }
        // Cancelling first means a half-finished slide is replaced by a fresh one starting below.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // Posted so the height is read after layout. A view just switched from GONE has height 0
        // until it is measured, and the slide would then start already at rest.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(view.getHeight());
                view.animate().translationY(0f).setDuration(DURATION).start();
            }
        });
    }
}
