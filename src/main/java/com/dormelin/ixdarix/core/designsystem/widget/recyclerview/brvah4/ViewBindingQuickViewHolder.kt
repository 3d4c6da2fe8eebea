/*
 * Holder that uses a binding's root as its item view and keeps the binding.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.viewholder.QuickViewHolder

open class ViewBindingQuickViewHolder<out VB : ViewBinding>(val binding: VB) : QuickViewHolder(binding.root)
