/*
 * Binds read-only rows that show a refuse reason next to its count. Only the RefuseReason variant
 * is drawn. Any other item, or null, returns before the view is touched.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickAdapter
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickViewHolder
import com.dormelin.ixdarix.feature.question.databinding.FeatureQuestionUiReplyRefuseReasonItemBinding

class RefuseReasonItemAdapter : ViewBindingQuickAdapter<RefuseDataItem, FeatureQuestionUiReplyRefuseReasonItemBinding>() {

    override fun onBindViewHolder(holder: ViewBindingQuickViewHolder<FeatureQuestionUiReplyRefuseReasonItemBinding>, position: Int, item: RefuseDataItem?) {
        val refuseReason = item as? RefuseDataItem.RefuseReason ?: return
        val binding = holder.binding
        // Clickability and visibility are set on every bind, so a recycled row never keeps a
        // different state.
        binding.container.isClickable = false
        binding.reasonView.visibility = View.VISIBLE
        binding.detailView.text = refuseReason.reason
        // The count is already a String and is shown exactly as given, without formatting.
        binding.reasonView.text = refuseReason.count
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): FeatureQuestionUiReplyRefuseReasonItemBinding {
        return FeatureQuestionUiReplyRefuseReasonItemBinding.inflate(layoutInflater, parent, false)
    }
}
