/*
 * Shows an editable text filled in from a "content" argument and passes the edited text to a
 * listener. newInstance stores the text in the arguments and onCreate reads it back. onViewCreated
 * looks up the views and creates the InputMethodHelper, and onActivityCreated then fills the field
 * and wires the two buttons, so the views must exist before that last step. Confirm with non-empty
 * text clears the field, pops the back stack and calls onAnswer. Cancel only pops the back stack,
 * and onDestroyView hides the keyboard if it is still active.
 */
package com.dormelin.ixdarix.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;

import java.util.concurrent.TimeUnit;

public class WordAnswerFragment extends BaseFragment {

    /**
     * Starting text. It is read from the arguments in onCreate and put into contentEdit in
     * onActivityCreated.
     */
    public String content;
    public InputMethodHelper inputHelper;
    public View confirmView;
    public EditText contentEdit;
    public View cancelView;
    public WordAnswerFragment.OnWordAnswerListener answerListener;

    /**
     * The text goes into the arguments bundle under "content", which onCreate reads with the same
     * key, so it survives the fragment being re-created.
     */
    public static WordAnswerFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        WordAnswerFragment fragment = new WordAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public WordAnswerFragment setAnswerListener(WordAnswerFragment.OnWordAnswerListener answerListener) {
        this.answerListener = answerListener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentEdit.setText(content);
        // throttleFirst keeps only the first click in each 500 ms window. A quick double tap
        // therefore pops the back stack once, not twice.
        RxView.clicks(confirmView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // cancel() runs before the text is checked, so it happens even when the
                        // answer is empty and the fragment stays open.
                        cancel();
                        String text = contentEdit.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            // The field is cleared before the pop. The listener gets the text
                            // captured above, not the now-empty field.
                            contentEdit.setText(null);
                            getFragmentManager().popBackStack();
                            if (answerListener != null) {
                                answerListener.onAnswer(text);
                            }
                        }
                    }
                });
        RxView.clicks(cancelView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        cancel();
                        getFragmentManager().popBackStack();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() holds the bundle only when the fragment was made through newInstance, and
        // the key must match the one written there.
        content = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    public void onDestroyView() {
        // inputHelper was created in onViewCreated, which runs before this. The keyboard is hidden
        // through the window token of whatever view has focus, and this step is skipped when no
        // view has focus.
        if (inputHelper.isActive()) {
            View focus = requireActivity().getCurrentFocus();
            if (focus != null) {
                inputHelper.hideSoftInput(focus.getWindowToken());
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentEdit = view.findViewById(R.id.contentEdit);
        confirmView = view.findViewById(R.id.confirmView);
        cancelView = view.findViewById(R.id.cancelView);
        inputHelper = new InputMethodHelper(getContext());
    }

    /**
     * 回答回调
     */
    public interface OnWordAnswerListener {
        void onAnswer(String content);
    }
}
