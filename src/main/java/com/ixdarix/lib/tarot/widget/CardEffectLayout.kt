package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 用于显示卡牌效果的布局.
 */
class CardEffectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
