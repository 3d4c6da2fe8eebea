/*
 * Base fragment that connects dependency injection to DiceAnnotationFragment. On attach it wraps
 * the host context once in baseContext. It then gets the component from a lazily built
 * FragmentComponentManager and injects the fragment through
 * DiceAnnotationFragment_GeneratedInjector, at most once per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups through them reach the fragment's
 * component, and view models come from the default factory layered over the superclass one.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiceAnnotationFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper baseContext;

  public boolean contextFixEnabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injectCalled = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before attach, super.getContext() is null, and null is returned unless contextFixEnabled is
    // set. When it is set after an earlier attach, the old baseContext wrapper is still returned.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContext() {
    // Only the first call builds the wrapper; later attaches keep it, which is why
    // onAttach(Activity) checks that the activity still matches.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Both onAttach overloads call inject, and this flag makes sure fields are injected only once
    // per instance.
    if (!injectCalled) {
      injectCalled = true;
      ((DiceAnnotationFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @Nullable
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapped context so that views inflated from it can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // A repeat attach to a different activity throws IllegalStateException, because baseContext
    // would still wrap the old one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field publishes the manager built under the lock, and
    // the inner check stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
