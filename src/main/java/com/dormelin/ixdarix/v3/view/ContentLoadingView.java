/*
 * Centered LinearLayout that shows a loading spinner and, once text is set, a label beside or
 * below it. The constructor reads the styled attributes and applies size, text, color and
 * orientation. It then builds the spinner's renderer, which shares the attribute color. Text color
 * and size are kept in fields so they reach a label that ensureLoadingTextView creates later;
 * setVertical switches the orientation and the side of the label's margin.
 */
package com.dormelin.ixdarix.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.dinus.com.loadingdrawable.LoadingView;
import app.dinus.com.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.Dimension;

/**
 * 加载视图
 */
public class ContentLoadingView extends LinearLayout {

    public LoadingView loadingView;

    public TextView loadingTextView;

    public boolean vertical;

    /**
     * -1 means no color has been chosen; ensureLoadingTextView applies the color only when it
     * differs from -1.
     */
    public int loadingTextColor = -1;

    /**
     * Size in pixels; -1 means unset, and only values of 0 or more reach a newly created label.
     */
    public float loadingTextSize = -1;

    public ContentLoadingView(Context context) {
        this(context, null);
    }

    public ContentLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 添加加载View
        loadingView = new LoadingView(context);
        // The builder stays open until the end of the constructor so the attribute color can be
        // added before build.
        MaterialLoadingRenderer.Builder builder = new MaterialLoadingRenderer.Builder(context)
                .setStrokeWidth(Dimension.dpToPx(3));
        // Added first so that loadingView gets LinearLayout params, which setLoadingWidth and
        // setLoadingHeight cast and change.
        addView(loadingView);

        // 获取xml资源文件中定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentLoadingView);
        boolean vertical = typedArray.getBoolean(5, false);
        // Set before the text is read, so a label created by setLoadingText gets the margin for
        // the right orientation.
        setVertical(vertical);

        int width = typedArray.getDimensionPixelSize(4, 0);
        if (width > 0) {
            setLoadingWidth(width);
        }

        int height = typedArray.getDimensionPixelSize(0, 0);
        if (height > 0) {
            setLoadingHeight(height);
        }

        String loadingText = typedArray.getString(1);
        if (!TextUtils.isEmpty(loadingText)) {
            setLoadingText(loadingText);
        }

        // 0 counts as unset; a color that is set tints both the label and the spinner.
        int loadingTextColor = typedArray.getColor(2, 0);
        if (loadingTextColor != 0) {
            setLoadingTextColor(loadingTextColor);
            builder.setColors(new int[]{loadingTextColor});
        }

        // Read as whole pixels and passed on unscaled, unlike setLoadingTextSize, which converts
        // from sp.
        float loadingTextSize = typedArray.getDimensionPixelSize(3, 0);
        if (loadingTextSize > 0) {
            setLoadingTextRawSize(loadingTextSize);
        }

        loadingView.setLoadingRenderer(builder.build());
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    private void setLoadingTextRawSize(float px) {
        loadingTextSize = px;
        if (loadingTextView != null) {
            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /**
     * Does nothing once the label exists; its margin side is fixed from vertical at creation and
     * is later changed only by setVertical.
     */
    public final void ensureLoadingTextView() {
        if (loadingTextView != null) {
            return;
        }
        loadingTextView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (!vertical) {
            layoutParams.leftMargin = Dimension.dpToPx(8);
        } else {
            layoutParams.topMargin = Dimension.dpToPx(8);
        }
        loadingTextView.setLayoutParams(layoutParams);
        if (loadingTextColor != -1) {
            loadingTextView.setTextColor(loadingTextColor);
        }
        if (loadingTextSize >= 0) {
            loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingTextSize);
        }

        addView(loadingTextView);
    }

    public void setLoadingWidth(int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
        layoutParams.width = width;
        loadingView.setLayoutParams(layoutParams);
    }

    public void setLoadingHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
        layoutParams.height = height;
        loadingView.setLayoutParams(layoutParams);
    }

    public void setLoadingText(CharSequence text) {
        ensureLoadingTextView();
        loadingTextView.setText(text);
    }

    public void setLoadingTextColor(@ColorInt int color) {
        loadingTextColor = color;
        if (loadingTextView != null) {
            loadingTextView.setTextColor(color);
        }
    }

    public void setLoadingTextSize(float sp) {
        // For example, 14 sp at a scaled density of 2 gives 28 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        setLoadingTextRawSize(px);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // 设置相应的类型后更新文字视图的布局参数
        if (loadingTextView != null) {
            // Only a label that already exists needs updating; one created later takes its margin
            // from the field.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loadingTextView.getLayoutParams();
            // 更新边距
            if (!this.vertical) {
                layoutParams.leftMargin = Dimension.dpToPx(8);
            } else {
                layoutParams.topMargin = Dimension.dpToPx(8);
            }
            loadingTextView.setLayoutParams(layoutParams);
        }
    }
}
