/*
 * Gives typed access to activity_user_center. inflate creates a view tree with no parent, and bind
 * casts the root to LinearLayout. bind then fills public fields, each found by id, with the
 * avatar, nickname, sex and bind rows, their image or text views, and the logout button.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelin.ixdarix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserCenterBinding implements ViewBinding {
  public LinearLayout rootView;
  public View avatarRow;
  public ImageView ivAvatar;
  public View nicknameRow;
  public TextView tvNickname;
  public View sexRow;
  public TextView tvSex;
  public View bindRow;
  public TextView tvPhone;
  public Button btnLogout;

  public static ActivityUserCenterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_user_center, null, false));
  }

  public static ActivityUserCenterBinding bind(View view) {
    ActivityUserCenterBinding binding = new ActivityUserCenterBinding();
    binding.rootView = (LinearLayout) view;
    // None of the findViewById results is checked, so an id absent from the layout leaves its
    // field null rather than failing in bind.
    binding.avatarRow = view.findViewById(R.id.avatar_row);
    binding.ivAvatar = view.findViewById(R.id.iv_avatar);
    binding.nicknameRow = view.findViewById(R.id.nickname_row);
    binding.tvNickname = view.findViewById(R.id.tv_nickname);
    binding.sexRow = view.findViewById(R.id.sex_row);
    binding.tvSex = view.findViewById(R.id.tv_sex);
    binding.bindRow = view.findViewById(R.id.bind_row);
    binding.tvPhone = view.findViewById(R.id.tv_phone);
    binding.btnLogout = view.findViewById(R.id.btn_logout);
    return binding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
