/*
 * Differ-backed adapter whose holders wrap a ViewBinding from the subclass's createBinding. The
 * holder is created with an inflater taken from the given context. When no differ config is
 * passed, EqualItemCallback drives the diff.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseDifferAdapter

abstract class ViewBindingQuickAdapter<T : Any, VB : ViewBinding>(
    items: List<T> = emptyList(),
    config: AsyncDifferConfig<T>? = null
) : BaseDifferAdapter<T, ViewBindingQuickViewHolder<VB>>(config ?: AsyncDifferConfig.Builder(EqualItemCallback<T>()).build(), items) {
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    /**
     * The binding comes from createBinding with the parent and view type, so one adapter can
     * inflate different layouts per type.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewBindingQuickViewHolder<VB> {
        val inflater = LayoutInflater.from(context)
        val binding = createBinding(inflater, parent, viewType)
        return ViewBindingQuickViewHolder(binding)
    }
}

/** Without a config, rows are diffed by equals (the items are data classes). */
private class EqualItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Identity is full equality, so an item whose fields change counts as removed and re-inserted
     * rather than updated in place.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
