/*
 * Footer adapter that shows paging status in a LoadMoreView. Each load state maps to a view state
 * and an optional click action. Tapping calls load-more when further pages exist and retry after
 * an error.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.LoadMoreView

class LoadMoreAdapter : TrailingLoadStateAdapter<LoadMoreViewHolder>() {
    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        // NotLoading splits on endOfPaginationReached: END when no pages remain, otherwise NEXT.
        val state = when(loadState) {
            is LoadState.None -> LoadMoreView.State.NONE
            is LoadState.Loading -> LoadMoreView.State.LOADING
            is LoadState.NotLoading -> if(loadState.endOfPaginationReached) LoadMoreView.State.END else LoadMoreView.State.NEXT
            is LoadState.Error -> LoadMoreView.State.ERROR
        }

        val action: ((View) -> Unit)? = when(state) {
            LoadMoreView.State.NEXT -> { _ -> invokeLoadMore() }
            LoadMoreView.State.ERROR -> { _ -> invokeFailRetry() }
            else -> null
        }

        holder.loadMoreView.apply {
            this.state = state
            // For the other states a null listener is set, which clears any action left over from
            // earlier binds of a reused holder.
            setOnClickListener(action?.let { a -> View.OnClickListener { a(it) } })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder {
        // Full width and wrapping height, so the footer spans the list under its rows.
        val loadMoreView = LoadMoreView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return LoadMoreViewHolder(loadMoreView)
    }
}
