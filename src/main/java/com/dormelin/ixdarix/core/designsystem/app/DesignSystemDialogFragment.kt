/*
 * Base dialog fragment, left open so other fragments can extend it.
 */
package com.dormelin.ixdarix.core.designsystem.app

import androidx.fragment.app.DialogFragment

open class DesignSystemDialogFragment : DialogFragment()
