/*
 * A list popup of option icons that reports the user's choice as a small option code. The adapter
 * holds icon drawable resource ids and renders each as an image row. A click looks up the id at
 * the clicked position and maps it to an option number for the listener, and a dismissal is
 * relayed to the same listener. Callers assign the listener and adapter directly as public fields.
 */
package com.dormelin.ixdarix.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.dormelin.ixdarix.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SubscribeAugurOptionsPopupWindow extends ListPopupWindow implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Receives both selections and dismissals; while it is null, clicks and dismissals are
     * ignored.
     */
    public OnSubscribeAugurOptionsListener listener;

    /**
     * Must be set before a click arrives, because onItemClick reads the clicked item from it.
     */
    public SubscribeAugurOptionsAdapter adapter;

    protected SubscribeAugurOptionsPopupWindow() {
        super(null);
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    }

    @Override
    public void setSelection(int value) {
    }

    @Override
    public final void show() {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        // items are icon drawable resource ids
        switch (adapter.getItem(position)) {
            // Each known icon id maps to a fixed option code, and the codes do not follow the
            // order of the ids: the first case yields 3, while the third yields 1.
            case 2131165372:
                listener.onOptionSelected(this, 3);
                break;
            case 2131165373:
                listener.onOptionSelected(this, 4);
                break;
            case 2131165374:
                listener.onOptionSelected(this, 1);
                break;
            case 2131165376:
                listener.onOptionSelected(this, 2);
                break;
            // An id outside these four cases reports nothing to the listener.
            default:
                break;
        }
    }


    /**
     * Implemented by the popup's owner; option is one of the codes 1 to 4 produced by onItemClick,
     * and the popup that produced it is passed alongside.
     */
    public interface OnSubscribeAugurOptionsListener {
        void onOptionSelected(SubscribeAugurOptionsPopupWindow popupWindow, int option);

        void onDismiss();
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Items {
    }

    /**
     * Backs the popup with a list of drawable resource ids, one row per id; items must be assigned
     * before the list asks for its count.
     */
    public static class SubscribeAugurOptionsAdapter extends BaseAdapter {

        public List<Integer> items;

        @Override
        public Integer getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View itemView;
            final ViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder is stored as the
            // view's tag, so a recycled row skips the inflate and the view lookup.
            if (convertView == null) {
                holder = new ViewHolder(parent);
                itemView = holder.getItemView();
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            holder.setIconResource(getItem(position));

            return itemView;
        }

        /**
         * Caches the inflated row and its icon view, so rebinding a row only swaps the image.
         */
        public static class ViewHolder {

            public View itemView;
            public ImageView icon;

            public ViewHolder(ViewGroup parent) {
                // Inflated with attachToRoot false, so the list itself adds the row while the
                // parent's layout params still apply.
                this.itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_augur_options_popup_window_list_item, parent, false);
                this.icon = itemView.findViewById(R.id.icon);
            }

            public View getItemView() {
                return itemView;
            }

            public void setIconResource(int iconRes) {
                icon.setImageResource(iconRes);
            }

        }
    }
}
