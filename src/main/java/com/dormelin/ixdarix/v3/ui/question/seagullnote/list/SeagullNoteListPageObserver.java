/*
 * Receives one page of seagull notes for a single request and remembers which page was asked for.
 * A delivered result goes to RemoteData.handleRemoteResult together with a
 * SeagullNotePageCallback. A transport error ends the running refresh or load-more as failed.
 */
package com.dormelin.ixdarix.v3.ui.question.seagullnote.list;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.SeagullNote;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;

import io.reactivex.observers.DefaultObserver;

import java.util.List;

class SeagullNoteListPageObserver extends DefaultObserver<RemoteResult<List<SeagullNote>>> {

    public final SeagullNoteListFragment fragment;
    /**
     * Page this request asked for; the callback uses it to choose between replacing the list,
     * appending to it, and ending load-more.
     */
    public final int pageNumber;

    SeagullNoteListPageObserver(SeagullNoteListFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onNext(RemoteResult<List<SeagullNote>> remoteResult) {
        RemoteData.handleRemoteResult(remoteResult, new SeagullNotePageCallback(this));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Ends a pull-to-refresh, or a load-more, as failed.
        if  (SeagullNoteListFragment.getRefreshLayout(fragment).getState() == RefreshState.Refreshing) {
            SeagullNoteListFragment.getRefreshLayout(fragment).finishRefresh(false);
        }
        // Only pages after the first come from load-more. A page 1 error while no refresh is
        // running shows nothing beyond the stack trace.
        if (pageNumber > 1) {
            SeagullNoteListFragment.getAdapter(fragment).loadMoreFail();
        }
    }

    @Override
    public void onComplete() {
    }

}
