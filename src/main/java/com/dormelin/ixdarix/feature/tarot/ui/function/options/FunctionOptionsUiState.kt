/*
 * Immutable screen state made of local and remote base and dc option lists plus a reset option,
 * each null by default.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption

data class FunctionOptionsUiState(
        val localBaseOptions: List<FunctionOption>? = null,
        val remoteBaseOptions: List<FunctionOption>? = null,
        val localDcOptions: List<FunctionOption>? = null,
        val remoteDcOptions: List<FunctionOption>? = null,
        val resetOption: FunctionOption? = null,
)
