/*
 * Works as a RecyclerView item decoration. getItemOffsets reserves a strip the size of the
 * divider's intrinsic height (vertical lists) or width (horizontal lists) on one side of each
 * item. onDraw then chooses drawHorizontal or drawVertical by orientation and paints the one
 * shared divider Drawable into that strip. Orientation, reverse and the margins are public fields
 * read on every pass, so offsets and drawing stay consistent only if they are not changed between
 * the two.
 */
package com.dormelin.ixdarix.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration that reserves room after each item, or before it when reverse is set, and
 * draws the divider in that reserved room.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * A scratch Rect that is overwritten for each child, so the draw loops allocate nothing.
     */
    public final Rect itemBounds = new Rect();
    public Drawable divider;
    /**
     * Defaults to 0, which is RecyclerView.HORIZONTAL, until setOrientation or a direct assignment
     * changes it.
     */
    public int orientation;
    /**
     * The margins shrink only the painted divider, never the reserved offset. drawHorizontal uses
     * left and right; drawVertical uses top and bottom.
     */
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean reverse;

    /**
     * Goes through setDivider, so a null drawable is rejected at construction.
     */
    public DividerItemDecoration(Drawable divider) {
        setDivider(divider);
    }

    /**
     * Draws vertical dividers at each child's right edge (left edge when reverse is set), for lists
     * laid out horizontally.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // save and restore bracket the clipRect below, so the clip does not reach other drawing on
        // this canvas.
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding, the divider spans only the padded area and is clipped to it.
        // Otherwise it runs the full height of the RecyclerView.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, itemBounds);
            // With reverse set, the divider sits at the start of the item's decorated bounds,
            // inside the strip getItemOffsets reserved before it. With left at 100 and an
            // intrinsic width of 2, it covers 100 to 102.
            final int edge = reverse ? itemBounds.left + divider.getIntrinsicWidth() : itemBounds.right;
            // Adding the child's translation keeps the divider moving with the item during
            // animations.
            final int right = edge + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top + marginTop, right, bottom - marginBottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Draws horizontal dividers at each child's bottom edge (top edge when reverse is set), for
     * vertical lists.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The decorated bounds include the offsets from getItemOffsets plus the margins. The
            // divider is drawn at their edge, inside the reserved strip.
            parent.getDecoratedBoundsWithMargins(child, itemBounds);
            // Without reverse, a bottom of 300 and an intrinsic height of 4 place the divider from
            // 296 to 300.
            final int edge = reverse ? itemBounds.top + divider.getIntrinsicHeight() : itemBounds.bottom;
            final int bottom = edge + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left + marginLeft, top, right - marginRight, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            if (!reverse) {
                // Vertical lists reserve space below each item, or above it with reverse set.
                // Horizontal lists use the right side, or the left.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
            }
        } else {
            if (!reverse) {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(divider.getIntrinsicWidth(), 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn until a layout manager is attached; drawVertical calls into it
        // directly.
        if (parent.getLayoutManager() == null) {
            return;
        }

        // A vertical list is separated by horizontal lines, and a horizontal list by vertical
        // ones.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public DividerItemDecoration setDivider(Drawable divider) {
        // Every offset and draw call reads the drawable's intrinsic size, so null is refused here.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = divider;
        return this;
    }

    public DividerItemDecoration setOrientation(int orientation) {
        // Only RecyclerView.HORIZONTAL or VERTICAL are accepted. Returns this, so calls can be
        // chained after the constructor.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        return this;
    }
}
