/*
 * Inflates the phone-binding layout and stores the phone and code inputs, the check and submit
 * buttons and the code row in public fields by id.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dormelin.ixdarix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityBindPhoneBinding implements ViewBinding {
    public FrameLayout root;
    public EditText etPhone;
    public Button btnCheckPhone;
    public View codeRow;
    public EditText etCode;
    public Button btnSubmit;

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false));
    }

    /**
     * Each field comes from findViewById, which gives null for an absent id, so any field can be
     * null and callers must check. The root cast needs a FrameLayout.
     */
    public static ActivityBindPhoneBinding bind(View view) {
        ActivityBindPhoneBinding binding = new ActivityBindPhoneBinding();
        binding.root = (FrameLayout) view;
        binding.etPhone = view.findViewById(R.id.et_phone);
        binding.btnCheckPhone = view.findViewById(R.id.btn_check_phone);
        // codeRow is typed as a plain View, so a view of any type at that id is accepted.
        binding.codeRow = view.findViewById(R.id.code_row);
        binding.etCode = view.findViewById(R.id.et_code);
        binding.btnSubmit = view.findViewById(R.id.btn_submit);
        return binding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
