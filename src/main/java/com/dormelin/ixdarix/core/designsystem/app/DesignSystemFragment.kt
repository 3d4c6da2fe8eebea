package com.dormelin.ixdarix.core.designsystem.app

import androidx.fragment.app.Fragment

/**
 * Open base so fragments share one type in the design system.
 */
open class DesignSystemFragment : Fragment()
