/*
 * Holder whose item view is a LoadMoreView, kept so the footer adapter can set state and clicks.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.LoadMoreView

class LoadMoreViewHolder(val loadMoreView: LoadMoreView) : QuickViewHolder(loadMoreView)
