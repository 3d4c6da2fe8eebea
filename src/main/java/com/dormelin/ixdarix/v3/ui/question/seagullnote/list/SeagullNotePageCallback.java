/*
 * Applies a page result to the fragment's refresh layout, adapter and page counter, using the page
 * number held by the observer that created it. onResult replaces the list for page 1 and appends
 * for later pages. onFail marks the refresh or load-more as failed and shows the message as a
 * short toast.
 */
package com.dormelin.ixdarix.v3.ui.question.seagullnote.list;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dormelin.ixdarix.v3.data.SeagullNote;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;

import java.util.List;

class SeagullNotePageCallback implements RemoteData.Callback<List<SeagullNote>> {

    private final SeagullNoteListPageObserver observer;

    SeagullNotePageCallback(SeagullNoteListPageObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(List<SeagullNote> data) {
        // Ends the running refresh.
        if  (SeagullNoteListFragment.getRefreshLayout(observer.fragment).getState() == RefreshState.Refreshing) {
            SeagullNoteListFragment.getRefreshLayout(observer.fragment).finishRefresh();
        }

        // 重新设置数据
        if (data != null && !data.isEmpty()) {
            // Page 1 replaces everything, so a refresh drops the rows that earlier load-more calls
            // appended.
            if (observer.pageNumber == 1) {
                SeagullNoteListFragment.getAdapter(observer.fragment).setNewData(data);
            } else {
                SeagullNoteListFragment.getAdapter(observer.fragment).addData(data);
                SeagullNoteListFragment.getAdapter(observer.fragment).loadMoreComplete();
            }
            // The page counter moves forward only here, after data arrived, so load-more carries
            // on from the next page not yet seen.
            SeagullNoteListFragment.setPage(observer.fragment, observer.pageNumber);
        } else {
            if (observer.pageNumber == 1) {
                // 空数据
                SeagullNoteListFragment.getAdapter(observer.fragment).setNewData(null);
                SeagullNoteListFragment.getEmptyViewHelper(observer.fragment).showEmpty();
            } else {
                // An empty later page ends load-more and leaves page unchanged. For example, with
                // page 3 loaded, an empty page 4 stops any further load-more requests.
                SeagullNoteListFragment.getAdapter(observer.fragment).loadMoreEnd();
            }
        }
    }

    @Override
    public void onFail(String message) {
        if  (SeagullNoteListFragment.getRefreshLayout(observer.fragment).getState() == RefreshState.Refreshing) {
            SeagullNoteListFragment.getRefreshLayout(observer.fragment).finishRefresh(false);
        }
        // Same failure handling as the observer's onError, plus the server's message shown to the
        // user.
        if (observer.pageNumber > 1) {
            SeagullNoteListFragment.getAdapter(observer.fragment).loadMoreFail();
        }

        SeagullNoteListFragment.showListError(observer.fragment, message);
    }

}
