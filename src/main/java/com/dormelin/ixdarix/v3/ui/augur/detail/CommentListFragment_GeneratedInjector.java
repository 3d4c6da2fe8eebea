/*
 * Hilt entry point installed in the fragment component. Its one inject method is how Hilt supplies
 * CommentListFragment's injected members.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommentListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CommentListFragment_GeneratedInjector {
  void inject(CommentListFragment commentListFragment);
}
