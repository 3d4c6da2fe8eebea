// Stand-in for BRVAH 2.9 (com.chad.library.adapter.base.loadmore.SimpleLoadMoreView): the default footer, built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        ProgressBar progress = new ProgressBar(context);
        progress.setId(getLoadingViewId());
        int size = (int) (24 * density);
        layout.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        layout.addView(text(context, getLoadFailViewId(), "Load failed, tap to retry"));
        layout.addView(text(context, getLoadEndViewId(), "No more data"));
        return layout;
    }

    private static TextView text(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because createView builds the footer in code. BRVAH's SimpleLoadMoreView
        // returns a library layout resource with that layout's own ids.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return android.R.id.progress;
    }

    @Override
    protected int getLoadFailViewId() {
        return android.R.id.text1;
    }

    @Override
    protected int getLoadEndViewId() {
        return android.R.id.text2;
    }
}
