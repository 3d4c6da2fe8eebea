package com.dormelin.ixdarix.feature.web.ui.web

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity

/**
 * Base of the web screen: a design-system activity, so the page's dialogs, toasts and file
 * choosers can use it.
 */
abstract class BaseWebActivity : DesignSystemActivity()
