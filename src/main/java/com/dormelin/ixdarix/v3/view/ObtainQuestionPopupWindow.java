/*
 * Popup that offers the question types as a toggle list with a confirm button. The selection list
 * from ObtainQuestionManager is shared by reference with the adapter, so a tap updates both the
 * list and that row's icon; confirm saves the list and dismisses the popup. Width is fixed to the
 * screen width and height to the content, set through super because the overridden setters ignore
 * calls.
 */
package com.dormelin.ixdarix.v3.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.source.local.ObtainQuestionManager;

import java.util.List;

/**
 * 获取指引的类型和确认按钮
 */

public class ObtainQuestionPopupWindow extends PopupWindow {

    public RecyclerView typesRecyclerView;
    public Button confirmButton;

    public ObtainQuestionTypesAdapter adapter;
    /**
     * The same list object that the adapter reads in getIconResId; replacing it here without also
     * updating the adapter would leave the icons reading the old list.
     */
    public List selectedTypes;

    public ObtainQuestionPopupWindow(Context context) {
        super(context);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.END);
        // 选择的类型集合
        selectedTypes = ObtainQuestionManager.getSelectedObtainQuestionTypes();
        // 获取指引类型
        typesRecyclerView = new RecyclerView(context);
        typesRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        typesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ObtainQuestionTypesAdapter(ObtainQuestionManager.getAllObtainQuestionTypes(), selectedTypes);
        typesRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Integer item = (Integer) ObtainQuestionPopupWindow.this.adapter.getItem(position);
                if (selectedTypes.contains(item)) {
                    // item is an Integer, so the raw List's remove(Object) runs and removes that
                    // value; unboxing it to int would remove by index instead.
                    selectedTypes.remove(item);
                } else {
                    selectedTypes.add(item);
                }
                // Rebinds only that row, where convert picks the icon from the updated selection.
                ObtainQuestionPopupWindow.this.adapter.notifyItemChanged(position);
            }
        });
        contentView.addView(typesRecyclerView);
        // 确定按钮
        confirmButton = new Button(context);
        confirmButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmButton.setBackground(null);
        confirmButton.setText(context.getString(2131886150));
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setAllCaps(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is saved only here; dismissing by a tap outside skips this call.
                ObtainQuestionManager.saveSelectedObtainQuestionTypes(selectedTypes);
                dismiss();
            }
        });
        contentView.addView(confirmButton);
        // 设置
        setContentView(contentView);
        // Translucent black backdrop behind the list and the button.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#75000000")));
        // Goes through super because the overrides below discard any width or height.
        super.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        super.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as back; with outside touch enabled, a tap
        // outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Ignored so that callers cannot change the size set in the constructor.
     */
    @Override
    public void setWidth(int width) {
    }

    @Override
    public void setHeight(int height) {
    }

    /**
     * Adapter that renders each type id with an icon, a title and a description; it holds the
     * popup's selection list to choose the icons.
     */
    public static class ObtainQuestionTypesAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public List selectedTypes;

        public ObtainQuestionTypesAdapter(List types, List selectedTypes) {
            super(2131492962, types);
            this.selectedTypes = selectedTypes;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Integer item) {
            // Ids 1 to 4 each bind their own title and description strings; any other id binds
            // nothing.
            switch (item) {
                case 1:
                    baseViewHolder.setImageResource(R.id.idItemObtainQuestionTypeIconImageView, getIconResId(item))
                            .setText(R.id.idItemObtainQuestionTypeTitleTextView, 2131886173)
                            .setText(R.id.idItemObtainQuestionTypeDescriptionTextView, 2131886174);
                    break;
                case 2:
                    baseViewHolder.setImageResource(R.id.idItemObtainQuestionTypeIconImageView, getIconResId(item))
                            .setText(R.id.idItemObtainQuestionTypeTitleTextView, 2131886968)
                            .setText(R.id.idItemObtainQuestionTypeDescriptionTextView, 2131886970);
                    break;
                case 3:
                    baseViewHolder.setImageResource(R.id.idItemObtainQuestionTypeIconImageView, getIconResId(item))
                            .setText(R.id.idItemObtainQuestionTypeTitleTextView, 2131886177)
                            .setText(R.id.idItemObtainQuestionTypeDescriptionTextView, 2131886186);
                    break;
                case 4:
                    baseViewHolder.setImageResource(R.id.idItemObtainQuestionTypeIconImageView, getIconResId(item))
                            .setText(R.id.idItemObtainQuestionTypeTitleTextView, 2131886625)
                            .setText(R.id.idItemObtainQuestionTypeDescriptionTextView, 2131886626);
                    break;
            }

        }

        public final int getIconResId(Integer item) {
            // Picks the selected icon when the type is in the shared list, and the unselected icon
            // otherwise.
            return selectedTypes.contains(item) ?
                    2131165519 :
                    2131165518;
        }
    }
}
