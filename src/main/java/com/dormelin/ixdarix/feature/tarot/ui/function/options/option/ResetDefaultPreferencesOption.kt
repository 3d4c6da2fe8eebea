/*
 * Describes a titled row of the reset-default-preferences kind, tied to Option.NONE, with a fixed
 * view type and a mutable tag that starts null.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import android.graphics.Color
import androidx.annotation.ColorInt

data class ResetDefaultPreferencesOption(
    override val title: String,
    @ColorInt override val titleColor: Int = Color.BLACK,
    override val subTitle: String? = null
) : FunctionOption {
    override val option: Option = Option.NONE

    override val viewType: Int = FunctionOption.TYPE_RESET_DEFAULT_PREFERENCES

    override var tag: Any? = null
}
