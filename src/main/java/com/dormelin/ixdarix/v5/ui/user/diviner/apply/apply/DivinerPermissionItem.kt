/*
 * Wraps a permission as a checkbox row whose `checked` flag is an observable. The default listener
 * copies each toggle into `checked`, so binding it to a `CompoundButton` keeps the view model's
 * selection current. Rows built from a domain permission start unchecked.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import android.widget.CompoundButton
import androidx.databinding.ObservableBoolean
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionState

data class DivinerPermissionItem(
    val id: String,
    val name: String,
    val state: DivinerPermissionState,
    val checked: ObservableBoolean = ObservableBoolean(false),
    val onCheckedChanged: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            checked.set(isChecked)
        }
) {
    constructor(divinerPermission: DivinerPermission) : this(
        divinerPermission.id,
        divinerPermission.name,
        divinerPermission.state
    )
}
