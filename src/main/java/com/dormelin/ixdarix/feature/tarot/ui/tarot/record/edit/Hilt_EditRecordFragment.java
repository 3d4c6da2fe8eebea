/*
 * Base fragment that runs Hilt injection for EditRecordFragment and gives it a wrapped context. On
 * attach it wraps the host context, and then inject gets the fragment component from a lazily
 * built FragmentComponentManager and passes the fragment to EditRecordFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater both hand out wrappers, so views inflated by the fragment see
 * a context tied to this fragment. The wrapper, the manager and the injected flag are per-instance
 * state set during the first attach.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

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

public abstract class Hilt_EditRecordFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first ensureContextWrapper call and kept afterwards; onAttach(Activity) treats
     * a non-null value as proof of an earlier attach.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read once from FragmentGetContextFix when the wrapper is built. When it is true, getContext
     * keeps returning the cached wrapper after the base context is gone; when it is false,
     * getContext returns null at that point.
     */
    public boolean contextFixed = false;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so inject acts only once even though both onAttach overloads
     * call it.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Runs only while contextWrapper is null, so the wrapper and contextFixed both reflect
            // the first context the fragment was attached to.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before any attach, contextFixed is still false, so this returns null. After
        // attach and then detach with contextFixed true, the check is skipped and the cached
        // wrapper is returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext is the new host context when the
        // wrapper is built, and the wrapper exists before injection.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around it, so views inflated here get a context
        // linked to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock stops two threads from each creating a
                // manager.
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

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast holds because the fragment component implements
            // EditRecordFragment_GeneratedInjector, and the unchecked cast below assumes this
            // object is an EditRecordFragment.
            EditRecordFragment_GeneratedInjector injector = ((EditRecordFragment_GeneratedInjector) generatedComponent());
            EditRecordFragment editRecordFragment = UnsafeCasts.unsafeCast(this);
            injector.inject(editRecordFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Example: the fragment is first attached to activity A, then retained and reattached to
        // B. findActivity on the wrapper returns A rather than B, so the check fails with the
        // message below.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
