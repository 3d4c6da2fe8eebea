/*
 * Pairs a skin id with its image Uri in one value.
 */
package com.dormelin.ixdarix.core.domain.model

import android.net.Uri

data class SkinState(
    val skinId: String,
    val skinUri: Uri,
)
