/*
 * Callbacks that the adapter gives to preference and reset rows: reset clicks, preference clicks,
 * and preference changes.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption

interface FunctionOptionListPreferenceListener {

    fun onResetClicked()

    fun onPreferenceClicked(option: PreferenceOption)

    fun onPreferenceChanged(option: PreferenceOption)
}
