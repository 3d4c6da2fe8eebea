/*
 * Base list adapter whose rows are data-binding holders. onCreateDefViewHolder builds each holder
 * from the subclass's createBinding. convert passes the holder's binding and the item to bindItem,
 * then flushes the bindings. Both steps are final, so subclasses only supply createBinding and
 * bindItem.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * An adapter of RecyclerView for data from data binding.
 */
abstract class DataBindingAdapter<T, B : ViewDataBinding> : BaseQuickAdapter<T, BaseViewHolder> {
    constructor(data: List<T> = emptyList()) : super(data)

    /**
     * Throws on purpose so that holders come only from onCreateDefViewHolder.
     */
    final override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<*> {
        throw IllegalAccessException("please use onCreateDataBinding(inflater, parent, viewType) instead.")
    }

    /**
     * Holders of any other type are skipped without binding. The unchecked cast requires
     * createBinding to return a B for every view type. executePendingBindings applies the item at
     * once, so a recycled row never shows stale data.
     */
    final override fun convert(holder: BaseViewHolder, item: T) {
        if (holder is DataBindingViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            val binding: B = holder.binding as B
            bindItem(binding, item)
            binding.executePendingBindings()
        }
    }

    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createBinding(mLayoutInflater, parent, viewType)
        return DataBindingViewHolder(binding)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Bind [item] to [binding].
     *
     * @param binding The view binding of an item.
     * @param item The item data.
     */
    abstract fun bindItem(binding: ViewDataBinding, item: T)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) : ViewDataBinding
}
