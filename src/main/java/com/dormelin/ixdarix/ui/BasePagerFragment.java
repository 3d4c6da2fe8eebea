/*
 * The first resume and a later visible hint while resumed both lead to loadDataIfVisible, which
 * loads only if the page is visible.
 */
package com.dormelin.ixdarix.ui;

/**
 * Page of a ViewPager whose adapter resumes the neighbouring pages too (user-visible-hint
 * behaviour): the data is loaded once, when the page is both resumed and shown to the user.
 */
public class BasePagerFragment extends BaseFragment {

    /**
     * Set before loadData and never reset, so each instance loads at most once.
     */
    public boolean dataLoaded;

    @Override
    public void onFirstResume() {
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadDataIfVisible();
        }
    }

    private void loadDataIfVisible() {
        if (!dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }
}
