/*
 * Supplies the permission grid's rows through DataBindingAdapter. createBinding inflates an item
 * binding without attaching it to the parent, and bindItem casts the generic binding back to that
 * type before setting its permission item. The cast holds only for bindings made by createBinding.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter
import com.dormelin.ixdarix.databinding.AdapterDivinerApplyPermissionListItemBinding

class DivinerApplyPermissionListAdapter(
    data: List<DivinerPermissionItem>
) : DataBindingAdapter<DivinerPermissionItem, AdapterDivinerApplyPermissionListItemBinding>(data) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterDivinerApplyPermissionListItemBinding {
        return AdapterDivinerApplyPermissionListItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: ViewDataBinding,
        item: DivinerPermissionItem
    ) {
        (binding as AdapterDivinerApplyPermissionListItemBinding).setPermissionItem(item)
    }
}
