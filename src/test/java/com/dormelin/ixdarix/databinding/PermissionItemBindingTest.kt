package com.dormelin.ixdarix.databinding

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.BR
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.model.user.DivinerPermissionState
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerPermissionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A data-bound row: inflated, bound to an item, and bound again when the item's flag changes. */
@RunWith(RobolectricTestRunner::class)
class PermissionItemBindingTest {

    private fun bind(item: DivinerPermissionItem): AdapterDivinerApplyPermissionListItemBindingImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.setTheme(R.style.Theme_IxdaRix)
        val root = LayoutInflater.from(context).inflate(R.layout.adapter_diviner_apply_permission_list_item, null)
        val binding = AdapterDivinerApplyPermissionListItemBindingImpl(null, root)
        assertTrue(binding.setVariable(BR.permissionItem, item))
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun rebindsWhenTheCheckedFlagChanges() {
        val item = DivinerPermissionItem("1", "Tarot", DivinerPermissionState.NOT_SUBMIT_OR_REJECTED)
        val binding = bind(item)
        assertEquals("Tarot", binding.checkBox.text.toString())
        assertTrue(binding.checkBox.isEnabled)
        assertFalse(binding.checkBox.isChecked)

        item.checked.set(true)
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertTrue(binding.checkBox.isChecked)

        // The bound listener writes the user's tap back into the item.
        binding.checkBox.performClick()
        assertFalse(item.checked.get())
    }

    @Test
    fun auditedItemShowsCheckedAndLocked() {
        val binding = bind(DivinerPermissionItem("2", "Dice", DivinerPermissionState.AUDITING))
        assertTrue(binding.checkBox.isChecked)
        assertFalse(binding.checkBox.isEnabled)
        assertEquals(0.6f, binding.checkBox.alpha, 0.001f)
    }
}
