/*
 * Describes a title row tied to Option.NONE, with the title view type and a mutable tag that
 * starts null.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import android.graphics.Color
import androidx.annotation.ColorInt

data class TitleOption(
    override val title: String,
    @ColorInt override val titleColor: Int = Color.BLACK,
    override val subTitle: String? = null
) : FunctionOption {
    override val option: Option = Option.NONE

    override val viewType: Int = FunctionOption.TYPE_TITLE

    override var tag: Any? = null
}
