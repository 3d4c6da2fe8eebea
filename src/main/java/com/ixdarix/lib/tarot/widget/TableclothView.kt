/*
 * Image view that shows a tablecloth drawable through the ITableclothView interface, returning
 * itself as the view. Every constructor forces CENTER_CROP, so the drawable fills the view keeping
 * its aspect ratio and any overflow is cropped.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.ixdarix.lib.tarot.view.ITableclothView

class TableclothView : ImageView,ITableclothView<TableclothView> {

    /**
     * Returns this instance, so callers holding only the interface reach the concrete view.
     */
    override val tableclothView: TableclothView
        get() = this@TableclothView

    /**
     * Replaces any previous image; scaling follows the CENTER_CROP set at construction unless
     * changed afterwards.
     */
    override fun setTablecloth(tablecloth: Drawable) {
        setImageDrawable(tablecloth)
    }

    constructor(context: Context?) : super(context) {
        //设置为居中裁剪
        scaleType = ScaleType.CENTER_CROP
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Each constructor repeats the CENTER_CROP setting because any one of them may be used,
        // including XML inflation.
        scaleType =ScaleType.CENTER_CROP
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        scaleType = ScaleType.CENTER_CROP
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        scaleType = ScaleType.CENTER_CROP
    }
}
