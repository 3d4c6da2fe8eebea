/*
 * Fragment with no behavior of its own beyond BaseFragment.
 */
package com.dormelin.ixdarix.ui.astrolabe;

import com.dormelin.ixdarix.ui.BaseFragment;

public class ReservationFragment extends BaseFragment {
    public static ReservationFragment newInstance() {
        return new ReservationFragment();
    }
}
