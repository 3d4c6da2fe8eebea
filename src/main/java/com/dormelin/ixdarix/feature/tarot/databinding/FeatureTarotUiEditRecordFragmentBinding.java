/*
 * Exposes the edit-record screen's content field, clear button and save button as typed fields,
 * and holds the view model and actions handler that a concrete subclass binds into them. Callers
 * inflate through either static method, then hand in both objects with the abstract setters. The
 * getters only return what was last stored.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit.EditRecordViewModel;

public abstract class FeatureTarotUiEditRecordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageButton saveButton;

  /**
   * Stored by the subclass's setter and read back by getViewModel; null until setViewModel has
   * run.
   */
  public EditRecordViewModel mViewModel;

  /**
   * Stored by the subclass's setter; its click callbacks are what the bound buttons forward to.
   */
  public EditRecordActionsHandler mActionsHandler;

  public FeatureTarotUiEditRecordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearButton, EditText contentEditText,
      ImageButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.contentEditText = contentEditText;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable EditRecordViewModel viewModel);

  public abstract void setActionsHandler(@Nullable EditRecordActionsHandler actionsHandler);

  @NonNull
  public static FeatureTarotUiEditRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiEditRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
    // resolved against any parent and the caller must attach the returned view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_edit_record_fragment, null, false, component);
  }

  @Nullable
  public EditRecordViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public EditRecordActionsHandler getActionsHandler() {
    return mActionsHandler;
  }
}
