/*
 * Same tablecloth role as TableclothView, but built on GifImageView from the android-gif-drawable
 * library. It returns itself through ITableclothView and forces CENTER_CROP in every constructor,
 * so the drawable fills the view and overflow is cropped.
 */
package com.ixdarix.lib.tarot.widget.gif

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.ixdarix.lib.tarot.view.ITableclothView
import pl.droidsonroids.gif.GifImageView

class GifTableclothView : GifImageView, ITableclothView<GifTableclothView> {

    /**
     * Returns this instance, so callers holding only the interface reach the concrete GIF view.
     */
    override val tableclothView: GifTableclothView
        get() = this@GifTableclothView

    constructor(context: Context?) : super(context) {
        //设置为居中裁剪
        scaleType = ScaleType.CENTER_CROP
    }

    /**
     * Replaces any previous image; scaling follows the CENTER_CROP set at construction unless
     * changed afterwards.
     */
    override fun setTablecloth(tablecloth: Drawable) {
        setImageDrawable(tablecloth)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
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
