/*
 * Binds selectable refuse rows, showing each row's reason text and a progress indicator only on
 * the row equal to selectedItem. While a selection exists, every row is non-clickable.
 * updateSelectedItem sets the selection and redraws all rows. Passing null makes rows clickable
 * again and hides every indicator.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickAdapter
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickViewHolder
import com.dormelin.ixdarix.feature.question.databinding.FeatureQuestionUiReplyRefuseItemBinding

class RefuseItemAdapter : ViewBindingQuickAdapter<RefuseDataItem, FeatureQuestionUiReplyRefuseItemBinding>() {

    var selectedItem: RefuseDataItem? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): FeatureQuestionUiReplyRefuseItemBinding {
        return FeatureQuestionUiReplyRefuseItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingQuickViewHolder<FeatureQuestionUiReplyRefuseItemBinding>, position: Int, item: RefuseDataItem?) {
        // Null or non-RefuseItem entries return before binding, so the recycled view keeps its
        // previous text and state.
        val refuseItem = item as? RefuseDataItem.RefuseItem ?: return
        val binding = holder.binding
        binding.textView.text = refuseItem.reason
        if (selectedItem != null) {
            binding.root.isClickable = false
            // Data-class equality: a row matches only when both its id and its reason equal the
            // selection's.
            if (selectedItem == refuseItem) {
                binding.progressIndicator.visibility = View.VISIBLE
            } else {
                binding.progressIndicator.visibility = View.GONE
            }
        } else {
            binding.root.isClickable = true
            binding.progressIndicator.visibility = View.GONE
        }
    }

    fun updateSelectedItem(item: RefuseDataItem?) {
        selectedItem = item
        // A full refresh is needed because the old row, the new row and every row's clickability
        // all change together.
        notifyDataSetChanged()
    }
}
