/*
 * Closed set of upload kinds, so a `when` over it needs no else branch.
 */
package com.dormelin.ixdarix.core.model.oss

sealed interface UploadType {
    data object Image : UploadType

    data object Audio : UploadType
}
