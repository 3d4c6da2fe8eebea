package com.dormelin.ixdarix.core.designsystem.app

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

open class DesignSystemActivity : AppCompatActivity() {
    /**
     * Set in init so the night mode is fixed before the activity creates its views.
     */
    init {
        // Always use the light theme in this activity.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }
}
