/*
 * Base class for SaveRecordFragment that ties it to a Hilt fragment component. On attach it wraps
 * the host context once, then injects the fragment once through a lazily built component manager.
 * getContext, layout inflation and view-model creation all use that wrapper or that component.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SaveRecordFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Set from isFragmentGetContextFixDisabled the first time the context is wrapped. When true,
   * getContext keeps returning the cached wrapper after the fragment loses its host.
   */
  public boolean needsContextFix = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this.getContext() would call back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix-disabled flag was set, in which case the
    // old wrapper is returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A null wrapper means this is the first attach. Otherwise the wrapper must belong to this
    // same activity, or the fragment would keep a component tied to an old one.
    boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(sameActivity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) may itself call onAttach(Activity), so the two calls below can
    // repeat work; both do nothing the second time.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so neither a repeat attach nor an injection that throws
      // ever injects again.
      injected = true;
      SaveRecordFragment_GeneratedInjector injector = (SaveRecordFragment_GeneratedInjector) generatedComponent();
      SaveRecordFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.inject(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
