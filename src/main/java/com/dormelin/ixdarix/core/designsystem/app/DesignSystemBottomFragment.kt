/*
 * Base bottom sheet dialog fragment, left open for subclassing.
 */
package com.dormelin.ixdarix.core.designsystem.app

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class DesignSystemBottomFragment : BottomSheetDialogFragment()
