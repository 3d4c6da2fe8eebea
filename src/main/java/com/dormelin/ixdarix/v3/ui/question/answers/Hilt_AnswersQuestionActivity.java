/*
 * Base activity that performs Hilt field injection for AnswersQuestionActivity and provides Hilt's
 * view model factory. Its constructor registers a context-available listener, so inject runs once
 * during ComponentActivity's onCreate. Injection goes through a component manager that is created
 * lazily. onCreate gives view model creation extras to the saved-state holder when that holder is
 * invalid, and onDestroy clears the holder.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.v5.ui.BasePermissionActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AnswersQuestionActivity extends BasePermissionActivity implements GeneratedComponentManagerHolder{

	/**
	 * Used with the lock for double-checked creation, so only one manager is built even when
	 * several threads ask at once.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object lock = new Object();

	/**
	 * Guards inject so that a repeated context-available event never injects twice.
	 */
	private boolean injected = false;

	public Hilt_AnswersQuestionActivity(){
		registerContextListener();
	}

	private void registerContextListener(){
		addOnContextAvailableListener(new OnContextAvailableListener(){
			@Override
			public void onContextAvailable(Context context){
				inject();
			}
		});
	}

	private void createComponent(){
		// Extras are handed over only when the application hosts Hilt components and the
		// saved-state holder is currently invalid.
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && componentManager().getSavedStateHandleHolder().isInvalid()) {
		  componentManager().getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
		}
	}

	public final ActivityComponentManager componentManager(){
		if(componentManager == null){
			synchronized(lock){
				if(componentManager == null){
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Called by componentManager under the lock, at most once per activity.
	 */
	public ActivityComponentManager createComponentManager(){
		return new ActivityComponentManager(this);
	}

	public void inject(){
		if(!injected){
			injected = true;
			((AnswersQuestionActivity_GeneratedInjector)generatedComponent()).inject(UnsafeCasts.<AnswersQuestionActivity>unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent(){
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
		// Wraps the superclass factory so that Hilt view models can be created; any other view
		// model falls back to it.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		createComponent();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
		  componentManager().getSavedStateHandleHolder().clear();
		}
	}
}
