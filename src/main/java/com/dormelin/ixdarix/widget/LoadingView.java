/*
 * FrameLayout that fills its parent and centers a 44dp spinner from the loadingdrawable library,
 * drawn by a MaterialLoadingRenderer with stroke width 3. The color and size setters act on the
 * inner spinner. Recoloring builds a whole new renderer rather than changing the current one.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dinus.com.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;

import com.dormelin.ixdarix.util.Dimension;

public class LoadingView extends FrameLayout {

    /**
     * Has the same simple name as this class, so it is written fully qualified.
     */
    public app.dinus.com.loadingdrawable.LoadingView loadingView;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        loadingView = new app.dinus.com.loadingdrawable.LoadingView(context);
        FrameLayout.LayoutParams loadingLayoutParams =
                new FrameLayout.LayoutParams(Dimension.dpToPx(44.0f), Dimension.dpToPx(44.0f));
        loadingLayoutParams.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(loadingLayoutParams);

        MaterialLoadingRenderer loadingRenderer = new MaterialLoadingRenderer.Builder(context)
                .setStrokeWidth(3)
                .build();
        loadingView.setLoadingRenderer(loadingRenderer);
        addView(loadingView);
    }

    /**
     * Builds a new renderer with one color and stroke width 3 repeated, then replaces the current
     * renderer.
     */
    public void setLoadingColor(@ColorInt int result) {
        MaterialLoadingRenderer loadingRenderer = new MaterialLoadingRenderer.Builder(getContext()).setStrokeWidth(3)
                .setColors(new int[]{result})
                .build();
        loadingView.setLoadingRenderer(loadingRenderer);
    }

    /**
     * Sets width and height to the same pixel count, for example 88 gives 88x88. The params are
     * set back on the view so the new size is used.
     */
    public void setLoadingSize(final int pixel) {
        final FrameLayout.LayoutParams view = ((FrameLayout.LayoutParams) loadingView.getLayoutParams());
        view.width = view.height = pixel;
        loadingView.setLayoutParams(view);
    }
}
