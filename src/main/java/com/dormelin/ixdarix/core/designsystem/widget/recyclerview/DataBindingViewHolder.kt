package com.dormelin.ixdarix.core.designsystem.widget.recyclerview

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The view holder with data binding.
 *
 * @param B The view binding type.
 */
class DataBindingViewHolder<B : ViewDataBinding>(val binding: B) : BaseViewHolder(binding.root)
