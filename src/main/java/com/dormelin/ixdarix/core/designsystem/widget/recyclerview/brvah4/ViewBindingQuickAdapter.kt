package com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Subclasses supply only createBinding; holder creation and inflater setup are handled here.
 */
abstract class ViewBindingQuickAdapter<T, VB : ViewBinding>(
    items: List<T> = emptyList(),
    config: AsyncDifferConfig<T>? = null
) : BaseQuickAdapter<T, ViewBindingQuickViewHolder<VB>>(items, config) {
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewBindingQuickViewHolder<VB> {
        // Inflater comes from the given context so binding inflation uses its theme.
        val inflater = LayoutInflater.from(context)
        val binding = createBinding(inflater, parent, viewType)
        return ViewBindingQuickViewHolder(binding)
    }
}
