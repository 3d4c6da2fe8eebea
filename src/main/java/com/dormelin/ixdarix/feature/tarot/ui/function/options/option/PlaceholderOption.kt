/*
 * Describes a titled row tied to Option.NONE whose view type and tag are both mutable, starting at
 * 0 and null.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import android.graphics.Color
import androidx.annotation.ColorInt

data class PlaceholderOption(
    override val title: String,
    @ColorInt override val titleColor: Int = Color.BLACK,
    override val subTitle: String? = null
) : FunctionOption {
    override val option: Option = Option.NONE

    override var viewType: Int = 0

    override var tag: Any? = null
}
