/*
 * Switches a list area between loading, empty and error states. The chosen constructor fixes the
 * mode. In container mode the state view is swapped in at index 0 of a FrameLayout; in adapter
 * mode it is handed to the BaseQuickAdapter as its empty view. Each state view is created on its
 * first show and reused. The text and retry setters store their values and also apply them to
 * views that already exist, so they work before or after the first show.
 */
package com.dormelin.ixdarix.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EmptyViewHelper {

    public LoadingView loadingView;
    public EmptyView errorView;
    public EmptyView emptyView;

    /**
     * 1 selects the container and 2 the adapter; showView ignores any other value. Each
     * constructor overwrites the initial value.
     */
    public int mode = 1;
    /**
     * Applied only when the loading view is first created. Changing the field afterwards does not
     * recolor an existing view.
     */
    public int loadingColor = Color.parseColor("#999999");
    public int emptyTextRes;
    public int errorTextRes;

    public android.view.View.OnClickListener retryListener;
    public BaseQuickAdapter adapter;
    public FrameLayout container;

    public Context context;

    public EmptyViewHelper(Context context, BaseQuickAdapter adapter) {
        mode = 2;
        this.context = context;
        this.adapter = adapter;
    }

    public EmptyViewHelper(Context context, FrameLayout container) {
        mode = 1;
        this.context = context;
        this.container = container;
    }

    /**
     * Needs container, which is null in adapter mode.
     */
    public final boolean hasChildren() {
        return container.getChildCount() > 0;
    }

    /**
     * Acts only when the container already has a child; an empty container gets nothing. A state
     * view at index 0 is replaced, while any other child is kept behind the new view. For example,
     * [content] becomes [loading, content] after showLoading, then [empty, content] after
     * showEmpty.
     */
    public final void addStateView(View view) {
        if (hasChildren()) {
            View child = container.getChildAt(0);
            // 相同就别添加
            if (view != child) {
                // 移除
                if (child == loadingView || child == emptyView || child == errorView) {
                    container.removeViewAt(0);
                }
                container.addView(view, 0);
            }
        }
    }

    /**
     * Removes only a state view sitting at index 0, so the container's own content stays.
     */
    public void removeStateView() {
        if (hasChildren()) {
            View child = container.getChildAt(0);
            // 移除
            if (child == loadingView || child == emptyView || child == errorView) {
                container.removeViewAt(0);
            }
        }
    }

    /**
     * A value of 0 is treated as unset by showEmpty, which then leaves a new empty view without
     * text.
     */
    public EmptyViewHelper setEmptyText2(int resId) {
        emptyTextRes = resId;
        if (emptyView != null) {
            emptyView.setEmptyText(resId);
        }
        return this;
    }

    public EmptyViewHelper setErrorText(int resId) {
        errorTextRes = resId;
        if (errorView != null) {
            errorView.setEmptyText(resId);
        }
        return this;
    }

    /**
     * Applies only to the error view. An error view created later picks up the stored listener in
     * showError.
     */
    public EmptyViewHelper setRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
        return this;
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new EmptyView(context);
            if (emptyTextRes != 0) {
                emptyView.setEmptyText(emptyTextRes);
            }
        }
        showView(emptyView);
    }

    /**
     * Created lazily with the current loadingColor, then reused on later calls.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(context);
            loadingView.setLoadingColor(loadingColor);
        }
        showView(loadingView);
    }

    /**
     * A new error view receives the stored error text and retry listener, so setters called before
     * the first showError still take effect.
     */
    public void showError() {
        if (errorView == null) {
            errorView = new EmptyView(context);
            if (errorTextRes != 0) {
                errorView.setEmptyText(errorTextRes);
            }
            errorView.setOnClickListener(retryListener);
        }
        showView(errorView);
    }

    /**
     * Mode 1 swaps the view in the container. Mode 2 sets it as the adapter's empty view, so the
     * adapter decides when it appears.
     */
    public final void showView(View view) {
        switch (mode) {
            case 1:
                addStateView(view);
                break;
            case 2:
                adapter.setEmptyView(view);
                break;

            default:
                break;
        }
    }
}
