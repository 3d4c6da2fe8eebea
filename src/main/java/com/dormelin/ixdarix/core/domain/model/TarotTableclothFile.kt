/*
 * Pairs a tablecloth URL string with a File, compared by value.
 */
package com.dormelin.ixdarix.core.domain.model

import java.io.File

data class TarotTableclothFile(
    val tableclothFileUrl: String,
    val source: File,
)
